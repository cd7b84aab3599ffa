/*
 * Scroll and layout-change events on the RecyclerView run processVisibleItems. That pass maps the
 * provider's visible positions to bound view holders, asks each ImpressionItemProvider adapter for
 * a key and an option, and hands them to trackItemImpression. There, the checker's state decides
 * whether to report through the listener. Per-key maps remember whether the item is currently
 * counted, when it was last reported, and its cached option. Listeners live only while the view is
 * attached, and detaching wipes all state.
 */
package app.impression

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter as CardPagingSource

/**
 * Tracks impressions of the items of a [RecyclerView] as they scroll. An item counts as impressed
 * once it is visible enough according to its [ImpressionOption] and at least
 * [ImpressionTrackerConfig.impressionTimeThresholdInMillis] have passed since its last impression.
 */
class ImpressionTracker(
    private val recyclerView: RecyclerView,
    private val listener: ImpressionListener,
    private val config: ImpressionTrackerConfig = ImpressionTrackerConfig.getDefault(),
) {
    /**
     * Keyed by item key: an entry lasts until [clearImpressions] forgets its state.
     */
    private val impressedItems = HashMap<String, Boolean>()
    /**
     * Holds the time of the last report for each key. It survives disappearances, so the time
     * threshold spaces out repeat reports.
     */
    private val impressionTimes = HashMap<String, Long>()
    /**
     * The option is fetched from the adapter once per key and reused until cleared, so later
     * changes to getItemOption for the same key go unseen.
     */
    private val impressionOptions = HashMap<String, ImpressionOption>()

    private val visibilityChecker = ImpressionVisibilityChecker(config)

    private var visibleItemsProvider: VisiblePositionProvider = visiblePositionProvider(recyclerView)

    private val orientation by lazy { recyclerView.getRecyclerViewOrientation() }

    /**
     * Listeners are registered now if the view is already attached, and again on every later
     * attach, because the attach callback only fires for future attaches. Detaching removes both
     * listeners and wipes the maps, so a re-attached list reports its items afresh.
     */
    init {
        val scrollListener = ImpressionScrollListener(recyclerView) { processVisibleItems() }
        if (recyclerView.isAttachedToWindow) {
            recyclerView.addOnScrollListener(scrollListener)
            recyclerView.addOnLayoutChangeListener(scrollListener)
        }
        recyclerView.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    recyclerView.addOnScrollListener(scrollListener)
                    recyclerView.addOnLayoutChangeListener(scrollListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    recyclerView.removeOnScrollListener(scrollListener)
                    recyclerView.removeOnLayoutChangeListener(scrollListener)
                    clearImpressions()
                }
            },
        )
    }

    private fun notifyItemVisible(
        adapter: RecyclerView.Adapter<*>,
        position: Int,
    ) {
        listener.onItemImpressed(adapter, position)
        // With nested impressions on, the reported row's item is looked up in the current list or
        // the paging snapshot and refreshed if it is Refreshable. An out-of-range position yields
        // null, and nothing happens.
        if (config.nestedImpressEnabled) {
            when (adapter) {
                is ListAdapter<*, *> -> adapter.currentList.getOrNull(position) as? Refreshable
                is CardPagingSource<*, *> -> adapter.snapshot().items.getOrNull(position) as? Refreshable
                else -> null
            }?.refresh()
        }
    }

    private fun trackItemImpression(
        holder: RecyclerView.ViewHolder,
        key: String,
        option: ImpressionOption,
        position: Int,
    ) {
        // 2: visible, 3: disappeared
        when (
            visibilityChecker.getVisibilityState(
                holder.itemView,
                option,
                orientation,
            )
        ) {
            2 -> {
                if (!impressedItems.getOrDefault(key, false)) {
                    val currentTime = System.currentTimeMillis()
                    val lastImpressionTime = impressionTimes.getOrDefault(key, 0L)

                    // The first report always passes because a missing time defaults to 0. With
                    // the default of 2,000 ms, an item reported at 10,000 that reappears at 11,500
                    // is skipped and stays uncounted, so a pass at 12,100 reports it.
                    if (currentTime - lastImpressionTime >= config.impressionTimeThresholdInMillis) {
                        impressedItems[key] = true
                        impressionTimes[key] = currentTime
                        // bindingAdapter is non-null here because processVisibleItems only calls
                        // this method for holders whose bindingAdapter is an
                        // ImpressionItemProvider.
                        notifyItemVisible(holder.bindingAdapter!!, position)
                    }
                }
            }

            // Only this state resets the flag. Partial visibility leaves a counted item counted,
            // so it must fall to the disappearance threshold before it can be reported again.
            3 -> {
                impressedItems[key] = false
            }
        }
    }

    private fun processVisibleItems() {
        // While the provider is EmptyVisiblePositions, it is looked up again on every pass, so a
        // provider that becomes available later gets picked up.
        if (visibleItemsProvider is EmptyVisiblePositions) {
            visibleItemsProvider = visiblePositionProvider(recyclerView)
        }
        val visibleItemViewHolders =
            visibleItemsProvider.getVisiblePositions().mapNotNull { position ->
                recyclerView.findViewHolderForAdapterPosition(position)
            }

        visibleItemViewHolders.forEach { holder ->
            val adapter = holder.bindingAdapter
            if (adapter is ImpressionItemProvider) {
                // The position is relative to the binding adapter, which matches what getItemKey
                // receives. Holders without a binding position report NO_POSITION and are skipped.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val key = adapter.getItemKey(position)
                    val option =
                        impressionOptions.getOrPut(key) {
                            adapter.getItemOption(position)
                        }
                    trackItemImpression(holder, key, option, position)
                }
            }
        }
    }

    fun clearImpressions() {
        impressedItems.clear()
        impressionTimes.clear()
        impressionOptions.clear()
    }

    fun markImpressed(key: String) {
        // Clears the counted flag but keeps the last report time, so the item can be reported
        // again once it is visible and the time threshold has passed.
        impressedItems[key] = false
    }

    fun refresh() = processVisibleItems()

    class ImpressionScrollListener(
        recyclerView: RecyclerView,
        private val processEvents: () -> Unit,
    ) : RecyclerView.OnScrollListener(),
        View.OnLayoutChangeListener {
        // Orientation is read once, when the listener is built.
        private val orientation = recyclerView.getRecyclerViewOrientation()

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            processEvents()
        }

        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Only changes along the scroll axis trigger a pass. In a vertical list, a height
            // change from 800 to 600 px triggers one, a width-only change does not, and any other
            // orientation value never does.
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    if (left != oldLeft || right != oldRight) {
                        processEvents()
                    }
                }

                RecyclerView.VERTICAL -> {
                    if (top != oldTop || bottom != oldBottom) {
                        processEvents()
                    }
                }
            }
        }
    }
}
