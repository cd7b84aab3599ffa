/*
 * Searches for places through PlacesService and maps each provider's results into SearchedPlace.
 * The Google search is a single call. The Kakao search runs address and keyword lookups
 * concurrently and joins their results.
 */
package app.place

import api.PlacesService
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import search.model.SearchedPlace

class PlaceLogic(
    private val client: PlacesService
) {

    suspend fun searchGoogle(
        query: String,
        latitude: Double?,
        longitude: Double?,
        radius: Int?
    ): List<SearchedPlace> {
        val response = client.searchGooglePlaces(query, latitude, longitude, radius)
        // A missing places list yields an empty result.
        return response.places?.map(SearchedPlace.Companion::fromGooglePlace).orEmpty()
    }

    /**
     * Inside coroutineScope, a failure of either lookup cancels the other and is rethrown to the
     * caller.
     */
    suspend fun searchKakao(query: String): List<SearchedPlace> = coroutineScope {
        val addressDeferred = async {
            client.searchKakaoAddresses(query).map(SearchedPlace.Companion::fromKakaoAddress)
        }
        val keywordDeferred = async {
            client.searchKakaoPlaces(query).map(SearchedPlace.Companion::fromKakaoPlace)
        }

        // Addresses always come first in the result, whichever lookup finishes first.
        addressDeferred.await() + keywordDeferred.await()
    }
}
