/*
 * Describes, as one sealed hierarchy of seven action classes, what a user did with
 * recommendations: a click or a toggle keyed by recommendation key, or a click or an impression of
 * a trip, scrap or geotag item at a list position. Because they are plain classes, two actions
 * with equal values are not equal.
 */
package app.plan.selfpackage

import app.feature.selection.GeotagItem
import app.feature.selection.Recommendation2
import app.feature.selection.ScrapItemModel
import com.telretec.triple.api.model.response.selfpackage.RecommendationType

sealed class RecommendationAction {
    class RecommendationClick(
        val tripId: String,
        val recommendationKey: String,
        val recommendationType: RecommendationType?
    ) : RecommendationAction()

    /**
     * The type is nullable; a null type reaches handlers unchanged.
     */
    class RecommendationToggle(
        val newState: Boolean,
        val recommendationKey: String,
        val recommendationType: RecommendationType?
    ) : RecommendationAction()

    class TripItemClick(val item: Recommendation2, val position: Int) : RecommendationAction()

    class TripItemImpression(val item: Recommendation2, val position: Int) : RecommendationAction()

    class ScrapItemClick(val scrap: ScrapItemModel, val position: Int) : RecommendationAction()

    class ScrapItemImpression(val scrap: ScrapItemModel, val position: Int) : RecommendationAction()

    class RecommendationItemClick(val item: GeotagItem, val position: Int) : RecommendationAction()
}
