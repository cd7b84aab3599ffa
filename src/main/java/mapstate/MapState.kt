package mapstate

import app.spot.Spot

/**
 * The spots the POI search map currently shows (the listed search results or presets).
 */
class MapState(val spots: List<Spot> = emptyList()) {

    fun spots(): List<Spot> = spots
}
