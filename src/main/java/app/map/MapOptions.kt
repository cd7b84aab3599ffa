package app.map

/**
 * What a map strategy turns on in the map screen: the lodgings layer, the filter tab row and the
 * "search this area again" button.
 */
class MapOptions(
    private val hasSpots: Boolean,
    private val tnaEnabled: Boolean,
    private val findAgainEnabled: Boolean,
) {
    fun hasSpots() = hasSpots

    fun isTnaEnabled() = tnaEnabled

    fun isFindAgainEnabled() = findAgainEnabled
}
