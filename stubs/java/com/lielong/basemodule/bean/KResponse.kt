// Stand-in for the MVVM base library com.lielong.basemodule, which no registry here serves.
package com.lielong.basemodule.bean

/** A server reply: whether it succeeded, its payload, its message and its code. */
interface KResponse<T> {
    fun isSuccess(): Boolean
    fun getKData(): T
    fun getKMessage(): String
    fun getCodeData(): Int
}
