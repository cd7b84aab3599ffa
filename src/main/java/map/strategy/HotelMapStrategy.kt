/*
 * Returns no spots: fetchSpots always yields an empty list, so this strategy adds only map
 * options, a hotel category title and the zone-only destination check. Like the other
 * BaseMapStrategy subclasses, it ignores filter chip selections.
 */
package map.strategy

import android.content.Context
import android.widget.TextView

import app.config.Destination
import app.config.isZoneOnly
import app.ext.getLocalizedLabel
import app.map.MapOptions
import app.map.MapStrategyContract
import app.map.MapViewport
import app.res.R
import app.spot.Spot

import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Trip

class HotelMapStrategy(
    context: Context,
) : BaseMapStrategy(context), MapStrategyContract {

    private val mapFeatures = MapOptions(
        true,
        false,
        false,
    )

    override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
        // Every fetch returns an empty list, whatever the viewport.
        return listOf()
    }

    override fun getTabType(): MapOptions {
        return mapFeatures
    }

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        // The title joins the destination name with the localized hotel label; a null destination
        // leaves the view unchanged.
        destination ?: return
        titleView.text = context.getString(
            R.string.navigation_region_category_title,
            destination.getName(),
            DocumentType.HOTEL.getLocalizedLabel(context),
        )
    }

    override fun supportsDestination(destination: Destination?): Boolean {
        // Only zone-only destinations can use this strategy.
        return destination.isZoneOnly
    }
}
