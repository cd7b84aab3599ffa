package app.feature.item

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.ResourceType

/**
 * A review shown on a profile, as the profile analytics see it: the review's own id and the
 * place (resource) it is about.
 */
interface ProfileReviewItem {
    val itemId: String
    val resourceId: String
    val resourceName: String?
    val resourceTypeEnum: ResourceType?
    val recentTrip: ObservableBoolean
}
