package search.item

import search.model.SearchedPlace

/**
 * A row of the place search results: a found place, or the trailing button that resets the search.
 */
sealed class PlaceSearchItem {

    data class Place(val place: SearchedPlace) : PlaceSearchItem()

    object NewPlaceButton : PlaceSearchItem()

    companion object {
        /** The places in order, followed by one NewPlaceButton. */
        fun from(places: List<SearchedPlace>): List<PlaceSearchItem> =
            places.map { Place(it) } + NewPlaceButton
    }
}
