/*
 * Callbacks for user actions on recommendations: clicks and long clicks on rows, scrap toggles and
 * trip additions keyed by recommendationKey, and scrap and geotag clicks.
 */
package app.feature.selection

import com.telretec.triple.api.model.response.selfpackage.RecommendationType

interface RecommendationListener {

    fun onItemClick(item: Recommendation2, position: Int)

    fun onItemLongClick(item: Recommendation2, position: Int)

    fun onScrapChanged(newState: Boolean, recommendationKey: String, recommendationType: RecommendationType?)

    fun onAddToTrip(tripId: String, recommendationKey: String, recommendationType: RecommendationType?)

    fun onScrapClick(item: ScrapItemModel, position: Int)

    fun onGeotagClick(item: GeotagItem, position: Int)
}
