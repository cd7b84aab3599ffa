/*
 * Flattens a list of plans into the rows of an itinerary list. The header comes first, then a date
 * row each time a plan's day value differs from the previous plan's, then one plan row for each
 * selectable plan, and the footer last. Each plan row copies fields from its source plan, and the
 * private helpers pick its background, alarm icon, alarm text and title by the plan's concrete
 * subtype. getPlanText later turns a built plan row into display text, choosing a formatter by
 * plan type and by whether the destination is zone-only. A day that appears again after a
 * different day gets a second date row.
 */
package itinerary.ui

import com.telretec.triple.R
import android.content.Context
import app.config.Destination
import app.config.isZoneOnly
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.ext.getLocalizedLabel
import app.extras.PoiTextFormatter
import app.feature.selection.FlightItem
import app.feature.selection.MemoItem
import app.feature.selection.MyHotelItem
import app.feature.selection.MyPlaceItem
import app.feature.selection.PlanItem as PlanItem2
import app.feature.selection.PlanItemType
import app.feature.selection.PlanTnaItem
import app.feature.selection.PoiItem
import app.trip.model2.Attachment
import app.util.DateUtils2
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.GeotagStyle
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product

sealed class ItineraryItem {

    data class Header(
        val geotagStyles: List<GeotagStyle>,
        val title: String,
        val dateRange: String
    ) : ItineraryItem()

    class DateItem(
        val dateString: String,
        val day: Int
    ) : ItineraryItem()

    /**
     * Shares its name with the source plan class, which is imported as PlanItem2 so the two can be
     * told apart; upDistance and downDistance are filled from the source plan's subtitle and time
     * label.
     */
    class PlanItem(
        val orderNumberOfDay: String?,
        val time: String?,
        val title: String?,
        val description: String?,
        val contentAlarmTextResId: Int?,
        val contentAlarmIcon: Int?,
        val memo: String?,
        val poiType: DocumentType?,
        val planType: PlanItemType,
        val poi: POI?,
        val tnaProduct: Product?,
        val upDistance: String?,
        val downDistance: String?,
        val orderId: String?,
        val backgroundResId: Int,
        val airline: String?,
        val photos: List<Attachment>?,
    ) : ItineraryItem()

    object FooterItem : ItineraryItem()

