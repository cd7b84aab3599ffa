/*
 * Shows a spot list fixed at construction and returns it unchanged on every fetch, whatever the
 * viewport. The title reports how many spots there are, and no destination selects this strategy.
 */
package map.strategy

import android.content.Context
import android.widget.TextView

import app.config.Destination
import app.map.MapOptions
import app.map.MapViewport
import app.res.R
import app.spot.Spot

import com.telretec.triple.api.model.response.Trip

class FixedSpotsMapStrategy(
    context: Context,
    private val spots: List<Spot>,
) : BaseMapStrategy(context) {

    private val mapFeatures = MapOptions(
        false,
        false,
        true,
    )

    override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
        return spots
    }

    override fun getTabType(): MapOptions {
        return mapFeatures
    }

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        // The count is formatted into the header string; for example, a list of five spots passes
        // 5.
        titleView.text = context.getString(R.string.document_group_map_header_title, spots.size)
    }

    override fun supportsDestination(destination: Destination?): Boolean {
        return false
    }
}
