/*
 * Same fields as X12 but a distinct type, so neither can stand in for the other.
 */
package unnamed

data class X12X(
    val description: String,
    val id: String,
    val keyword: Any,
    val target_id: String,
    val title: String
)
