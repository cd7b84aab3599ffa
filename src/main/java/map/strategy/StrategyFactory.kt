/*
 * Chooses the map spot source for a screen type, passing each one only the logic objects and
 * arguments it uses, and gives every result an icon marker renderer before returning it. Callers
 * must supply the arguments the chosen type needs, because several branches assert or cast them
 * instead of checking.
 */
package map.strategy

import android.content.Context
import app.logic.ContentLogic
import app.logic.CustomPoiRepository
import app.logic.LodgingLogic
import app.logic.ScrapLogic
import app.logic.SearchLogic
import app.map.Trip2 as MapParameter
import app.map.MapSpotSource
import app.map.SearchRequest
import app.map.marker.IconMarkerRenderer
import app.spot.Spot
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.view.ScreenType

class StrategyFactory(
    private val contentLogic: ContentLogic,
    private val scrapLogic: ScrapLogic,
    private val searchLogic: SearchLogic,
    private val customPoiLogic: CustomPoiRepository,
    private val lodgingLogic: LodgingLogic
) {

    fun createStrategy(
        context: Context,
        type: ScreenType,
        spots: List<Spot>?,
        objectId: String?,
        tripId: String?,
        mapParameter: MapParameter?
    ): MapSpotSource {
        val strategy = when (type) {
            // The three single-POI screens share one strategy class and differ only in document
            // type. Each asserts that objectId is non-null and throws when it is missing.
            ScreenType.ATTRACTION ->
                PoiSingleMapStrategy(
                    context,
                    contentLogic,
                    DocumentType.ATTRACTION,
                    objectId!!,
                    tripId
                )

            ScreenType.RESTAURANT ->
                PoiSingleMapStrategy(
                    context,
                    contentLogic,
                    DocumentType.RESTAURANT,
                    objectId!!,
                    tripId
                )

            ScreenType.HOTEL ->
                PoiSingleMapStrategy(
                    context,
                    contentLogic,
                    DocumentType.HOTEL,
                    objectId!!,
                    tripId
                )

            ScreenType.SCRAP_LIST ->
                ScrapListMapStrategy(context, scrapLogic)

            ScreenType.ALL ->
                AllTypesMapStrategy(context, contentLogic, scrapLogic)

            ScreenType.ATTRACTION_LIST ->
                AttractionMapStrategy(context, contentLogic, tripId)

            ScreenType.RESTAURANT_LIST ->
                RestaurantMapStrategy(context, contentLogic, tripId)

            ScreenType.HOTEL_LIST ->
                HotelMapStrategy(context)

            // The cast throws when mapParameter is anything other than a SearchRequest, including
            // null.
            ScreenType.SEARCH ->
                SearchResultListMapStrategy(
                    context, searchLogic,
                    (mapParameter as SearchRequest).query
                )

            // A null spot list becomes empty here, whereas the SPOT branch passes the nullable
            // list through unchanged.
            ScreenType.BRANCH_LIST ->
                FixedSpotsMapStrategy(context, spots ?: emptyList())

            ScreenType.CUSTOM_POI ->
                CustomPoiMapStrategy(context, customPoiLogic, objectId!!)

            ScreenType.SPOT -> SpotListMapStrategy(context, spots)

            ScreenType.MY_HOTEL -> MyHotelMapStrategy(context, lodgingLogic, objectId!!, tripId)
        }
        // Applied after the when, so every branch gets the same renderer without repeating the
        // call.
        strategy.setMarkerControl(IconMarkerRenderer())
        return strategy
    }
}
