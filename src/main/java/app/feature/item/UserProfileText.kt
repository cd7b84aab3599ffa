/*
 * Sets a TextView to a profile summary. Unregistered users get no text, level 0 shows only the
 * review count, and higher levels show the level and the review count.
 */
package app.feature.item

import com.telretec.triple.R
import android.content.Context
import android.widget.TextView
import app.resources.StringIds

private fun buildProfileSummary(context: Context, userProfile: UserProfile): String? {
    return when {
        userProfile.isUnregistered -> {
            null
        }
        // Negative levels match no branch before else, so they give null.
        userProfile.mileageLevel == 0 -> {
            context.getString(
                R.string.profileReviewCount,
                userProfile.reviewsCount
            )
        }
        userProfile.mileageLevel > 0 -> {
            context.getString(
                R.string.profileMileageLevelReviewCount,
                userProfile.mileageLevel,
                userProfile.reviewsCount
            )
        }
        else -> null
    }
}

fun TextView.setProfileSummary(userProfile: UserProfile?) {
    // A null profile also leaves the view with null text.
    text = userProfile?.let { buildProfileSummary(context, it) }
}
