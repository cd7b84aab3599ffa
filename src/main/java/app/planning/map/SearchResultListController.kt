/*
 * Manages the search result list and the preset lists on the POI map screen: their visibility, top
 * padding and margin, scroll reporting and item highlighting. At construction, one TouchListener
 * is attached to both the preset POI list and the result list. It locks the bottom sheet through
 * LockableBottomSheetBehavior when a drag starts on a list while the sheet is not expanded. It
 * releases the lock when the gesture ends or the list reaches an edge. The ScrollListener is
 * attached while the results use the search padding: expandResultsPadding adds it and
 * collapseResultsPadding removes it.
 */
package app.planning.map

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.animation.ViewAnimator
import app.animation2.animateInt
import app.binding.setTopMargin
import databinding.ActivitySearchPoiMapBinding
import app.di2.ColorResources
import app.di2.DimenRes
import app.extension.dpToPxInt
import app.extension.getDimensionPixelSize2
import app.extension2.safelyLaunch
import capture.ScrollHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telretec.triple.feature.searchpoi.map.SearchPoiMapActivity
import com.telretec.triple.view.widget.LockableBottomSheetBehavior
import androidx.core.content.ContextCompat as DrawableUtils
import kotlinx.coroutines.delay

class SearchResultListController(
    private val binding: ActivitySearchPoiMapBinding,
    private val activity: SearchPoiMapActivity,
    private val searchLayoutBehavior: LockableBottomSheetBehavior<ConstraintLayout>,
    private val onScrollToTop: () -> Unit,
    private val onScrollToBottom: () -> Unit
) {

    /*
    ******************************** general *******************************************
     */

    private val touchListener by lazy { TouchListener() }

    /**
     * A single instance is kept, so removeScrollListener removes the same listener that
     * addScrollListener added.
     */
    private val scrollListener by lazy { ScrollListener() }

    /*
    ******************************** init *******************************************
     */

    init {
        // Both lists share one TouchListener, so its locked flag covers a gesture on either list.
        binding.presetPoiRecyclerView.addOnItemTouchListener(touchListener)
        binding.searchResultRecyclerView.addOnItemTouchListener(touchListener)
    }

    /*
    ******************************** public *******************************************
     */

    fun addScrollListener() {
        binding.searchResultRecyclerView.addOnScrollListener(scrollListener)
    }

    fun animateResultsToBottom() {

        fun setOffset(value : Int) {
            setResultsEndOffset(value)
        }

        // Starts from the list's current top margin. If the layout params are not
        // MarginLayoutParams, the start falls back to 0.
        val startMargin = (binding.searchResultRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val endMargin = activity.getDimensionPixelSize2(DimenRes.searchResultTopMargin)

        // Each animated value is written as the list's top margin, ending at the
        // searchResultTopMargin dimension.
        activity.animateInt(startMargin, endMargin, {
            setOffset(it)
        })
    }

    fun animateResultsToTop() {

        fun setOffset(value: Int) {
            setResultsTopOffset(value)
        }

        val startMargin = (binding.searchResultRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val endMargin = 0

        // Moves the top margin from its current value to 0.
        activity.animateInt(startMargin, endMargin, {
            setOffset(it)
        })
    }

    fun blinkItemAt(recyclerView: RecyclerView, targetPosition: Int) {
        // Runs in the activity's lifecycleScope: it scrolls to the position, waits 300 ms, then
        // looks up the item view. If there is no layout manager, or no view is laid out at that
        // position yet, the coroutine returns without blinking.
        activity.lifecycleScope.safelyLaunch {
            ScrollHelper.scrollToPosition(recyclerView, targetPosition)

            delay(300)

            val layoutManager = recyclerView.layoutManager ?: return@safelyLaunch
            val item = layoutManager.findViewByPosition(targetPosition) ?: return@safelyLaunch
            val color = DrawableUtils.getColor(activity, ColorResources.blinkHighlight)

            // The highlight colour is resolved against the activity and blinked with a repeat
            // count of 2.
            ViewAnimator.blink(item, color, repeatCount = 2)
        }
    }

    fun collapseResultsPadding(needScrollTop: Boolean) {
        val list = binding.searchResultRecyclerView

        // Scrolling and animation are stopped before the early return, so this happens even when
        // the padding already matches.
        list.stopScroll()
        list.clearAnimation()

        // MAP_TOP_PADDING is 0 dp, so this returns when the list has no top padding.
        if (list.paddingTop == MAP_TOP_PADDING) {
            return
        }

        list.setPadding(0, MAP_TOP_PADDING, 0, 0)

        // Scrolling to position 0 happens only after a real padding change, and only when the
        // caller asks for it.
        if (needScrollTop) {
            list.scrollToPosition(0)
        }

        // Scroll reports stop while the results use the map padding.
        removeScrollListener()
    }

    fun expandResultsPadding(needScrollTop: Boolean) {
        val list = binding.searchResultRecyclerView

        list.stopScroll()
        list.clearAnimation()

        // This early return also skips addScrollListener, so the listener is not added again while
        // the padding is already at the search value.
        if (list.paddingTop == SEARCH_TOP_PADDING) {
            return
        }

        list.setPadding(0, SEARCH_TOP_PADDING, 0, 0)

        if (needScrollTop) {
            list.scrollToPosition(0)
        }

        addScrollListener()
    }

    fun hidePresetViews() {

        if (binding.presetTabRecyclerView.visibility == View.VISIBLE) {
            (binding.presetTabRecyclerView).visibility = View.GONE
        }

        if (binding.presetPoiRecyclerView.visibility == View.VISIBLE) {
            (binding.presetPoiRecyclerView).visibility = View.GONE
        }
    }

    fun hideSearchResults() {
        if (binding.searchResultRecyclerView.visibility == View.VISIBLE) {
            (binding.searchResultRecyclerView).visibility = View.GONE
        }
    }

    fun removeScrollListener() {
        binding.searchResultRecyclerView.removeOnScrollListener(scrollListener)
    }

    fun showPresetViews() {

        // The tab list is shown on its own; the early return below only skips the POI list.
        if (binding.presetTabRecyclerView.visibility != View.VISIBLE) {
            (binding.presetTabRecyclerView).visibility = View.VISIBLE
        }

        if (binding.presetPoiRecyclerView.visibility == View.VISIBLE) {
            return
        }

        (binding.presetPoiRecyclerView).visibility = View.VISIBLE
    }

    fun showSearchResults() {
        if (binding.searchResultRecyclerView.visibility == View.VISIBLE) {
            return
        }

        (binding.searchResultRecyclerView).visibility = View.VISIBLE
    }

    /*
    ******************************** private *******************************************
     */

    private fun setResultsTopOffset(value: Int) {
        binding.searchResultRecyclerView.setTopMargin(value.toFloat())
    }

    private fun setResultsEndOffset(value: Int) {
        binding.searchResultRecyclerView.setTopMargin(value.toFloat())
    }

    companion object Constants {
        /**
         * Both values are converted once, when the companion object is first used.
         */
        private val SEARCH_TOP_PADDING = 56.dpToPxInt()
        private val MAP_TOP_PADDING = 0.dpToPxInt()
    }

    // Locks the bottom sheet while a list is being dragged, unless the sheet is already expanded.
    inner class TouchListener : RecyclerView.OnItemTouchListener {

        /**
         * Records what this listener last passed to searchLayoutBehavior.setLocked.
         */
        private var locked = false

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        /**
         * Every branch returns false, so the list never hands the gesture to onTouchEvent. The
         * only effect is locking or unlocking the sheet.
         */
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new touch locks the sheet unless it is already locked or the sheet is
                    // fully expanded.
                    if (locked || searchLayoutBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        return false
                    }

                    setLocked(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Once the sheet expands during a drag, the lock is released and nothing
                    // further is checked.
                    if (searchLayoutBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        if (locked) {
                            setLocked(false)
                        }

                        return false
                    }

                    // Example: when the list sits at its top, canScrollUp is false. The list is
                    // then at an edge, so the check below passes and a held lock is released.
                    val canScrollUp = rv.canScrollVertically(-1)
                    val canScrollDown = rv.canScrollVertically(1)

                    if (canScrollUp && canScrollDown) {
                        return false
                    }

                    if (!locked) {
                        return false
                    }

                    setLocked(false)
                    return false
                }
                // The lock is released at the end of every gesture, including a cancelled one.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (locked) {
                        setLocked(false)
                    }
                }
            }

            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        private fun setLocked(value: Boolean) {
            // The behavior is updated first, then the local flag is updated to match it.
            searchLayoutBehavior.setLocked(value)
            locked = value
        }
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            when {
                // Positive dy means the content moved toward the end. For example, dy = 15 calls
                // onScrollToBottom, dy = -15 calls onScrollToTop, and any value from -10 to 10
                // calls neither.
                dy > 10 -> {
                    onScrollToBottom()
                }
                dy < -10 -> {
                    onScrollToTop()
                }
            }
        }
    }
}
