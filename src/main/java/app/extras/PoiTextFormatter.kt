/*
 * Builds the short display texts for POIs, spots, articles and products: a category or star-rating
 * part, a region label, business-hour text, closed-day checks and an optional distance prefix.
 * Summary builders pick a category text, then a region label, and join the non-blank parts with "
 * · " through joinNonEmpty. Label builders pass that summary to prependDistance or
 * prependDistanceFromCoords, which add a colored distance and a separator only when distance is
 * wanted and both ends are known. Type lookups return DrawableResources ids, with 0 for types that
 * have no mapping. The object keeps no state, so calls can come in any order.
 */
package app.extras

import android.content.Context
import android.location.Location
import android.text.Spannable
import android.text.SpannableStringBuilder

import app.extension2.isNotNullOrEmpty
import app.helper.LatLngFormatter
import app.di2.ColorResources
import app.di2.DrawableResources
import res.R
import app.util.SpannableHelper
import app.spot.Spot
import app.spot.SpotType
import androidx.core.content.ContextCompat

import com.telretec.triple.api.model.response.Article
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Hotel
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.ReadableBusinessHour
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.geo.GeoJsonPoint

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object PoiTextFormatter {

    /**
     * Shared mapping behind the string, document, spot and POI lookups; a null or unlisted
     * ResourceType gives 0, so callers must read 0 as "no resource".
     */
    private fun getResourceTypeRes(type: ResourceType?): Int = when (type) {
        ResourceType.ATTRACTION -> DrawableResources.resource_type_attraction
        ResourceType.ARTICLE -> DrawableResources.resource_type_article
        ResourceType.RESTAURANT -> DrawableResources.resource_type_restaurant
        ResourceType.HOTEL -> DrawableResources.resource_type_hotel
        ResourceType.TNA -> DrawableResources.resource_type_tna
        else -> 0
    }

    @JvmStatic
    fun getTypeStringRes(type: String): Int = getResourceTypeRes(type.let(ResourceType.Companion::fromString))

    @JvmStatic
    fun getDocumentStringRes(type: DocumentType): Int = getResourceTypeRes(ResourceType.fromDocumentType(type))


    @JvmStatic
    fun getDocumentTypeStringRes(documentType: DocumentType): Int = when (documentType) {
        DocumentType.ATTRACTION -> DrawableResources.document_type_attraction
        DocumentType.RESTAURANT -> DrawableResources.document_type_restaurant
        DocumentType.HOTEL -> DrawableResources.document_type_hotel
        else -> 0
    }

    @JvmStatic
    fun getSpotTypeStringRes(type: SpotType): Int = getResourceTypeRes(when (type) {
        SpotType.ATTRACTION -> ResourceType.ATTRACTION
        SpotType.RESTAURANT -> ResourceType.RESTAURANT
        SpotType.HOTEL -> ResourceType.HOTEL
        SpotType.TNA -> ResourceType.TNA
        else -> null
    })

    @JvmStatic
    fun getPoiStringRes(poi: POI): Int = getDocumentStringRes(poi.type)

    @JvmStatic
    fun getPoiSummary(context: Context, poi: POI): String = buildPoiSummary(context, poi)

    @JvmStatic
    fun getPoiZoneText(context: Context, poi: POI, isZone: Boolean, regionName: String?): String =
        if (isZone) poi.vicinity ?: regionName ?: ""
        else buildPoiSummary(context, poi, regionName)

    @JvmStatic
    fun getArticleSummary(
        context: Context,
        article: Article,
        regionName: String?
    ): String = joinNonEmpty(
        context.getString(R.string.label_article),
        article.categoriesNames,
        regionName
    )

    @JvmStatic
    fun getSpotSummary(context: Context, spot: Spot): String {
        val regionName = spot.regionName
        val area = spot.area
        // A category is shown only when customPoiHasCategory is set; hotels show their star
        // rating, or the generic hotel string when the rating is missing or not positive, and
        // other types show their category or nothing.
        val category = when {
            spot.customPoiHasCategory -> if (spot.type == SpotType.HOTEL) formatStarRating(context, spot.starRating)
                ?: context.getString(R.string.hotel) else spot.category ?: ""
            else -> ""
        }

        // Blank parts are dropped, so a spot without a category yields just its region label.
        return joinNonEmpty(
            category,
            buildRegionLabel(regionName, area, spot.vicinity)
        )
    }

    @JvmStatic
    fun getProductSubtitle(product: Product, regionNameInRegion: String?): String {
        // The region name wraps the primary area only when it is given and the product has exactly
        // one region; null regions give a null size, so the primary area is used alone.
        return joinNonEmpty(
            product.getPrimaryCategories(),
            if (regionNameInRegion != null && product.regions?.size == 1) "$regionNameInRegion(${product.getPrimaryArea()})" else product.getPrimaryArea()
        )
    }

    @JvmStatic
    fun buildReviewsAndScrapsText(context: Context, reviewsCount: Int, scrapsCount: Int): String {
        return buildString {
            // The %,d pattern groups digits per the default locale, e.g. 1234 reviews becomes
            // "(1,234)" in English locales.
            if (reviewsCount > 0) append(String.format("(%,d)", reviewsCount))
            if (scrapsCount > 0) {
                // The separator is added only after a reviews part, so 0 reviews and 3 scraps
                // gives just the scrap label.
                if (isNotEmpty()) append(" · ")
                append(context.getString(R.string.label_scrap_count_tmpl, scrapsCount))
            }
        }
    }

    fun getBusinessHoursText(
        context: Context,
        businessHours: List<ReadableBusinessHour>?,
        date: Date?
    ): String {
        // A null date or null list returns "", so nothing is shown; a list that has no entries for
        // today counts as closed.
        val hours = filterTodayHours(businessHours, date = date) ?: return ""
        if (hours.isEmpty()) return context.getString(R.string.label_poi_closed)
        // Several ranges on the same day are joined, e.g. two entries give "10:00 – 14:00 / 17:00
        // – 22:00" inside the open-hours template.
        val ranges = hours.joinToString(separator = " / ") {
            formatBusinessHourRange(context, it)
        }
        return context.getString(R.string.content_template_open_hours, ranges)
    }

    fun isPoiClosedOn(
        poi: POI?,
        date: Date?,
        timeZone: TimeZone = TimeZone.getDefault()
    ): Boolean {
        // Readable hours take priority; raw businessHours are used only when readableBusinessHours
        // is null, so an empty readable list yields no days and isClosedOn then returns false.
        val days = poi?.readableBusinessHours?.map { it.dayOfWeek } ?: poi?.businessHours?.map { it.dayOfWeek }
        return isClosedOn(days, date, timeZone)
    }

    @JvmStatic
    fun buildPoiLabel(
        context: Context,
        poi: POI,
        showDistance: Boolean = false,
        myLocation: Location? = null,
        regionName: String? = null,
        emphasizedDistanceColor: Boolean = true
    ): Spannable {
        val summary = buildPoiSummary(context, poi, regionName)
        val coord = poi.pointGeolocation
        return prependDistance(context, summary, showDistance, coord, myLocation, emphasizedDistanceColor)
    }

    @JvmStatic
    fun buildPoiLabelWithVicinity(
        context: Context,
        poi: POI,
        showDistance: Boolean,
        myLocation: Location?,
        emphasizedDistanceColor: Boolean
    ): Spannable {
        // Only the category and vicinity are used here; region and area names are ignored, and
        // hotels without a positive rating fall back to the hotel string.
        val category = when (poi) {
            is Hotel -> formatStarRating(context, poi.starRating) ?: context.getString(R.string.hotel)
            else -> poi.categoriesNames
        }
        val summary = joinNonEmpty(category, poi.vicinity)
        val coord = poi.pointGeolocation
        return prependDistance(context, summary, showDistance, coord, myLocation, emphasizedDistanceColor)
    }

    @JvmStatic
    fun buildPoiLabelVicinityFirst(
        context: Context,
        poi: POI,
        showDistance: Boolean = false,
        myLocation: Location? = null,
        regionName: String? = null,
        emphasizedDistanceColor: Boolean = true
    ): Spannable {
        val summary = buildPoiSummaryVicinityFirst(context, poi, regionName)
        val coord = poi.pointGeolocation
        return prependDistance(context, summary, showDistance, coord, myLocation, emphasizedDistanceColor)
    }

    @JvmStatic
    fun buildPoiSummary(context: Context, poi: POI, regionNameInZone: String? = null): String {
        val category = when (poi) {
            is Hotel -> poi.starRating?.let { formatStarRating(context, it) } ?: context.getString(R.string.hotel)
            else -> poi.categoriesNames
        }

        return joinNonEmpty(
            category,
            buildRegionLabel(regionNameInZone, poi.areasNames, poi.vicinity)
        )
    }

    @JvmStatic
    fun buildPoiSummaryVicinityFirst(context: Context, poi: POI, regionNameInZone: String?): String {
        val category = when (poi) {
            is Hotel -> poi.starRating?.let { formatStarRating(context, it) } ?: context.getString(R.string.hotel)
            else -> poi.categoriesNames
        }

        return joinNonEmpty(
            category,
            buildRegionLabelVicinityFirst(regionNameInZone, poi.areasNames, poi.vicinity)
        )
    }

    fun buildRegionLabel(regionNameInZone: String?, areasNames: String?, vicinity: String?): String? = when {
        // Example: region "Region" with areas "Area" gives "Region(Area)"; with no region it gives
        // "Area"; with neither it gives the vicinity, which may be null.
        regionNameInZone.isNotNullOrEmpty() && areasNames.isNotNullOrEmpty() ->
            "$regionNameInZone($areasNames)"

        regionNameInZone.isNotNullOrEmpty() -> regionNameInZone
        areasNames.isNotNullOrEmpty() -> areasNames
        else -> vicinity
    }

    // Prefers the vicinity over the zone's region name when no area names are known
    fun buildRegionLabelVicinityFirst(
        regionNameInZone: String?,
        areasNames: String?,
        vicinity: String?
    ) = when {
        // When both are known, the region name is dropped and only the area names show, unlike
        // buildRegionLabel.
        regionNameInZone.isNotNullOrEmpty() && areasNames.isNotNullOrEmpty() -> areasNames
        regionNameInZone.isNotNullOrEmpty() -> vicinity ?: regionNameInZone
        areasNames.isNotNullOrEmpty() -> areasNames
        else -> vicinity
    }

    /**
     * A null, 0 or negative rating gives null so callers can fall back to the generic hotel
     * string; 4 fills the star-rating template with 4.
     */
    private fun formatStarRating(context: Context, starRating: Int?): String? =
        starRating?.takeIf { it > 0 }?.let { context.getString(R.string.content_template_star_rating, it) }

    private fun filterTodayHours(
        businessHourList: List<ReadableBusinessHour>?,
        timeZone: TimeZone = TimeZone.getDefault(),
        date: Date?
    ): List<ReadableBusinessHour>? {
        // Null is kept apart from an empty result so that getBusinessHoursText can show nothing
        // for unknown data but "closed" for a day without hours.
        if (date == null) return null
        if (businessHourList == null) return null
        // The date is read in the given time zone, by default the device's, so the same instant
        // can fall on different weekdays in different zones.
        val today = Calendar.getInstance(timeZone).also { it.time = date }.getDayOfWeekIndex()
        return businessHourList.filter { it.dayOfWeek == today }
    }

    // Monday = 1 ... Sunday = 7
    private fun Calendar.getDayOfWeekIndex(): Int = if (get(Calendar.DAY_OF_WEEK) == 1) {
        // Calendar reports Sunday as 1, so it is moved to 7; Monday (2) becomes 1 and Saturday (7)
        // becomes 6.
        7
    } else {
        get(Calendar.DAY_OF_WEEK) - 1
    }

    private fun formatBusinessHourRange(context: Context, it: ReadableBusinessHour): String =
        context.getString(R.string.content_template_business_hour, it.from, it.to)

    /**
     * Null and whitespace-only parts are skipped, e.g. ("Cafe", null, "  ", "Area") gives "Cafe ·
     * Area", and all-blank input gives "".
     */
    private fun joinNonEmpty(vararg texts: String?): String = texts.filter { !it.isNullOrBlank() }.joinToString(" · ")

    fun isClosedOn(days: List<Int>?, date: Date?, timeZone: TimeZone = TimeZone.getDefault()): Boolean =
        !days.isNullOrEmpty() && date != null && !containsDay(days, timeZone, date)

    private fun containsDay(dayOfWeekList: List<Int>, timeZone: TimeZone, date: Date): Boolean {
        val today = Calendar.getInstance(timeZone).also { it.time = date }.getDayOfWeekIndex()
        return if (dayOfWeekList.isEmpty()) false else dayOfWeekList.any { it == today }
    }

    fun prependDistance(
        context: Context,
        description: String,
        showDistance: Boolean,
        geoJsonPoint: GeoJsonPoint?,
        myLocation: Location?,
        emphasizedDistanceColor: Boolean
    ): Spannable = SpannableStringBuilder().apply {
        // All three conditions must hold; otherwise the result is just the description with no
        // distance or separator.
        if (showDistance && myLocation != null && geoJsonPoint != null) {
            val color = if (emphasizedDistanceColor) ColorResources.distance_emphasized else ColorResources.distance_default
            // The formatter's route text (empty if it returns null) is colored with the emphasized
            // or default distance color, resolved through ContextCompat.
            append(LatLngFormatter.formatRouteTo(myLocation, geoJsonPoint).orEmpty().let {
                SpannableHelper.withColor(it, ContextCompat.getColor(context, color))
            })
            // The separator drawable sits between the distance and the description.
            append(SpannableHelper.createSeparator(context, DrawableResources.distance_separator))
        }
        append(description)
    }

    fun prependDistanceFromCoords(
        context: Context,
        description: String,
        showDistance: Boolean,
        lat: Double?,
        lng: Double?,
        myLocation: Location?,
        emphasizedDistanceColor: Boolean
    ): Spannable = SpannableStringBuilder().apply {
        // Same layout as prependDistance, but it takes raw latitude and longitude, and a null in
        // either one skips the distance.
        if (showDistance && myLocation != null && lat != null && lng != null) {
            val color = if (emphasizedDistanceColor) ColorResources.distance_emphasized else ColorResources.distance_default
            append(LatLngFormatter.formatRoute(myLocation, lat, lng).orEmpty().let {
                SpannableHelper.withColor(it, ContextCompat.getColor(context, color))
            })
            append(SpannableHelper.createSeparator(context, DrawableResources.distance_separator))
        }
        append(description)
    }

    fun getProductLabel(
        context: Context,
        product: Product,
        showDistance: Boolean,
        myLocation: Location?,
        regionNameInRegion: String?,
        emphasizedDistanceColor: Boolean
    ): CharSequence {
        // Uses the same region-name rule as getProductSubtitle.
        val subtitle = joinNonEmpty(product.getPrimaryCategories(), when {
            regionNameInRegion != null && product.regions?.size == 1 -> "$regionNameInRegion(${product.getPrimaryArea()})"
            else -> product.getPrimaryArea()
        })
        // A missing product location leaves both coordinates null, which turns the distance prefix
        // off.
        val lat = product.getLocation()?.latitude
        val lng = product.getLocation()?.longitude
        return prependDistanceFromCoords(context, subtitle, showDistance, lat, lng, myLocation, emphasizedDistanceColor)
    }
}
