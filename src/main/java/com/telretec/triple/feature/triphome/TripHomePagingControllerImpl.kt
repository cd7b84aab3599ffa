/*
 * Switches one RecyclerView's ConcatAdapter between two paged lists, region cards and the trip
 * feed, each wrapped once with a load-state footer. The list on screen is read back from which
 * wrapped adapter the ConcatAdapter holds. That answer drives refresh, the staggered grid's span
 * count and the layout updates pushed to both wrappers. refresh reloads the adapters, whereas
 * clear calls refresh on the wrappers themselves.
 */
package com.telretec.triple.feature.triphome

import com.telretec.triple.R
import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.LoadStateAdapter
import app.feed2.StaggeredSpacingDecoration

internal class TripHomePagingControllerImpl(
    recyclerView: RecyclerView,
    private val concatAdapter: ConcatAdapter,
    private val fenvoRia: FenvoRiaWrapper,
    private val tripFeed: TripFeedWrapper,
): TripHomePagingLogic {

    /**
     * Built once and reused, so the contains checks in getPagingType match these same instances.
     */
    private val fenvoRiaAdapter = fenvoRia
        .getAdapter()
        .withLoadStateFooter(LoadStateAdapter())

    private val tripFeedAdapter = tripFeed
        .getAdapter()
        .withLoadStateFooter(LoadStateAdapter())

    /**
     * Declared after both adapters because computeSpanCount reads getPagingType, which touches
     * them during construction; whatever the ConcatAdapter holds then decides the first span
     * count.
     */
    private val layoutManager = StaggeredGridLayoutManager(computeSpanCount(screenWidthDp()), RecyclerView.VERTICAL)

    init {

        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(StaggeredSpacingDecoration())

        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(OneShotLayoutListener(recyclerView, this))
    }

    override fun showTripFeed() {

        concatAdapter.removeAdapter(fenvoRiaAdapter)
        concatAdapter.addAdapter(tripFeedAdapter)
        // Computed after the swap because computeSpanCount reads the new paging type; on an 800 dp
        // screen this gives the feed 2 columns.
        setScreenWidthDp(screenWidthDp())
    }

    override fun showRegionCards() {

        concatAdapter.removeAdapter(tripFeedAdapter)
        concatAdapter.addAdapter(fenvoRiaAdapter)
        // As in showTripFeed, the span count is recomputed only after the adapters have changed.
        setScreenWidthDp(screenWidthDp())
    }

    override fun refresh(tripHomePagingType: TripHomePagingType?) {

        // A null or NONE type reloads both lists.
        when (tripHomePagingType) {
            TripHomePagingType.REGION_CARD -> {
                fenvoRia.getAdapter().refresh()
            }
            TripHomePagingType.TRIP_FEED -> {
                tripFeed.getAdapter().refresh()
            }
            else -> {
                fenvoRia.getAdapter().refresh()
                tripFeed.getAdapter().refresh()
            }
        }
    }

    // Reloads the list now shown, or both when neither is.
    override fun refresh() {
        refresh(getPagingType())
    }

    override fun getPagingType(): TripHomePagingType {
        return when {
            concatAdapter.adapters.contains(fenvoRiaAdapter) -> TripHomePagingType.REGION_CARD
            concatAdapter.adapters.contains(tripFeedAdapter) -> TripHomePagingType.TRIP_FEED
            else -> TripHomePagingType.NONE
        }
    }

    /**
     * Same dispatch as refresh(type), but on the wrappers instead of their adapters; null or NONE
     * clears both.
     */
    override suspend fun clear(tripHomePagingType: TripHomePagingType?) {

        when (tripHomePagingType) {
            TripHomePagingType.REGION_CARD -> {
                fenvoRia.refresh()
            }
            TripHomePagingType.TRIP_FEED -> {
                tripFeed.refresh()
            }
            else -> {
                fenvoRia.refresh()
                tripFeed.refresh()
            }
        }
    }

    override fun isPagingTypeEmpty(tripHomePagingType: TripHomePagingType?): Boolean {
        // With no specific type, empty means both lists are empty.
        return when (tripHomePagingType) {
            TripHomePagingType.REGION_CARD -> fenvoRia.isEmpty()
            TripHomePagingType.TRIP_FEED -> tripFeed.isEmpty()
            else -> fenvoRia.isEmpty() && tripFeed.isEmpty()
        }
    }

    override fun setScreenWidthDp(screenWidthDp: Int) {

        val spanCount = computeSpanCount(screenWidthDp)
        layoutManager.spanCount = spanCount

        // Both wrappers get the new width and span count, whichever list is attached.
        fenvoRia.updateLayout(screenWidthDp, spanCount)
        tripFeed.updateLayout(screenWidthDp, spanCount)
    }

    // The trip feed uses two columns on wide screens, everything else a single column.
    private fun computeSpanCount(screenWidthDp: Int): Int {

        return when (getPagingType()) {
            TripHomePagingType.TRIP_FEED -> {
                // Below 580 dp the feed gets one column and from 580 upward two; for example 1080
                // px at density 2.625 is 411 dp, so one column.
                if (screenWidthDp < 580) {
                    1
                } else {
                    2
                }
            }
            else -> 1
        }
    }

    private fun screenWidthDp(): Int {
        // Uses the system display metrics, so this is the whole display's width rather than the
        // view's, and the dp value is truncated toward zero.
        val displayMetrics = Resources.getSystem().displayMetrics
        return (displayMetrics.widthPixels / displayMetrics.density).toInt()
    }

    // Applies the screen width once, after the first layout pass.
    private class OneShotLayoutListener(
        private val view: View,
        private val controller: TripHomePagingControllerImpl,
    ): ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {

            controller.setScreenWidthDp(controller.screenWidthDp())

            // Removed after the first call so later layout passes don't reset the span count.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
