package scrap

import app.scrap.ScrapTabType
import app.spot.SpotType

/**
 * Whether a spot of [spotType] belongs in this scrap tab: the total tab takes every spot, the
 * article tab none (articles have no place), the others only their own type.
 */
fun ScrapTabType.matches(spotType: SpotType): Boolean = when (this) {
    ScrapTabType.Total -> true
    ScrapTabType.Attraction -> spotType == SpotType.ATTRACTION
    ScrapTabType.Restaurant -> spotType == SpotType.RESTAURANT
    ScrapTabType.Hotel -> spotType == SpotType.HOTEL
    ScrapTabType.Article -> false
    ScrapTabType.Tna -> spotType == SpotType.TNA
}
