/*
 * Builds the rows of a review detail list: a writer row, then either a blind row or a content row
 * followed by one row per media item, then a bottom row for like and reply state. ContentModel and
 * BottomModel hold data binding fields and LiveData that start from the Review and change through
 * their setters. BottomModel's likers and summary header change together only when updated through
 * setLikers or updateLikeState. The companion builds a new list, can carry likers over from an
 * earlier BottomModel, and swaps only the writer row.
 */
package app.review.detail

import com.telretec.triple.R
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di2.ResourceIds2
import app.feature.item.UserProfile
import app.util.ResourceText
import com.telretec.triple.api.model.response.Review
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.image.Media
import com.telretec.triple.api.model.response.image.MediaType
import com.telretec.triple.view.widget.EllipsizingTextView
import share.BaseItem
import kotlin.math.max

/**
 * Each subclass passes a fixed id, so every row of one kind has the same id. Every media row, for
 * example, uses "photo".
 */
sealed class ReviewModel(private val modelId: String) : BaseItem(modelId) {

    fun itemId(): String {
        return modelId
    }

    data class WriterModel(
        val writer: User
    ) : ReviewModel("writer") {

        /**
         * Built once from writer when the model is created, so a new writer needs a new model,
         * which withWriter gives.
         */
        val profile = UserProfile(writer)

        fun withWriter(writer: User): WriterModel {
            return WriterModel(writer)
        }

        override fun toString(): String = "Writer(writer=$writer)"
    }

    data class ContentModel(
        val review: Review
    ) : ReviewModel("review") {

        private val comment = MutableLiveData<String>(review.comment)
        private val purchaseVerification = ObservableBoolean(review.purchaseVerification)
        private val purchaseDescription = ObservableField<String>(review.purchaseDescription)
        /**
         * Holds the count minus one, floored at zero. A purchaseCount of 3 stores 2, and 0 stores
         * 0.
         */
        private val purchaseCount = ObservableField<Int>(max(0, review.purchaseCount - 1))
        /**
         * Every set also rewrites purchaseDescription. The starting false value does not go
         * through set, so the description starts plain.
         */
        private val purchaseExpanded = object : ObservableBoolean(false) {
            override fun set(value: Boolean) {
                super.set(value)

                if (value) {
                    val description = review.purchaseDescription
                    // Recomputed from the review rather than read from purchaseCount. With
                    // purchaseCount 3 the formatted suffix gets 2, and with 1 no suffix is added.
                    val count = max(0, review.purchaseCount - 1)

                    purchaseDescription.set(
                        buildString {
                            append(description)
                            if (count > 0) {
                                append(" ${ResourceText.getString(R.string.otherPurchaseCountFormat, count)}")
                            }
                        })
                } else {
                    purchaseDescription.set(review.purchaseDescription)
                }
            }
        }

        /**
         * On first layout, text that is not ellipsized counts as expanded and gets the suffix at
         * once. Expanding by hand forces it. Later ellipsis changes are ignored.
         */
        private val ellipsizeListener = object : EllipsizingTextView.EllipsizeListener {
            override fun onEllipsizeChanged(ellipsized: Boolean) {
            }

            override fun onInitialLayout(ellipsized: Boolean) {
                purchaseExpanded.set(!ellipsized)
            }

            override fun onExpand(view: EllipsizingTextView) {
                purchaseExpanded.set(true)
            }
        }

        val comment2: LiveData<String>
            get() = comment

        /**
         * Accepts null, which clears the value seen through comment2.
         */
        fun setComment(comment: String?) {
            this.comment.value = comment
        }

        fun getPurchaseDescription2(): ObservableField<String> = purchaseDescription

        fun getPurchaseVerification(): ObservableBoolean = purchaseVerification

        fun getPurchaseExpanded(): ObservableBoolean = purchaseExpanded

        fun getEllipsizeListener(): EllipsizingTextView.EllipsizeListener = ellipsizeListener

        fun getPurchaseCount2(): ObservableField<Int> = purchaseCount

        override fun toString(): String = "Content(review=$review)"
    }

    data class MediaModel(
        val media: Media
    ) : ReviewModel("photo") {

        override fun toString(): String = "Media(media=$media)"
    }

    data class BottomModel(val review: Review, private val replyCount: Int) : ReviewModel("bottom") {
        /**
         * Writing liked or likesCount directly does not refresh replyHeader; updateLikeState does
         * both.
         */
        val liked = MutableLiveData<Boolean>(review.liked)
        private val replyEnabled = MutableLiveData<Boolean>(true)
        val likesCount = MutableLiveData<Int>(review.likesCount)
        private val likers = MutableLiveData<List<User>>()
        /**
         * Stays null until likers are set from a non-empty list.
         */
        private val replyHeader = MutableLiveData<LikeSummary?>()
        /**
         * True only when media is non-null and has at least one item.
         */
        private val hasMedia = MutableLiveData<Boolean>(!review.media.isNullOrEmpty())
        /**
         * Read from review.blind, while createModels picks the blind row from blindedAt.
         */
        private val blind = MutableLiveData<Boolean>(review.blind)
        val replyCountState = MutableLiveData<Int>(replyCount)

