/*
 * Turns user actions on map spots into screen navigation, scrap toggles and analytics events,
 * acting as a SpotListener for an activity. A click dispatches on the spot's kind to a detail
 * screen, and a long click toggles the scrap state inside the activity's lifecycle scope. A move
 * to a spot either asks for confirmation or goes straight to recordSpotSelection, which starts
 * navigation to the spot and tracks the destination. Binding a spot fetches its scrap content once
 * per pending flag and refreshes the adapter.
 */
package app.map

import analytics2.AnalyticsEventSender
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.view.BaseActivity
import app.feature.image.CommonAlertDialog
import direction.MapCoordinate
import app.extension2.typicalLaunch as typicalLaunchWithDefaults
import app.extras.PoiTextFormatter
import kotlinx.coroutines.launch
import app.listener.SpotListener
import app.logic.GeotagLogic
import app.logic.LocationLogic
import app.logic.ScrapLogic
import app.logic.TripLogic
import app.helper.Navigator
import res.R
import app.spot.Spot
import app.spot.SpotType
import app.spot.applyScrapContent
import analytics3.FaParam
import java.util.Date

class MapSpotEventHandler(
    private val navigator: Navigator,
    private val tripId: String?,
    private val activity: BaseActivity,
    private val scrapLogic: ScrapLogic,
    private val locationLogic: LocationLogic,
    private val geotagLogic: GeotagLogic,
    private val tripLogic: TripLogic,
    private val userInteraction: AnalyticsEventSender,
    private val conditionFunction: () -> CharSequence,
    private val preferToLodging: Boolean,
) : SpotListener {

    /**
     * Builds a confirmation dialog whose positive button leads to recordSpotSelection, so
     * navigation only starts after the user agrees.
     */
    private fun showSpotActionMenu(to: Spot) {
        CommonAlertDialog(activity)
            .apply {
                setMessageRes(R.string.map_dialog_message_move_spot)

                setPositiveButtonCallback(R.string.map_dialog_action_move_spot) {
                    recordSpotSelection(to)
                }

                setNegativeButtonCallback(R.string.cancel, null)
            }
            .create()
    }

    /**
     * Navigation is requested for every spot, but destination tracking and the select event need a
     * poiId and are skipped without one.
     */
    private fun recordSpotSelection(to: Spot) {
        locationLogic.navigateToDestination(
            destination = MapCoordinate(latitude = to.latitude, longitude = to.longitude, name = to.name, itemId = to.poiId),
            navigator = navigator,
        )
        val poiId = to.poiId ?: return
        tripLogic.trackDestination(
            poiId = poiId,
            type = null,
            regionId = to.regionId,
        )
        userInteraction.send(
            R.string.event_spot_select,
            FaParam(
                "item_id" to to.poiId,
                "item_name" to to.name,
            ),
        )
    }

    /**
     * The branches are tried in order and only the first match runs, so a LODGING spot never
     * reaches the myHotelId check, and a HOTEL spot with a myHotelId opens the created-hotel
     * screen, not the hotel screen.
     */
    override fun onSpotClick(spot: Spot) {
        val regionId = spot.regionId
        val id = spot.poiId
        val customPoiId = spot.customPoiId
        when {
            spot.type == SpotType.LODGING -> {
                navigator.toLodgingDetail(
                    regionId = regionId,
                    tripId = tripId,
                    lodging = spot.lodging,
                )
            }
            spot.myHotelId != null -> {
                navigator.toCreatedMyHotelDetail(
                    regionId = regionId,
                    myHotelId = spot.myHotelId,
                    tripId = tripId,
                    anchor = null,
                )
            }
            // A custom POI is only opened when a tripId is present; otherwise the spot falls
            // through to the type-based branches below.
            customPoiId != null && tripId != null -> {
                navigator.openCustomPoiHotel(regionId, customPoiId, tripId)
            }
            spot.type == SpotType.ATTRACTION -> {
                navigator.toAttraction(id, regionId)
            }
            spot.type == SpotType.RESTAURANT -> {
                navigator.toRestaurant(id, regionId)
            }
            spot.type == SpotType.HOTEL -> {
                // Without a poiId, a HOTEL spot opens nothing, though the click event below is
                // still sent.
                id?.let {
                    if (preferToLodging) {
                        navigator.toPoiLodgingDetail(regionId, it, tripId)
                    } else {
                        navigator.toHotel(it, regionId)
                    }
                }
            }
            spot.type == SpotType.TNA -> {
                navigator.openTnaProduct(productId = spot.poiId!!)
            }
        }

        if (spot.hasProduct) activity.getString(R.string.tracking_label_direct)

        // Every SpotType is listed here, so each click sends exactly one event, with the spot's
        // label as its type.
        val eventType = when (spot.type) {
            SpotType.ATTRACTION,
            SpotType.RESTAURANT,
            SpotType.HOTEL,
            SpotType.LODGING,
                -> R.string.event_place_click
            SpotType.TNA -> R.string.event_tna_click
        }
        userInteraction.send(
            eventType,
            FaParam.forItem(spot.poiId).put("type", spot.label),
        )
    }

    /**
     * Toggles the scrap: an already scrapped POI is deleted and any other is added, then the
     * matching like or unlike event is sent.
     */
    override fun onSpotLongClick(spot: Spot) {
        val poiId = spot.poiId ?: return
        val scrapType = when (spot.type) {
            SpotType.ATTRACTION -> ScrapType.ATTRACTION
            SpotType.RESTAURANT -> ScrapType.RESTAURANT
            SpotType.HOTEL -> ScrapType.HOTEL
            // LODGING has no scrap type, so null is passed to the scrap calls and no analytics
            // event is sent for it.
            SpotType.LODGING -> null
            SpotType.TNA -> ScrapType.TNA
        }

        // Runs in the activity's lifecycle scope, so work stops with the activity and failures go
        // to its errorHandler.
        activity.lifecycleScope.launch(activity.errorHandler) {
            val scrapped =
                scrapLogic.containsScrap(
                    id = poiId,
                )
            if (scrapped) {
                scrapLogic.delete(
                    context = activity,
                    scrapType = scrapType,
                    id = poiId,
                    regionId = spot.regionId,
                )
            } else {
                scrapLogic.add(
                    context = activity,
                    scrapType = scrapType,
                    id = poiId,
                    regionId = spot.regionId,
                )
            }
            val eventType = when (scrapType) {
                ScrapType.ATTRACTION,
                ScrapType.RESTAURANT,
                ScrapType.HOTEL,
                ScrapType.TNA,
                    -> {
                    if (scrapped) {
                        R.string.event_place_unlike
                    } else {
                        R.string.event_place_like
                    }
                }
                ScrapType.ARTICLE,
                null,
                    -> {
                    null
                }
            }
            eventType?.let {
                userInteraction.send(
                    it,
                    FaParam(
                        "item_id" to poiId,
                        "content_type" to scrapType?.contentType,
                    ),
                )
            }
        }
    }

    override fun onSpotMoved(from: Spot?, to: Spot) {
        // Readable business hours win over raw ones; both only give weekdays, which isClosedOn
        // checks against the current date.
        val businessHours = if (to.readableBusinessHours != null) {
            to.readableBusinessHours?.map { it.dayOfWeek }
        } else {
            to.businessHours?.map { it.dayOfWeek }
        }
        val isOpen = !PoiTextFormatter.isClosedOn(businessHours, Date())

        // The last known location is read before the coroutine starts, so the region check uses
        // the location at the time of the move.
        val location = locationLogic.lastLocation
        activity.lifecycleScope.launch(activity.errorHandler) {
            val contains = geotagLogic.containsRegion(to.regionId, location)

            // Only a spot that is open today and whose region contains the user's location
            // triggers the confirmation dialog; in every other case the selection is recorded at
            // once.
            if (isOpen && contains) {
                showSpotActionMenu(to)
            } else {
                recordSpotSelection(to)
            }
        }
    }

    override fun onSpotBound(adapter: SpotListAdapter, spot: Spot) {
        // getAndSet clears the flag before the fetch starts, so binding the same spot again does
        // not start a second fetch.
        if (!spot.scrapPending.getAndSet(false)) return
        activity.lifecycleScope.typicalLaunchWithDefaults(
            block = {
                val scrapContent = scrapLogic.fetchScrapContent(spot)
                    ?: throw IllegalArgumentException("Scrap content must not be null!")
                spot.applyScrapContent(scrapContent)
                adapter.refresh()
            },
            error = {
                spot.scrapPending.set(true)
                activity.errorHandler(it)
            },
        )
    }
}
