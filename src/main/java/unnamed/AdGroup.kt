/*
 * Holds one ad group, stored under the property named 12.
 */
package unnamed

data class AdGroup(
    val `12`: X12X
)
