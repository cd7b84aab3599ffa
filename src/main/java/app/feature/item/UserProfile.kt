/*
 * Holds a user's profile for display, keeping photo, badge and name in observables and capturing
 * the id, unregistered flag, mileage level and review count once at construction.
 */
package app.feature.item

import androidx.databinding.ObservableField
import app.spot.TripSection
import com.telretec.triple.api.model.response.User

class UserProfile(
    user: User,
    val userProfileTypeToMove: TripSection = TripSection.REVIEW
) {
    val userId: String? = user.id

    val photoUrl = ObservableField<String>()

    val mileageBadgeUrl = ObservableField<String>()

    val name = ObservableField<String>()

    val isUnregistered: Boolean = user.getUnregister()

    val mileageLevel: Int = user.mileageLevel

    val reviewsCount: Int = user.reviewsCount

    init {
        bindUser(user)
    }

    /**
     * Only the three observables are refreshed here, so the other fields keep the first user's
     * values.
     */
    fun bindUser(user: User) {
        photoUrl.set(user.photo)
        mileageBadgeUrl.set(user.mileageBadgeUrl)
        name.set(user.name)
    }
}
