/*
 * Builds the list of sectioned rows shown for a tapped Google Maps point of interest.
 * getItemsForType picks a builder by PoiType. Each builder first asks for a stored POI matching
 * the place id, and if one is found it returns only that POI under a header. Otherwise it looks up
 * a custom place by the same id and searches POIs by name and position at the same time. It then
 * lays out header labels, the Google item, the custom place and the search results in that order.
 * Any failed lookup is passed to the inherited errorHandler and its section is dropped.
 */
package app.fenvivex

import android.content.Context
import base.BaseViewModel
import app.ext.containsHangul
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.google.android.gms.maps.model.PointOfInterest as GooglePoi
import app.place.model.PoiItem
import resources.R
import fenvivex.usecase.GetFirstCustomPoiByPlaceId
import fenvivex.usecase.GetFirstPoiByPlaceId
import fenvivex.usecase.SearchPoiByFenviVex

/**
 * Takes the three lookup use cases plus a Context that is used only to read header and button
 * strings.
 */
class FenviVexViewModel(
    private val getFirstPoiByPlaceId: GetFirstPoiByPlaceId,
    private val getFirstCustomPoiByPlaceId: GetFirstCustomPoiByPlaceId,
    private val searchPoiByFenviVex: SearchPoiByFenviVex,
    private val context: Context
) : BaseViewModel() {

    /**
     * Main handler: Decide what items to show based on the POI type.
     */
    suspend fun getItemsForType(type: PoiType, fenviVex: GooglePoi): List<PoiItem> =
        when (type) {
            // PLANS and SEARCH build the same list with the same marks; the type only changes the
            // selection button title passed to each lookup.
            PoiType.PLANS -> getPlansTypeItems(type, fenviVex)
            PoiType.SEARCH -> getSearchTypeItems(type, fenviVex)
            PoiType.DEFAULT -> getDefaultTypeItems(type, fenviVex)
        }

    /**
     * Fetches and formats items when the type is PLANS.
     * Shows labeled POIs, custom POIs, and search results.
     */
    private suspend fun getPlansTypeItems(
        type: PoiType,
        fenviVex: GooglePoi
    ): ArrayList<PoiItem> {
        val list = getCommonFenviVexItems(type, fenviVex)
        // Marks every pickable row: FenviVex and TriplePoi rows get highlightedState and MyPlace
        // rows get selectedState, while labels and other kinds are left alone.
        list.forEach {
            when(it) {
                is PoiItem.FenviVex -> it.highlightedState.set(true)
                is PoiItem.MyPlace -> it.selectedState.set(true)
                is PoiItem.TriplePoi -> it.highlightedState.set(true)
                else -> Unit
            }
        }
        return list
    }

    /**
     * Same steps as getPlansTypeItems; here the type only changes the button titles set in the
     * lookups.
     */
    private suspend fun getSearchTypeItems(
        type: PoiType,
        fenviVex: GooglePoi
    ): ArrayList<PoiItem> {
        val list = getCommonFenviVexItems(type, fenviVex)
        list.forEach {
            when(it) {
                is PoiItem.FenviVex -> it.highlightedState.set(true)
                is PoiItem.MyPlace -> it.selectedState.set(true)
                is PoiItem.TriplePoi -> it.highlightedState.set(true)
                else -> Unit
            }
        }
        return list
    }

    private suspend fun getCommonFenviVexItems(
        type: PoiType,
        fenviVex: GooglePoi
    ): ArrayList<PoiItem> {
        val result = arrayListOf<PoiItem>()

        // A stored POI match wins outright: the list is just its header and the POI, already
        // selected, and neither the custom-place lookup nor the search runs.
        getPoi(type, fenviVex.placeId)?.let { poi ->
            poi.selectedState.set(true)
            result.add(
                PoiItem.Label(
                    id = "poi",
                    title = context.getString(R.string.google_poi_matched_poi_header),
                )
            )
            result.add(poi)
            return result
        }

        // coroutineScope returns only after both async lookups finish. Each lookup catches its own
        // exception, so one failure yields null without cancelling the other.
        val deferred: Pair<PoiItem?, List<PoiItem.TriplePoi>?> = coroutineScope {
            val myPlaceDeferred = async { getMyPlace(type, fenviVex.placeId) }
            val poisDeferred = async { searchPoi(type, fenviVex) }
            myPlaceDeferred.await() to poisDeferred.await()
        }

        result.add(
            PoiItem.Label(
                id = "add_custom_poi",
                title = context.getString(R.string.google_poi_add_custom_poi_header),
            )
        )

        val google = PoiItem.fromFenviVex(fenviVex)
        result.add(google)

        // When a custom place exists, the Google row is also marked selected, so both appear
        // chosen.
        deferred.first?.let { myPlace ->
            google.selectedState.set(true)
            result.add(
                PoiItem.Label(
                    id = "custom_poi",
                    title = context.getString(R.string.custom_poi_header),
                )
            )
            result.add(myPlace)
        }

        // A null result from a failed search and an empty list both skip this section. Example: a
        // custom place plus two results gives label, Google item, label, custom place, label and
        // two results, which is seven rows.
        deferred.second?.let { pois ->
            if (pois.isNotEmpty()) {
                result.add(
                    PoiItem.Label(
                        id = "poi",
                        title = context.getString(R.string.google_poi_search_result_header),
                    )
                )
                result.addAll(pois)
            }
        }

        return result
    }

    /**
     * Fetches and formats items for the DEFAULT type.
     * Shows the Google POI, the matching custom POI and search results.
     */
    private suspend fun getDefaultTypeItems(type: PoiType, fenviVex: GooglePoi): ArrayList<PoiItem> {
        val result = arrayListOf<PoiItem>()
        // This also returns early on a stored match. Its label id "poi" repeats the search
        // header's id, but the early return keeps the two labels out of the same list.
        getPoi(type, fenviVex.placeId)?.also {
            it.selectedState.set(true)
            result.add(
                PoiItem.Label(
                    id = "poi",
                    title = context.getString(R.string.google_poi_matched_poi_header),
                )
            )
            result.add(it)
            return result
        }

        val rasp: Pair<PoiItem?, List<PoiItem.TriplePoi>?> = coroutineScope {
            val myPlaceDeferred = async { getMyPlace(type, fenviVex.placeId) }
            val poisDeferred = async { searchPoi(type, fenviVex) }
            myPlaceDeferred.await() to poisDeferred.await()
        }

        // Unlike the PLANS/SEARCH path, the Google row gets its own header, is not selected when a
        // custom place is found, and no highlight pass follows.
        val google = PoiItem.fromFenviVex(fenviVex)
        result.add(
            PoiItem.Label(
                id = "google_poi",
                title = context.getString(R.string.google_poi_header),
            )
        )
        result.add(google)

        rasp.first?.also {
            result.add(
                PoiItem.Label(
                    id = "custom_poi",
                    title = context.getString(R.string.custom_poi_header),
                )
            )
            result.add(it)
        }

        rasp.second?.also {
            if (it.isNotEmpty()) {
                result.add(
                    PoiItem.Label(
                        id = "poi",
                        title = context.getString(R.string.google_poi_search_result_header),
                    )
                )
                result.addAll(it)
            }
        }

        return result
    }

    private suspend fun getPoi(
        poiType: PoiType,
        placeId: String,
    ) = kotlin.runCatching {
        val poi = getFirstPoiByPlaceId.invoke(
            placeId = placeId,
        )
        PoiItem.createTriplePoi(
            poi = poi,
            selectionButtonTitle = when (poiType) {
                PoiType.PLANS -> context.getString(R.string.google_poi_plans_type_label)
                PoiType.SEARCH -> context.getString(R.string.search_type_label)
                else -> ""
            },
        )
    }.onFailure {
        errorHandler.invoke(it)
    }.getOrNull()

    /**
     * Fetches and formats the custom POI for the place id.
     */
    private suspend fun getMyPlace(
        poiType: PoiType,
        placeId: String,
    ): PoiItem.MyPlace? {
        // Same failure handling and button-title rule as getPoi.
        return kotlin.runCatching {
            val customPoi = getFirstCustomPoiByPlaceId(placeId)
            PoiItem.createMyPlace(
                poi = customPoi,
                selectionButtonTitle = when (poiType) {
                    PoiType.PLANS -> context.getString(R.string.google_poi_plans_type_label)
                    PoiType.SEARCH -> context.getString(R.string.search_type_label)
                    else -> ""
                },
            )
        }.onFailure {
            errorHandler.invoke(it)
        }.getOrNull()
    }

    private suspend fun searchPoi(
        poiType: PoiType,
        fenviVex: GooglePoi,
    ) = kotlin.runCatching {
        // The name is flattened to one line before the search and is sent along with the point's
        // latitude and longitude.
        val pois = searchPoiByFenviVex(toSingleLineName(fenviVex.name), fenviVex.latLng.latitude, fenviVex.latLng.longitude)
        val typeLabel = when (poiType) {
            PoiType.PLANS -> context.getString(R.string.google_poi_plans_type_label)
            PoiType.SEARCH -> context.getString(R.string.search_type_label)
            else -> ""
        }
        // A null search result stays null, and mapNotNull drops any POI for which createTriplePoi
        // returns null.
        pois?.mapNotNull { poi ->
            PoiItem.createTriplePoi(
                poi = poi,
                selectionButtonTitle = typeLabel,
            )
        }
    }
        .onFailure { errorHandler.invoke(it) }
        .getOrNull()

    /**
     * Keeps the leading lines of the name for which containsHangul() holds, stops at the first
     * line that fails, and joins the kept lines with spaces. Example: "A\nB\nC", where A and B
     * match and C does not, gives "A B". If the first line does not match, the whole name is
     * returned with each newline replaced by a space.
     */
    fun toSingleLineName(fenviVexName: String): String {
        val parts = fenviVexName.split("\n")

        val korean = ArrayList<String>()
        for (p in parts) {
            if (!p.containsHangul()) break
            korean.add(p)
        }

        val result = korean.joinToString(" ")
        return result.ifEmpty { fenviVexName.replace("\n", " ") }
    }
}
