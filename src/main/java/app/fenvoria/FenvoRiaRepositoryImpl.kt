/*
 * Builds card lists for a region screen. It fetches region cards and paged card lists from
 * FenvoRiaService and inserts cards made only on the device into a list the caller passes in.
 * Those cards are a location permission prompt, a signature banner and a single ad, placed at
 * positions read from config. fetchRegionCards and loadPageWithKey log failures and return empty
 * results, while fetchFenvoRiaPagedList passes exceptions on to its caller.
 */
package app.fenvoria

import api.FenvoRiaService
import app.logic.ConfigValues
import app.logic.DeviceLogic
import app.logic.LocationLogic
import com.telretec.triple.api.model.InventoryId
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.card.FenvoRiaPagedList
import app.logging.Logger

class FenvoRiaRepositoryImpl(
    private val client: FenvoRiaService,
    private val locationLogic: LocationLogic,
    private val deviceLogic: DeviceLogic,
    private val tripleConfig: ConfigValues
) : FenvoRiaRepository {

    companion object

    /**
     * This card is built locally with no network call, and its id and exposureId use the same
     * fixed string.
     */
    private fun getLocationPermissionCard(): FenvoRia {
        return FenvoRia(
            id = "request_location_permission",
            exposureId = "request_location_permission",
            role = null,
            source = FenvoRia.Source(
                layout = FenvoRia.Layout.LOCATION_PERMISSION
            )
        )
    }

    private fun getSignatureBannerCard(): FenvoRia {
        return FenvoRia(
            id = InventoryId.REGION_MAIN_SIGNATURE_BANNER.value,
            exposureId = null,
            role = null,
            source = FenvoRia.Source(
                layout = FenvoRia.Layout.SIGNATURE_BANNER
            )
        )
    }

    private fun getSingleAdCard(): FenvoRia {
        return FenvoRia(
            id = InventoryId.REGION_MAIN_SINGLE_AD.value,
            exposureId = null,
            role = null,
            source = FenvoRia.Source(
                layout = FenvoRia.Layout.SINGLE_AD
            )
        )
    }

    override fun filterCachedRegionCards(
        param: FenvoRiaParam,
        input: List<FenvoRia>
    ): List<FenvoRia> {
        // toMutableList makes a new list, so the caller's input is not modified.
        val newList = input.toMutableList()

        // add location permission card if need
        if(param.isOngoingTrip() && !locationLogic.isLocationReady()) {
            // The permission card goes to the very front before the other insertions, so it shifts
            // where the banner and ad land.
            newList.add(0, getLocationPermissionCard())
        }

        // signature banner card
        val idx1 = (tripleConfig.regionCardInventoryCardPosition - 1)
            .coerceAtMost(newList.size)
        if (idx1 >= 0 && !deviceLogic.isSignatureBannerHidden()) {
            newList.add(idx1, getSignatureBannerCard())
        }

        // single ad card
        val idx2 = (tripleConfig.regionCardSingleAdCardPosition - 1)
            .coerceAtMost(newList.size)
        if (idx2 >= 0) {
            newList.add(idx2, getSingleAdCard())
        }
        return newList
    }

    override suspend fun loadPageWithKey(
        role: String,
        param: FenvoRiaParam,
        params: Map<String, String>
    ): Pair<String?, List<FenvoRia>> {
        return try {
            val context = param.fenvoRiaContext
            val response =
                client.getCardByRole(
                    tripId = context.tripId,
                    role = role,
                    geotagId = context.geotagId,
                    geotagType = context.geotagType,
                    params = params
                )

            // Each page holds exactly one card, and that card's id is returned as the key.
            val responseKey = response.card.id
            val items = listOf(response.card)

            Pair(responseKey, items)
        } catch (e: Exception) {
            Logger.error(e)
            // On failure the key is an empty string rather than null, and the list is empty.
            Pair("", emptyList())
        }
    }


    override suspend fun fetchRegionCards(param: FenvoRiaParam): List<FenvoRia> {
        val context = param.fenvoRiaContext
        return try {
            client.getNotices(
                tripId = context.tripId,
                geotagId = context.geotagId,
                geotagType = context.geotagType
            ).cards

        } catch (e: Exception) {
            Logger.error(e)

            emptyList()
        }
    }

    override suspend fun fetchFenvoRiaPagedList(
        param: FenvoRiaParam,
        pagingKey: String?,
        size: Int
    ): FenvoRiaPagedList {
        val context = param.fenvoRiaContext
        // The last location can be null, in which case latitude and longitude are sent as null.
        val mLocation = locationLogic.getLastLocation2()
        return client.getCards(
            tripId = context.tripId,
            geotagId = context.geotagId,
            geotagType = context.geotagType,
            pagingKey = pagingKey,
            latitude = mLocation?.latitude,
            longitude = mLocation?.longitude,
            size = size
        )
    }
}
