/*
 * Picks which feed video should play after a scroll, given the one playing now. It reads
 * orientation and the visible range from the layout manager, then tries a candidate that depends
 * on orientation. Next it keeps the current video while it stays visible enough, and last it takes
 * the first visible playable holder.
 */
package app.feed

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.media3.PlaybackController
import app.media3.PlaybackViewHolder

/**
 * 피드 스크롤 시 재생할 비디오를 결정한다.
 *
 * 비디오가 담긴 컨테이너 뷰가 [playRatio] 이상 가시화 된 경우 재생하고,
 * 뷰가 재생되고 있을 때는 [stopRatio] 미만으로 가시화 되어야 정지한다.
 *
 * @param playRatio 재생을 시작해야 할 가시화 비율
 * @param stopRatio 정지해야 할 가시화 비율
 */
class VideoPlaybackSelector(
    private val playRatio: Float,
    private val stopRatio: Float
): PlaybackController {

    override fun getPlaybackHolder(
        currentPlaying: PlaybackViewHolder?,
        recyclerView: RecyclerView
    ): PlaybackViewHolder? {
        // Any other layout manager is treated as a vertical list.
        val isHorizontal = when (val lm = recyclerView.layoutManager) {
            is LinearLayoutManager -> lm.getOrientation() == RecyclerView.HORIZONTAL
            is StaggeredGridLayoutManager -> lm.getOrientation() == RecyclerView.HORIZONTAL
            else -> false
        }
        val firstItem = firstVisiblePosition(recyclerView)
        val lastItem = lastVisiblePosition(recyclerView)
        val totalCount = recyclerView.adapter?.itemCount ?: 0
        val isAtTop = firstItem == 0
        // The >= 0 check matters when nothing is visible in an empty list: lastItem and totalCount
        // - 1 would both be -1 and match.
        val isAtBottom = lastItem >= 0 && lastItem == totalCount - 1

        if (isHorizontal) {
            // 가로 목록은 보이는 아이템 중 재생 가능한 첫 번째를 우선한다.
            for (i in firstItem..lastItem) {
                holderAt(recyclerView, i)?.let { vh ->
                    if (vh.url != null && visibleRatio(vh) >= playRatio) {
                        return vh
                    }
                }
            }
        } else {
            // 세로 목록은 맨 위 또는 맨 아래 아이템을 우선한다.
            if (isAtTop) {
                // Unlike the other scans, the top and bottom checks do not require a url.
                holderAt(recyclerView, firstItem)?.let { vh ->
                    if (visibleRatio(vh) >= playRatio) return vh
                }
            }
            if (isAtBottom) {
                holderAt(recyclerView, lastItem)?.let { vh ->
                    if (visibleRatio(vh) >= playRatio) return vh
                }
            }
        }

        // With playRatio 0.7 and stopRatio 0.3, a playing video at 0.5 visibility keeps playing,
        // while a new one at 0.5 would not start.
        currentPlaying?.let { vh ->
            if (visibleRatio(vh) >= stopRatio) return vh
        }
        for (i in firstItem..lastItem) {
            holderAt(recyclerView, i)?.let { vh ->
                if (vh.url != null && visibleRatio(vh) >= playRatio) {
                    return vh
                }
            }
        }
        // Reached when no visible holder has a url and at least playRatio visibility.
        return null
    }

    private fun visibleRatio(container: PlaybackViewHolder): Float {
        val playerView = container.playerView ?: return 0f
        val fullArea = playerView.width * playerView.height
        val rect = Rect()
        // getLocalVisibleRect is false when the view is fully off screen, and fullArea > 0 avoids
        // dividing by zero before layout. Example: 1000x500 with 1000x250 showing gives 0.5.
        return if (playerView.getLocalVisibleRect(rect) && fullArea > 0) {
            (rect.height() * rect.width()).toFloat() / fullArea
        } else {
            0f
        }
    }

    /**
     * Staggered grids report one position per span; this takes the first span's value, and other
     * managers give -1.
     */
    private fun firstVisiblePosition(rv: RecyclerView): Int {
        val lm = rv.layoutManager
        return when (lm) {
            is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findFirstVisibleItemPositions(null).firstOrNull() ?: -1
            else -> -1
        }
    }

    /**
     * For staggered grids this takes the largest position across spans.
     */
    private fun lastVisiblePosition(rv: RecyclerView): Int {
        val lm = rv.layoutManager
        return when (lm) {
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            else -> -1
        }
    }

    private fun holderAt(rv: RecyclerView, position: Int): PlaybackViewHolder? {
        return rv.findViewHolderForAdapterPosition(position) as? PlaybackViewHolder
    }
}
