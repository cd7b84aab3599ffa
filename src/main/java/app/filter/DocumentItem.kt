/*
 * Turns a search Document whose source is a POI into bindable state: an observable scrap flag,
 * image and title, plus distance, subtitle and nightly price text worked out from the POI and an
 * optional Destination. The distance text is computed once in the constructor, so a changed
 * location needs a new instance. Region names come from the destination and are null without one.
 */
package app.filter

import android.content.Context
import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.Hotel
import com.telretec.triple.api.model.response.Image
import com.telretec.triple.api.model.response.POI
import app.config.Destination
import app.config.isZoneOnly
import app.extras.PoiTextFormatter
import app.helper.LatLngFormatter
import java.util.Locale

class DocumentItem(
    document: Document<out POI>,
    private val destination: Destination?,
    myLocation: Location?,
    isScraped: Boolean,
) {

    private val id = document.id
    val poi = document.source as POI

    private val name = destination?.getZoneRegionName(poi.regionId)

    private val title = ObservableField<String>()
    val scrapedState = ObservableBoolean()
    val image = ObservableField<Image>()
    val location = ObservableInt()

    // True when there is a destination and it has a zone.
    private val hasDestination = destination?.zone != null

    private var distanceText: String? = null

    init {
        setScraped(isScraped)

        // Distance is only worked out when a destination exists and reports myLocation as inside
        // it; otherwise distanceText stays null and getDistanceText returns null.
        if (destination != null && destination.isInside(myLocation)) {
            distanceText = LatLngFormatter.formatRouteTo(myLocation, poi.pointGeolocation)
        }

        // An override name on the document wins over the POI's primary name.
        title.set(document.nameOverride ?: poi.primaryName)

        image.set(document.image)
    }

    fun hasProduct(): Boolean {
        // Hotels never count as having a product, whatever the POI reports.
        return !isHotel() && poi.hasProduct()!!
    }

    fun getSubtitle(context: Context): String {
        // The zone-only case uses the plain summary; otherwise the vicinity-first variant is used.
        // Both get the region name for poi.regionId, or null when there is no destination.
        val isOutsideDestination = destination.isZoneOnly
        return if (isOutsideDestination) {
            PoiTextFormatter.buildPoiSummary(context, poi, destination?.getZoneRegionName(poi.regionId))
        } else {
            PoiTextFormatter.buildPoiSummaryVicinityFirst(context, poi, destination?.getZoneRegionName(poi.regionId))
        }
    }

    fun hasPrice(): Boolean {
        return getPriceText() != null
    }

    /**
     * Only a Hotel with a nightly price gives text, formatted with the default locale's grouping
     * and a suffix, e.g. 120000 becomes "120,000원" under comma grouping. Every other case returns
     * null, so hasPrice is false.
     */
    fun getPriceText(): String? {
        val hotel = poi as? Hotel
        return if (hotel?.nightlyPrice != null) {
            String.format(Locale.getDefault(), "%,d원", hotel.nightlyPrice)
        } else {
            null
        }
    }

    private fun isHotel(): Boolean {
        return poi is Hotel
    }

    fun setScraped(scraped: Boolean) {
        scrapedState.set(scraped)
    }

    fun hasDestination(): Boolean {
        return hasDestination
    }

    fun getId(): String {
        return id
    }

    fun getDistanceText(): String? {
        return distanceText
    }
}
