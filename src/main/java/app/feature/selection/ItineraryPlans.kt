/*
 * Builds the flat row list for a trip itinerary and fills in the per-row labels that the cards
 * display. buildPlanList emits a summary row, that day's plan rows and a header row for each day.
 * It then calls assignPlanNumbers, which walks the finished list once. That pass restarts the
 * count for each day, numbers the qualifying plans and writes route labels between plans that sit
 * next to an expanded one. The remaining helpers format day headers, icons and titles for a single
 * plan.
 */
package app.feature.selection

import com.telretec.triple.R
import android.content.Context
import android.graphics.drawable.Drawable
import app.config.Destination
import app.config.isZoneOnly
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.ext.getLocalizedLabel
import app.extras.PoiTextFormatter
import app.helper.LatLngFormatter
import app.util.DateUtils2
import app.util.addDays2
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripPlan
import direction.MapCoordinate
import androidx.core.content.res.ResourcesCompat
import java.util.Date

object ItineraryPlans {

    /**
     * Day is 1-based: day 1 formats startDate itself and day 3 formats startDate plus two days. A
     * null startDate yields null.
     */
    @JvmStatic
    fun formatDayHeader(startDate: Date?, day: Int): String? {
        val date = startDate ?: return null
        val dayDate = date.addDays2(day - 1)
        return DateUtils2.formatInZone(dayDate, format = "M.d/E")
    }

    /**
     * Uses the same day offset as formatDayHeader and differs only in the pattern.
     */
    @JvmStatic
    fun formatDayHeaderAlt(startDate: Date?, day: Int): String? {
        val date = startDate ?: return null
        val dayDate = date.addDays2(day - 1)
        return DateUtils2.formatInZone(dayDate, format = "M.d(E)")
    }

    /**
     * Picks the icon from the content's document type. Null content, or any other type, falls back
     * to the default drawable.
     */
    @JvmStatic
    fun getPlanIcon(context: Context, plan: PlanItem): Drawable? {
        val resources = context.resources
        return when (plan.content?.type) {
            DocumentType.ATTRACTION -> {
                ResourcesCompat.getDrawable(resources, DrawableResources.drawableAttraction, null)
            }

            DocumentType.RESTAURANT -> {
                ResourcesCompat.getDrawable(resources, DrawableResources.drawableRestaurant, null)
            }

            DocumentType.HOTEL -> {
                ResourcesCompat.getDrawable(resources, DrawableResources.drawableHotel, null)
            }

            else -> {
                ResourcesCompat.getDrawable(resources, DrawableResources.drawableDefault, null)
            }
        }
    }

    private fun formatRouteLocations(from: MapCoordinate?, to: MapCoordinate?): String? {
        return LatLngFormatter.formatRouteOrNull(from?.latitude, from?.longitude, to?.latitude, to?.longitude)
    }

    /**
     * Looks only at the element after the first occurrence of item, and getOrNull gives null past
     * the end. The result is dropped unless it is selectable and on the same day.
     */
    private fun findNextPlanInSameGroup(plans: List<PlanItem>, item: PlanItem): PlanItem? {
        val nextIndex = plans.indexOf(item) + 1
        return plans.getOrNull(nextIndex)?.takeIf { it.isSelectable2() && item.day.get() == it.day.get() }
    }

    /**
     * Returns an empty string when the needed content, source, document type or product is
     * missing, and for unlisted plan types. Hotel places and MY_HOTEL plans share the formatted
     * hotel title.
     */
    @JvmStatic
    fun getPlanTitle(context: Context, plan: PlanItem, destination: Destination?): String {
        val hotelTitle = context.getString(R.string.titleFormat, context.getString(R.string.hotelName))
        return when (plan.type) {
            PlanItemType.POI -> {
                // The cast requires a POI plan's source to be a POI. Zone-only destinations get
                // the plain summary and others the vicinity-first one.
                val poi = (plan.content?.source ?: return "") as POI
                val regionName = destination?.getZoneRegionName(poi.regionId)
                if (isZoneOnly(destination)) {
                    PoiTextFormatter.buildPoiSummary(context, poi, regionName)
                } else {
                    PoiTextFormatter.buildPoiSummaryVicinityFirst(context, poi, regionName)
                }
            }

            PlanItemType.MY_PLACE -> {
                val doc = plan.content ?: return ""
                when (doc.type) {
                    DocumentType.HOTEL -> hotelTitle
                    else -> {
                        if (plan.customPoiHasCategory) {
                            val docType = doc.type ?: return ""
                            context.getString(R.string.titleFormat, docType.getLocalizedLabel(context))
                        } else {
                            context.getString(R.string.customPlaceName)
                        }
                    }
                }
            }

            PlanItemType.MY_HOTEL -> hotelTitle
            PlanItemType.TNA_PRODUCT -> {
                val product = plan.tnaProduct ?: return ""
                val regionName = if (isZoneOnly(destination)) destination?.getRegionName(product.regions?.firstOrNull()) else null
                PoiTextFormatter.getProductLabel(context, product, false, null, regionName, false).toString()
            }

            else -> ""
        }
    }

