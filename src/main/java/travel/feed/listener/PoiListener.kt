/*
 * Callbacks for clicking a POI or rating it, with a fromUser flag.
 */
package travel.feed.listener

import com.telretec.triple.api.model.response.POI

interface PoiListener {
    fun onPoiRated(poi: POI, rating: Float, fromUser: Boolean)
    fun onPoiClick(poi: POI)
}
