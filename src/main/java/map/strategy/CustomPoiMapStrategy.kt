/*
 * Shows one custom POI, loaded by its id on every fetch, as the only spot on the map. bindTitle
 * only keeps the view, and fetchSpots later writes the POI's primary name into it. No destination
 * selects this strategy.
 */
package map.strategy

import android.content.Context
import android.widget.TextView

import app.config.Destination
import app.logic.CustomPoiRepository
import app.map.MapOptions
import app.map.MapViewport
import app.spot.Spot
import app.spot.SpotFactory

import com.telretec.triple.api.model.response.Trip

class CustomPoiMapStrategy(
    context: Context,
    private val customPoiLogic: CustomPoiRepository,
    private val customPoiId: String,
) : BaseMapStrategy(context) {

    /**
     * Null until bindTitle runs; until then setTitle does nothing, and the name appears only after
     * a fetch that follows bindTitle.
     */
    private var titleView: TextView? = null

    private val mapFeatures = MapOptions(
        false,
        false,
        true,
    )

    private fun setTitle(title: String) {
        titleView?.text = title
    }

    override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
        val customPoi = customPoiLogic.getCustomPoi(customPoiId)
        // A missing primary name clears the title rather than keeping the previous text.
        setTitle(customPoi.source.primaryName.orEmpty())
        return listOf(
            SpotFactory.createCustomPoi(
                resources = context.resources,
                customPoiId = customPoiId,
                source = customPoi.source,
                customPoiHasCategory = true,
            )
        )
    }

    override fun getTabType(): MapOptions {
        return mapFeatures
    }

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        // No text is set here; fetchSpots fills in the title once the POI is loaded.
        this.titleView = titleView
    }

    override fun supportsDestination(destination: Destination?): Boolean {
        return false
    }
}
