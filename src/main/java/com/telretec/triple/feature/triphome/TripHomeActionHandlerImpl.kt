/*
 * Routes a tapped trip home tab to a navigator call, chosen by tab type and by the destination's
 * page scopes, and passes zone, region and trip ids. Before some routes it marks a tooltip pending
 * when the trip is ongoing. After routing it clears a shown link-tab badge and logs the tap.
 */
package com.telretec.triple.feature.triphome

import com.telretec.triple.api.model.response.Trip
import app.logic.EventLogger
import app.logic.TooltipLogic
import app.helper.Navigator
import app.config.Destination
import app.config.HubScope

class TripHomeActionHandlerImpl(
    private val navigator: Navigator,
    private val tooltipLogic: TooltipLogic,
    private val userActionLogger: EventLogger
) : TripHomeActionHandler {

    private fun showTooltipIfTripOngoing(trip: Trip?) {
        if (isTooltipNeeded(trip)) {
            tooltipLogic.markPending()
        }
    }

    private fun isTooltipNeeded(trip: Trip?): Boolean {
        // True only for an ING trip while no tooltip is pending, so a null trip never marks it.
        return trip != null && trip.status == Trip.TripStatus.ING && !tooltipLogic.isPending()
    }

    override fun onTabClicked(destination: Destination?, trip: Trip?, model: TripHomeTab) {
        // Without a destination there is no navigation and no badge clean-up.
        destination ?: return

        val zoneId = destination.zoneId
        val regionId = destination.regionId
        val airPageType = destination.getPageScopeAir()
        val hotelPageType = destination.getPageScopeHotel()
        val tnaPageType = destination.getPageScopeTna()

        when (model.tabType) {
            // Region taps navigate nowhere, and since a RegionTab is not a LinkTab, the badge step
            // below skips it too.
            TabType.REGION -> {

            }
            TabType.ARTICLE -> {
                showTooltipIfTripOngoing(trip)
                navigator.toArticleList(destination, tripId = trip?.id)
            }
            TabType.AIR -> {
                // Air needs a trip with an id; returning here also skips the badge clean-up at the
                // end.
                trip ?: return
                val tripId = trip.id ?: return
                // HUB opens the zone-level default. REGION opens the air web page for the region,
                // and falls back to the zone default when regionId is null.
                when (airPageType) {
                    HubScope.HUB -> {
                        navigator.openTripRegionDefault(zoneId?.value, tripId)
                    }
                    HubScope.REGION -> {
                        if (regionId != null) {
                            navigator.openAirWeb(regionId, tripId)
                        } else {
                            navigator.openTripRegionDefault(zoneId?.value, tripId)
                        }
                    }
                }
            }
            TabType.HOTEL -> {
                // The tooltip is marked before the trip checks, so an ongoing trip without an id
                // still marks it even though no screen opens.
                showTooltipIfTripOngoing(trip)
                trip ?: return
                val tripId = trip.id ?: return
                // Same fallback as air: HUB or a missing regionId opens the zone-level home.
                when (hotelPageType) {
                    HubScope.HUB -> {
                        navigator.openLnbHome(zoneId?.value, tripId)
                    }
                    HubScope.REGION -> {
                        if (regionId != null) {
                            navigator.toHotelList(destination, tripId)
                        } else {
                            navigator.openLnbHome(zoneId?.value, tripId)
                        }
                    }
                }
            }
            TabType.ATTRACTION -> {
                showTooltipIfTripOngoing(trip)
                navigator.toAttractionList(destination, tripId = trip?.id)
            }
            TabType.RESTAURANT -> {
                showTooltipIfTripOngoing(trip)
                navigator.toRestaurantList(destination, tripId = trip?.id)
            }
            TabType.OFFER_WALL -> {
                navigator.openOfferWall(zoneId, regionId)
            }
            TabType.TNA -> {
                showTooltipIfTripOngoing(trip)
                // Unlike air and hotel, TNA needs no trip. REGION opens the tour by region when
                // one is known, else by zone, and passes null for the other.
                when (tnaPageType) {
                    HubScope.HUB -> {
                        navigator.openLnbHome(zoneId?.value, trip?.id)
                    }
                    HubScope.REGION -> {
                        if (regionId != null) {
                            navigator.openTour(null, regionId)
                        } else {
                            navigator.openTour(zoneId, null)
                        }
                    }
                }
            }
            TabType.LOUNGE -> {
                navigator.toLounge(trip?.id, zoneId, regionId)
            }
            TabType.CHAT -> {
                regionId?.let {
                    navigator.toLanraVo(it)
                }
            }
        }

        // badge clean-up
        val linkTab = model as? TripHomeTab.LinkTab
        val badgeText = linkTab?.badgeText
        // Needs a LinkTab with its flag set and non-blank badge text. The flag is cleared before
        // logging, so a repeat tap logs nothing.
        if (linkTab != null && linkTab.badgeFlag.get() && !badgeText.isNullOrBlank()) {
            linkTab.badgeFlag.set(false)
            userActionLogger.log(
                "region_tab_badge",
                regionId,
                trip?.id,
                objectId = badgeText)
        }
    }
}
