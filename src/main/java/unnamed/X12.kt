/*
 * Immutable record of descriptive text fields; keyword accepts any non-null value.
 */
package unnamed

data class X12(
    val description: String,
    val id: String,
    val keyword: Any,
    val target_id: String,
    val title: String
)