    companion object {

        fun buildItems(
            plans: List<PlanItem2>,
            geotagStyles: List<GeotagStyle>,
            title: String,
            dateRange: String
        ): List<ItineraryItem> {
            return mutableListOf<ItineraryItem>().apply {

                add(Header(geotagStyles, title, dateRange))

                // Starting at 0 means the first plan gets a date row unless its dayValue is 0; for
                // example, day values 1, 1, 2 give date rows before the first and third plans.
                var day = 0

                plans.forEach { plan ->

                    // A date row is inserted whenever the day changes
                    if (day != plan.dayValue) {
                        day = plan.dayValue
                        add(
                            DateItem(
                                dateString = DateUtils2.formatInZone(plan.date.get(), format = "M.d/E").orEmpty(),
                                day = plan.dayValue
                            )
                        )
                    }

                    // The date row above is added before this check, so a day whose plans are all
                    // unselectable still gets a date row with no plan rows under it.
                    if (plan.isSelectable2()) {
                        add(
                            PlanItem(
                                orderNumberOfDay = plan.title.get(),
                                time = plan.time.get(),
                                title = getPlanTitle(plan),
                                description = "",
                                contentAlarmTextResId = getPlanAlarmText(plan),
                                contentAlarmIcon = getPlanAlarmIcon(plan),
                                memo = plan.memo.get(),
                                poiType = plan.content?.type,
                                planType = plan.type,
                                poi = plan.content?.source as POI?,
                                tnaProduct = plan.tnaProduct,
                                upDistance = plan.subtitle.get(),
                                downDistance = plan.timeLabel.get(),
                                orderId = plan.orderId,
                                backgroundResId = getPlanIcon(plan),
                                airline = if (plan is FlightItem) plan.getFlightTitle() else null,
                                photos = plan.attachments
                            )
                        )
                    }
                }
                // The footer is added even for an empty plan list, which then yields just the
                // header and the footer.
                add(FooterItem)
            }
        }

        @JvmStatic
        fun getPlanText(context: Context, plan: PlanItem, destination: Destination?): String {
            return when (plan.planType) {
                PlanItemType.POI -> (plan.poi ?: return "").let {
                    val zoneRegionName = destination?.getZoneRegionName(it.regionId)

                    // isZoneOnly is called on the nullable destination directly. A zone-only
                    // destination uses the plain summary, and any other uses the vicinity-first
                    // summary.
                    if (destination.isZoneOnly()) {
                        PoiTextFormatter.buildPoiSummary(context, it, zoneRegionName)
                    } else {
                        PoiTextFormatter.buildPoiSummaryVicinityFirst(context, it, zoneRegionName)
                    }
                }
                PlanItemType.FLIGHT -> plan.airline ?: return ""
                // Both custom types fill the same itinerary_custom_date template, MY_HOTEL with
                // the my_hotel string and MY_PLACE with the document type's localized label, or an
                // empty string when there is no type.
                PlanItemType.MY_HOTEL -> context.getString(R.string.itinerary_custom_date, context.getString(R.string.my_hotel))
                PlanItemType.MY_PLACE -> {
                    context.getString(
                        R.string.itinerary_custom_date,
                        plan.poiType?.getLocalizedLabel(context).orEmpty()
                    )
                }
                PlanItemType.TNA_PRODUCT -> {
                    val tna = plan.tnaProduct ?: return ""
                    // The region name comes from the product's first region and is looked up only
                    // for zone-only destinations; otherwise it is null.
                    val zoneRegionName =
                        if (destination.isZoneOnly()) { destination?.getRegionName(tna.regions?.firstOrNull()) } else null
                    PoiTextFormatter.getProductLabel(
                        context = context,
                        product = tna,
                        showDistance = false,
                        myLocation = null,
                        regionNameInRegion = zoneRegionName,
                        emphasizedDistanceColor = false
                    ).toString()
                }
                else -> ""
            }
        }

        /**
         * Picks a background drawable by subtype; POI and my-place plans go further by content
         * type, and a HOTEL document shares the hotel background with MyHotelItem.
         */
        private fun getPlanIcon(plan: PlanItem2): Int {
            return when (plan) {
                is PoiItem, is MyPlaceItem -> {
                    when (plan.content?.type) {
                        DocumentType.ATTRACTION -> DrawableResources.plan_bg_attraction
                        DocumentType.RESTAURANT -> DrawableResources.plan_bg_restaurant
                        DocumentType.HOTEL -> DrawableResources.plan_bg_hotel
                        else -> DrawableResources.plan_bg_default
                    }
                }
                is MemoItem -> DrawableResources.plan_bg_default
                is FlightItem -> DrawableResources.plan_bg_flight
                is MyHotelItem -> DrawableResources.plan_bg_hotel
                else -> DrawableResources.plan_bg_default
            }
        }

        /**
         * A POI plan uses its own icon when one is set, and a flight uses the flight icon only
         * while getValidDate holds true; every other case falls back to the default.
         */
        private fun getPlanAlarmIcon(plan: PlanItem2): Int {
            return when (plan) {
                is PoiItem -> {
                    val iconRes = plan.iconRes.get()
                    iconRes ?: DrawableResources.ic_plan_alarm_default

                }
                is FlightItem -> if (plan.getValidDate().get()) {
                    DrawableResources.ic_plan_alarm_flight
                } else {
                    DrawableResources.ic_plan_alarm_default
                }
                else -> DrawableResources.ic_plan_alarm_default
            }
        }

        /**
         * Follows the same branching as getPlanAlarmIcon so that the alarm text matches the icon
         * chosen there.
         */
        private fun getPlanAlarmText(plan: PlanItem2): Int {
            return when (plan) {
                is PoiItem -> {
                    val titleRes = plan.titleRes.get()
                    titleRes ?: R.string.m_ico_selectinfo_time
                }
                is FlightItem -> if (plan.getValidDate().get()) {
                    R.string.m_ico_selectinfo_popup
                } else {
                    R.string.m_ico_selectinfo_time
                }
                else -> R.string.m_ico_selectinfo_time
            }
        }

        /**
         * Returns null for unlisted subtypes, and also for content-based plans that have no
         * content.
         */
        private fun getPlanTitle(plan: PlanItem2): String? {
            return when (plan) {
                is PoiItem -> {
                    plan.content?.title
                }
                is MemoItem -> plan.content?.title
                is FlightItem -> plan.getRouteSummary()
                is MyHotelItem -> plan.content?.title
                is MyPlaceItem -> plan.content?.title
                is PlanTnaItem -> plan.tnaProduct?.getDisplayTitle()
                else -> null
            }
        }
    }
}
