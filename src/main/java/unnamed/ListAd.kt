/*
 * Holds exactly one X12, under a property whose name is the backtick-quoted digits 12.
 */
package unnamed

data class ListAd(
    val `12`: X12
)
