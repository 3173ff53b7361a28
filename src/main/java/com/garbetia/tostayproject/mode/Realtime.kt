/*
 * Holds three read-only string fields as one value.
 */
package com.garbetia.tostayproject.mode

/**
 * Equality compares all three fields.
 */
data class Realtime(
    val c_id: String,
    val c_name: String,
    val c_url: String
)