    @JvmStatic
    fun isPlanModel(uiModel: PlanItem): Boolean =
        uiModel is MyPlaceItem || uiModel is MyHotelItem || uiModel is PoiItem ||
                uiModel is FlightItem || uiModel is MemoItem || uiModel is PlanTnaItem

    /**
     * Hotels count only when not missing and TNA products only with a single location. Types not
     * listed are never numbered.
     */
    private fun isNumberedPlan(plan: PlanItem): Boolean = when (plan) {
        is MyPlaceItem -> true
        is MyHotelItem -> !plan.isMyHotelMissing()
        is PoiItem -> true
        is PlanTnaItem -> plan.tnaProduct?.hasSingleLocation == true
        else -> false
    }

    fun buildPlanList(trip: Trip, tripPlan: TripPlan, planFactory: PlanItemFactory): ArrayList<PlanItem> {
        val itineraryPlans = arrayListOf<PlanItem>()
        val startDate = DateUtils2.parseDate(trip.localStartDate, "yyyy.MM.dd")

        // Each day adds a summary row, its daily plans, then a header row that records whether any
        // of that day's plans is expanded or selectable.
        for (i in 1..trip.dayCount) {
            itineraryPlans.add(planFactory.createSummaryItem(startDate, i))

            val planItems = tripPlan.getDailyPlans(i).map { planFactory.createPlanItem(startDate, it) }
            itineraryPlans.addAll(planItems)

            val hasExpandedAction = planItems.any { it.dayValue == i && it.isExpanded() }
            val hasAddableItem = planItems.any { it.dayValue == i && it.isSelectable2() }

            itineraryPlans.add(planFactory.createHeaderItem(startDate, i, hasExpandedAction, hasAddableItem))
        }

        // Numbering runs only after the whole list exists, because the labels look ahead to the
        // next row.
        assignPlanNumbers(itineraryPlans)
        return itineraryPlans
    }

    /**
     * State carried across rows is the current day, the next number, the last numbered plan, and
     * whether the row just labelled has an expanded successor.
     */
    fun assignPlanNumbers(plans: List<PlanItem>) {
        var previousGroup = 1
        var previousNumber = 1
        var previousPlan: PlanItem? = null
        var isPreviousExpanded = false

        for (plan in plans) {
            // Numbering restarts for every day group
            if (previousGroup != plan.day.get()) {
                // A null day never equals previousGroup, so it resets the count and is stored as
                // day 1. isPreviousExpanded is not reset at a day change.
                previousGroup = plan.day.get() ?: 1
                previousNumber = 1
                previousPlan = null
            }

            if (plan.isSelectable2() || plan is TooltipPlanItem || plan is PlanSelfPackageUiModel) {
                // The flag is raised by the preceding labelled row when this row was its expanded
                // successor. The subtitle then shows the route from the last numbered plan to this
                // one.
                if (isPreviousExpanded) {
                    plan.leftAction = previousPlan?.placeholder
                    plan.rightAction = plan.placeholder
                    plan.subtitle.set(formatRouteLocations(plan.leftAction, plan.rightAction))

                    isPreviousExpanded = false
                } else {
                    plan.subtitle.set(null)
                }

                val nextPlan = findNextPlanInSameGroup(plans, plan)
                // Example: on day 1, numbered plan A is followed by expanded plan B. A's timeLabel
                // shows A to B and raises the flag, B's subtitle shows A to B, and they get 1 and
                // 2.
                if (nextPlan?.isExpanded() == true) {
                    plan.primaryAction = plan.placeholder ?: previousPlan?.placeholder
                    plan.secondaryAction = nextPlan.placeholder
                    plan.timeLabel.set(formatRouteLocations(plan.primaryAction, plan.secondaryAction))

                    isPreviousExpanded = true
                } else {
                    plan.timeLabel.set(null)
                }

                // previousPlan changes only here, after both route steps, so those steps still see
                // the earlier numbered plan.
                if (isNumberedPlan(plan)) {
                    plan.title.set(previousNumber.toString())
                    previousNumber++
                    previousPlan = plan
                }
            }
        }
    }
}
