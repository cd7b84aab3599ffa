/*
 * Spot callbacks; the first spot in onSpotMoved may be null, and onSpotBound also passes the
 * adapter.
 */
package app.listener

import app.map.SpotListAdapter
import app.spot.Spot

interface SpotListener {

    fun onSpotClick(spot: Spot)
    fun onSpotLongClick(spot: Spot)
    fun onSpotMoved(spot: Spot?, spotToMove: Spot)
    fun onSpotBound(adapter: SpotListAdapter, spot: Spot)
}
