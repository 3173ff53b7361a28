/*
 * Immutable record of one grouped entry: text, image and link strings kept separately for each
 * mobile platform, plus an attached AttachX.
 */
package unnamed

/**
 * keyword is typed Any, so any non-null value fits.
 */
data class DataGroup(
    val add_time: String,
    val attach: AttachX,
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
