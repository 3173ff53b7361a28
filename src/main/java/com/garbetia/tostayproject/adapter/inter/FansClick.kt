/*
 * Declares no methods, so implementing it requires nothing.
 */
package com.garbetia.tostayproject.adapter.inter

interface FansClick {
}
