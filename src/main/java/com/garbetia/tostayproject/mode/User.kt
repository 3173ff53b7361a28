/*
 * Wraps a single account string that can be reassigned because it is declared var.
 */
package com.garbetia.tostayproject.mode

data class User(
    var account: String,
)
