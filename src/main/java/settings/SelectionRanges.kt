/*
 * Shared inclusive integer ranges; for example, 3..8 contains both 3 and 8.
 */
package settings

object SelectionRanges {

    val threeToEight = 3..8
    val twoToEight = 2..8
    val oneToTwo = 1..2
}
