/*
 * Shows a fixed spot list passed in at construction: fetchSpots ignores the viewport and returns
 * that list, or an empty one when it is null.
 */
package map.strategy

import android.content.Context
import android.widget.TextView
import app.config.Destination
import app.map.MapOptions
import app.map.MapViewport
import app.spot.Spot
import com.telretec.triple.api.model.response.Trip

class SpotListMapStrategy(context: Context, private val spots: List<Spot>?) : BaseMapStrategy(context) {

    override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
        return spots ?: emptyList()
    }

    override fun supportsDestination(destination: Destination?): Boolean = false

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        // Without a destination the title is left as it was, even when the list holds a single
        // spot.
        if (destination == null) return

        // A list of exactly one spot is titled with that spot's name; any other size uses the
        // destination name.
        if (spots != null && spots.size == 1) {
            titleView.text = spots[0].name
            return
        }
        titleView.text = destination.getName()
    }

    override fun getTabType(): MapOptions = MapOptions(false, false, true)
}
