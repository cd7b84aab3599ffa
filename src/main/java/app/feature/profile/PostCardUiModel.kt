/*
 * Builds a list-card view of a community post, computing two derived values once in fromPost:
 * whether the trip window contains today, and the small URL of the first image. Equality covers
 * all three constructor values, so a list diff sees a change when any of them differs.
 */
package app.feature.profile

import com.telretec.triple.api.model.response.community.Post
import java.time.LocalDate
import share.BaseItem

/**
 * @property onTrip 旅行期間（startDate ~ endDate）が現在日付に含まれている場合に true になる
 * @property firstImageUrl ポストの1枚目の画像の smallUrl を保持
 */
class PostCardUiModel(
    val post: Post,
    val onTrip: Boolean,
    val firstImageUrl: String?
) : BaseItem(post.id) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PostCardUiModel

        if (post != other.post) return false
        if (onTrip != other.onTrip) return false
        if (firstImageUrl != other.firstImageUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = post.hashCode()
        result = 31 * result + onTrip.hashCode()
        result = 31 * result + (firstImageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PostCardUiModel(post=$post, isOnTrip=$onTrip, postFirstImageUrl=$firstImageUrl)"
    }

    companion object {

        /**
         * A post with null or empty images gets a null URL.
         */
        fun fromPost(post: Post): PostCardUiModel {
            return PostCardUiModel(
                post,
                isOngoingTrip(post),
                post.source.images?.firstOrNull()?.getSmallUrl()
            )
        }

        /**
         * Both ends of the range are inclusive, so a trip ending today still counts. A post with
         * no trip snapshot is never on a trip. The current date comes from the device clock in the
         * default time zone.
         */
        private fun isOngoingTrip(post: Post): Boolean {
            val trip = post.source.tripSnapshot ?: return false
            val now = LocalDate.now()
            return now >= trip.tripStartDate && now <= trip.tripEndDate
        }
    }
}