        /**
         * Reads likesCount at call time, so callers set the count first. With a total of 5 and
         * first liker "A", this gives LikeSummary("A", 4). A total of 0 stays 0. An empty list
         * leaves the old header in place.
         */
        private fun updateReplyHeader(users: List<User>) {
            val total = likesCount.value ?: 0
            users.firstOrNull()?.let { most ->
                replyHeader.value = LikeSummary(
                    most.name.orEmpty(),
                    if (total > 0) total - 1 else total
                )
            }
        }

        /**
         * When user is null, this matches only candidates whose uid is null.
         */
        private fun isSameUser(user: User?, candidate: User): Boolean {
            return candidate.uid == user?.uid
        }

        fun create(review: Review, replyCount: Int): BottomModel {
            return BottomModel(review, replyCount)
        }

        /**
         * Copies this model's current likers onto a fresh model built from the new review. The
         * header is recomputed with the new review's likesCount. Liked, reply-enabled and
         * reply-count changes made on this model are not carried over.
         */
        fun createWithLikers(review: Review, replyCount: Int): BottomModel {
            val likerList = likers.value ?: emptyList()
            return create(review, replyCount).apply { setLikers(likerList) }
        }

        fun getBlind(): LiveData<Boolean> {
            return blind
        }

        fun getHasMedia(): LiveData<Boolean> {
            return hasMedia
        }

        fun getReplyEnabled(): LiveData<Boolean> {
            return replyEnabled
        }

        fun setReplyEnabled(enabled: Boolean) {
            replyEnabled.value = enabled
        }

        fun setLikers(users: List<User>) {
            // Only three likers are kept. The header uses the first user, who is the same one the
            // cut list starts with.
            likers.value = users.take(3)
            updateReplyHeader(users)
        }

        fun getLikers(): LiveData<List<User>> {
            return likers
        }

        fun getLiked(): LiveData<Boolean> {
            return liked
        }

        fun getLikesCount(): LiveData<Int> {
            return likesCount
        }

        fun getReplyCountState(): LiveData<Int> {
            return replyCountState
        }

        // Distinct names for Java callers: getLiked, getLikesCount and getReplyCountState each
        // exist twice on the JVM (the property getter and the function above).
        fun likedData(): LiveData<Boolean> = liked

        fun likesCountData(): LiveData<Int> = likesCount

        fun replyCountData(): LiveData<Int> = replyCountState

        /**
         * Removes me, then puts me in front if liked. For likers [B,C,D] and a like by A, the list
         * becomes [A,B,C,D], is stored as [A,B,C], and the header shows A with count minus one. A
         * negative likesCount leaves the stored count unchanged.
         */
        fun updateLikeState(liked: Boolean, me: User?, likesCount: Int) {
            val currentLikers = likers.value ?: emptyList()
            val updatedLikers = currentLikers.toMutableList()
            updatedLikers.removeAll { existing ->
                isSameUser(me, existing)
            }
            if (liked && me != null) {
                updatedLikers.add(0, me)
            }
            if (likesCount >= 0) {
                this.likesCount.value = likesCount
            }
            this.liked.value = liked
            likers.value = updatedLikers.take(3)
            updateReplyHeader(updatedLikers)
        }

        fun setReplyCount(count: Int) {
            // Negative counts are stored as 0.
            replyCountState.value = count.coerceAtLeast(0)
        }

        fun getReplyHeader(): LiveData<LikeSummary?> = replyHeader

        override fun toString(): String = "Bottom(review=$review, replyCount=$replyCount)"
    }

    data class BlindModel(val review: Review) : ReviewModel("blind") {

        override fun toString(): String = "Blind(review=$review)"
    }

    companion object {

        /**
         * A null review gives an empty list. The order is writer, then blind or content with
         * media, then bottom. A passed bottom only supplies its likers to a new BottomModel.
         */
        fun createModels(review: Review?, replyCount: Int = 0, bottom: BottomModel? = null): List<ReviewModel> {
            return mutableListOf<ReviewModel>().apply {
                review?.let { r ->
                    add(WriterModel(r.user))

                    if (r.blindedAt != null) {
                        add(BlindModel(r))
                    } else {
                        add(ContentModel(r))
                        // sortedWith keeps the original order among videos and among the other
                        // items.
                        r.media?.sortedWith(MediaTypeComparator())?.forEach {
                            add(
                                MediaModel(
                                    it
                                )
                            )
                        }
                    }

                    if (bottom != null) {
                        add(bottom.createWithLikers(r, replyCount))
                    } else {
                        add(BottomModel(r, replyCount))
                    }
                }
            }
        }

        /**
         * A null list gives an empty list. Rows that are not the writer row are kept as the same
         * instances.
         */
        fun replaceWriter(models: List<ReviewModel>?, user: User): List<ReviewModel> {
            return mutableListOf<ReviewModel>().apply {
                models?.forEach { m ->
                    if (m is WriterModel) {
                        add(m.withWriter(user))
                    } else {
                        add(m)
                    }
                }
            }
        }

        // Orders videos ahead of other media.
        internal class MediaTypeComparator : Comparator<Media> {
            /**
             * Booleans compare false before true, and the arguments are swapped. If o1 is a video
             * and o2 is not, the result is -1, so o1 comes first.
             */
            override fun compare(o1: Media, o2: Media): Int {
                return compareValues(o2.getMediaType() == MediaType.VIDEO, o1.getMediaType() == MediaType.VIDEO)
            }
        }
    }
}
