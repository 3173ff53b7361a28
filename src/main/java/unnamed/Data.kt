/*
 * Immutable record that nests one Attach; every other field is a String except keyword, typed Any.
 */
package unnamed

/**
 * Generated equals and hashCode use all sixteen properties, so attach's own equality affects the
 * result.
 */
data class Data(
    val add_time: String,
    val attach: Attach,
    val description: String,
    val detail_description: String,
    val detail_title: String,
    val id: String,
    val img_andriod: String,
    val img_ios: String,
    val is_show: String,
    val keyword: Any,
    val name: String,
    val target_id: String,
    val title: String,
    val type: String,
    val url_andriod: String,
    val url_ios: String
)
