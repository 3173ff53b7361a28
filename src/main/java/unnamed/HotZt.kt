/*
 * Response record holding a status code, message, count, entries, rows of DataGroup lists and ads.
 */
package unnamed

data class HotZt(
    val code: Int,
    val count: Int,
    val data: List<Data>,
    val data_group: List<List<DataGroup>>,
    val list_ad: ListAd,
    val list_ad_group: List<AdGroup>,
    val msg: String
)
