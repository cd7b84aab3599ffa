package app.feature.profile

import androidx.databinding.ObservableBoolean
import share.BaseItem

/**
 * Rows of the community board: posts, and one row of recommended itineraries for a city.
 */
sealed class CommunityListItem(id: String) : BaseItem(id) {

    data class PostItem(val post: PostDetailUiModel) : CommunityListItem(post.id)

    data class RecommendationItinerariesItem(
        val itineraries: List<ItineraryUiModel>,
        val cityName: String,
    ) : CommunityListItem("RecommendationItineraries:$cityName") {
        /** Read by the row binding (ClipDetailSectionBinding). */
        val impressionEnabled = ObservableBoolean()
    }
}
