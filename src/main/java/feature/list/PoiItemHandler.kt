/*
 * Contract for POI row events; PoiListAdapter calls onItemBind on every row bind and also hands
 * this handler to each row's data-bound layout.
 */
package feature.list

import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.PoiPilotAdNote

interface PoiItemHandler {
    fun onItemClick(poi: HasReview<out POI>, note: PoiPilotAdNote?)
    fun onItemBind(poi: HasReview<out POI>, note: PoiPilotAdNote?, position: Int)
    fun onReviewClick(poi: HasReview<out POI>)
    fun onAdClick(poi: HasReview<out POI>, note: PoiPilotAdNote?, position: Int)
    fun onScrapChanged(poi: HasReview<out POI>, nextState: Boolean)
}
