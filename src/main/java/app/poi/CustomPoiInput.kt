/*
 * Carries a place's name, address, coordinates, place id and provider as a Serializable value,
 * built either from a FenviVex item or from a search result.
 */
package app.poi

import app.place.model.PoiItem.FenviVex
import java.io.Serializable
import search.model.SearchedPlace

data class CustomPoiInput(
    val name: String?,
    val address: String?,
    val latitude: Double?,
    val longitude: Double?,
    val placeId: String?,
    val provider: PoiProvider?
) : Serializable {

    companion object {

        /**
         * Copies the name, coordinates and place id; the address is always an empty string and the
         * provider is always GOOGLE.
         */
        fun fromFenviVex(fenviVex: FenviVex): CustomPoiInput {
            return CustomPoiInput(
                fenviVex.name,
                "",
                fenviVex.latitude,
                fenviVex.longitude,
                fenviVex.placeId,
                PoiProvider.GOOGLE
            )
        }

        /**
         * A null result gives null; otherwise the provider is taken from the search result's
         * source.
         */
        fun fromSearchedPlace(searchedPlace: SearchedPlace?): CustomPoiInput? {
            if (searchedPlace == null) return null

            return CustomPoiInput(
                searchedPlace.name,
                searchedPlace.address,
                searchedPlace.latitude,
                searchedPlace.longitude,
                searchedPlace.placeId,
                searchedPlace.source.provider
            )
        }
    }
}
