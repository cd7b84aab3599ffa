/*
 * Loads the user's own review ratings for past or today's plan cards around a focused position and
 * writes them into each card's rating field. onItemFocused queues the focused card and up to ten
 * cards on each side in pendingReviewItems, then fetchReviewRatings requests them on the IO
 * dispatcher within the activity's lifecycle scope. Results are cached in reviewRatings by
 * resourceId, and cards already cached take their rating from there instead of being queued.
 * onReviewEvent writes changed or deleted ratings into the same cache and into all matching cards.
 */
package talvevex

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.extension2.orZero
import app.feature.title.PlanDragAdapter
import app.logic.ReviewLogic
import app.event3.ReviewEvent
import app.feature.selection.PlanItem
import app.feature.selection.PlanCardModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TripPlanReviewPointLogic(private val context: Context,
                               val reviewLogic: ReviewLogic,
                               private val plansAdapter: PlanDragAdapter) {

    companion object

    /**
     * The cast throws if the context is not an AppCompatActivity.
     */
    private val activity = context as AppCompatActivity

    // 取得済みの評価（キーは項目のtitle）
    private val reviewRatings = HashMap<String, Int>()
    // 評価の取得待ちの項目
    private val pendingReviewItems = HashSet<PlanCardModel>()

    fun onReviewEvent(reviewEvent: ReviewEvent) {
        val placeId = reviewEvent.objectId
        // A DELETE event, or an event with no value, stores 0.
        val rating = if (reviewEvent.type == ReviewEvent.Type.DELETE) {
            0
        } else {
            reviewEvent.value?.rating ?: 0
        }
        // An event without objectId changes neither the cache nor any card.
        placeId ?: return
        reviewRatings[placeId] = rating
        // Every card with that resourceId is updated, not only the first match.
        val mutableItems = plansAdapter.getItems().filterIsInstance<PlanCardModel>().filter {
            it.resourceId == placeId
        }
        mutableItems.forEach {
            it.rating.set(rating)
        }
    }

    fun onItemFocused(position: Int) {
        val focusedItem = plansAdapter.getItem(position)
        // Neighbours are queued and a request is made only when the focused card itself was newly
        // queued; a cached, already pending or non-reviewable focus does nothing further.
        if (queueItemIfReviewable(focusedItem)) {
            // 前後10件も合わせて取得対象にする
            queueReviewableRange((position - 10).coerceAtLeast(0), position - 1)
            // For position 3 in 8 items the ranges are 0..2 and 4..7; at position 0 the first
            // range is 0..-1, which is empty.
            queueReviewableRange(position + 1, (position + 10).coerceAtMost(plansAdapter.itemCount - 1))
            fetchReviewRatings()
        }
    }

    private fun queueReviewableRange(start: Int, end: Int) {
        for (i in start..end) {
            queueItemIfReviewable(plansAdapter.getItem(i))
        }
    }

    /**
     * 過去または今日の項目を評価の取得対象に追加する。
     * 新たに追加した場合のみtrueを返す。
     */
    private fun queueItemIfReviewable(item: PlanItem?): Boolean {
        // Only non-selectable cards marked past or today qualify, and a card without resourceId is
        // skipped.
        if (item is PlanCardModel && !item.isSelectable() && (item.past.get() || item.today.get())) {
            val placeId = item.resourceId ?: return false
            if (reviewRatings.containsKey(placeId)) {
                // A cached rating is applied at once and the card is not queued.
                item.rating.set(reviewRatings[placeId].orZero().toInt())
                return false
            }

            // Duplicate detection relies on PlanCardModel's equals and hashCode.
            if (!pendingReviewItems.contains(item)) {
                pendingReviewItems.add(item)
                return true
            }
        }
        return false
    }

    /**
     * 取得待ちの項目の評価値を取得します。
     * getMyReviewRatingsでリクエスト対象の評価を受け取り、対象の項目の評価を更新します。
     */
    private fun fetchReviewRatings() {
        activity.lifecycleScope.launch {
            if (pendingReviewItems.isEmpty()) return@launch
            try {
                // Snapshotting and clearing before the suspending call lets cards queued during
                // the request go into a later batch.
                val reviewItems = pendingReviewItems.toSet()
                pendingReviewItems.clear()
                // distinct drops repeated type and id pairs when several cards share a place; a
                // null resourceType throws here and is caught below.
                val params = reviewItems.map { it.resourceType!! to it.resourceId!! }.distinct()
                val ratings = withContext(Dispatchers.IO) { reviewLogic.getMyReviewRatings(params) }
                ratings.forEach {
                    // Each returned key is matched by resourceId against the snapshot, so every
                    // card for that place gets the value.
                    reviewItems.filter { review ->
                        review.resourceId == it.key
                    }.forEach { item ->
                        item.rating.set(it.value)
                        reviewRatings[it.key] = it.value
                    }
                }
            }
            catch (e: Exception) {
                // A failed batch is only logged; its cards were already removed from the pending
                // set.
                Timber.i(e)
            }
        }
    }
}
