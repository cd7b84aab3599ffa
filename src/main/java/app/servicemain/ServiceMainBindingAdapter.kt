/*
 * Data-binding adapters for the service main screen that format trip dates and status, animate an
 * expand arrow, and fill each section RecyclerView. Every list adapter is created on the first
 * binding and reused, so later bindings only submit new lists. The clips and magazine lists also
 * start video autoplay once attached to a lifecycle owner, and switch it on or off as the
 * visibility flow emits. The clips binding writes its scroll position back into its card model and
 * restores it after each list update.
 */
package app.servicemain

import com.telretec.triple.R
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.InventoryItemListener
import app.actions.PostCurationListener
import app.config.TripDateRange
import app.di2.ResourceIds2
import app.di2.ViewIds
import app.extension.doOnAttached
import app.extension.getStringFormatted
import app.extension.getStringRes
import app.extension2.safelyLaunch
import app.ui.common.VisibilitySource
import com.telretec.triple.api.model.response.Section
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.flow.collectLatest

/**
 * Month and day without zero padding, then the short weekday name in parentheses; the weekday text
 * follows the default locale.
 */
private val dateFormat = java.time.format.DateTimeFormatter.ofPattern("M.d(E)")

private fun RecyclerView.scrollToStart() = smoothScrollToPosition(0)

@BindingAdapter("tripDate")
fun TextView.setTripDateText(trip: Trip) {
    // A single-day trip shows one formatted date; otherwise the start and end dates are joined
    // with " - ".
    val range = TripDateRange(trip)
    val text = if (range.isSingleDay) {
        range.startDate.format(dateFormat)
    } else {
        "${range.startDate.format(dateFormat)} - ${range.endDate.format(dateFormat)}"
    }
    this.text = text
}

@BindingAdapter("tripStatus")
fun TextView.setTripStatusText(trip: Trip) {
    // END and ING map to fixed strings; any other status formats dateInterval into
    // TRIP_DATE_INTERVAL, or shows an empty string when the interval is null.
    val text = when (trip.status) {
        Trip.TripStatus.END -> getStringRes(R.string.TRIP_STATUS_END)
        Trip.TripStatus.ING -> getStringRes(R.string.TRIP_STATUS_ING)
        else -> {
            val formatId = R.string.TRIP_DATE_INTERVAL
            trip.dateInterval?.let { getStringFormatted(formatId, it) } ?: ""
        }
    }
    this.text = text
}

@BindingAdapter("arrowDown")
fun ImageView.animateArrow(arrowDown: Boolean) {
    // Rotates from 0 to -180 when arrowDown is true, otherwise to 180.
    app.animation.ViewAnimator.rotate(0, if (arrowDown) -180 else 180, this, object : app.animation.NoOpAnimationListener() {
        override fun onAnimationEnd(animation: android.view.animation.Animation) {
            // Clearing the animation and setting a static drawable keeps the final orientation
            // once the rotation ends.
            this@animateArrow.animation = null
            this@animateArrow.setImageResource(if (arrowDown) app.di2.DrawableResources.ARROW_UP else app.di2.DrawableResources.ARROW_DOWN)
        }
    })
}

@BindingAdapter("clips", "clipListener", "clipsVisibilityProvider")
fun RecyclerView.setClips(
    clips: ClipsSectionUiModel.ClipsCard,
    handler: PostCurationListener,
    provider: VisibilitySource,
) {
    // The adapter and the autoplay observer are set up only on the first binding, so rebinding
    // does not start a second observer.
    if (adapter == null) {
        adapter = app.feed.adapter.MixedAdapter(handler)
        doOnAttached { observeClips(this, provider, it) }
    }

    // replace the scroll listener left from a previous binding
    (getTag(R.id.CLIPS_SCROLL_LISTENER) as? RecyclerView.OnScrollListener)?.let { removeOnScrollListener(it) }

    // Each scroll saves the first visible position and its left edge relative to paddingStart into
    // the card. For example, a child at left -40 with paddingStart 16 stores -56. Without a
    // LinearLayoutManager the position is 0 and the offset is -paddingStart.
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val lm = recyclerView.layoutManager as? LinearLayoutManager
            val pos = lm?.findFirstVisibleItemPosition() ?: 0
            val currentChild = lm?.findViewByPosition(pos)
            clips.selectedIndex = pos
            clips.scrollIndex = (currentChild?.left ?: 0) - recyclerView.paddingStart
        }
    }
    // The tag keeps this listener so the next binding can remove it before adding its own.
    setTag(R.id.CLIPS_SCROLL_LISTENER, listener)
    addOnScrollListener(listener)

    (adapter as? app.feed.adapter.MixedAdapter)?.submitList(clips.items) {
        (layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(clips.selectedIndex, clips.scrollIndex)
    }
}

private fun observeClips(recyclerView: RecyclerView, provider: VisibilitySource, owner: LifecycleOwner) {
    // Runs in the owner's lifecycle scope, so the player helper lives as long as that scope.
    owner.lifecycleScope.safelyLaunch {
        val ctx = recyclerView.context
        // Clips and magazines use separate named caches.
        val dataSourceFactory = app.media3.CacheFactory.getCache(ctx, app.media3.CacheFactory.CacheName.SERVICE_MAIN_CLIP)
        val autoPlayAssistant = app.media3.VideoAutoPlayAssistant(
            context = ctx,
            recyclerView = recyclerView,
            targetPlayerChooser = app.feed.VideoPlaybackSelector(playRatio = 1f, stopRatio = 0.8f),
            cache = dataSourceFactory,
            config = app.media3.PlaybackConfig(enablePlaybackPositionCache = false),
        )
        // collectLatest cancels the handling of an earlier visibility value when a newer one
        // arrives.
        provider.observeVisibility().collectLatest { visible ->
            if (visible) {
                autoPlayAssistant.enableAutoPlay()
            } else {
                autoPlayAssistant.disableAutoPlay()
            }
        }
    }
}

@BindingAdapter("featuredBanner", "featuredBannerListener")
fun RecyclerView.setBannerItem(
    item: SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerSuccessUiModel,
    handler: PostCurationListener,
) {
    if (adapter == null) {
        adapter = app.feed.adapter.DataItemAdapter(handler)
    }
    (adapter as? app.feed.adapter.DataItemAdapter)?.submitList(item.items) {
        // The scroll is posted so it runs on a later main-thread pass after the committed list is
        // laid out.
        post { scrollToPosition(0) }
    }
}

@BindingAdapter("magazines", "magazineListener", "magazinesVisibilityProvider")
fun RecyclerView.setMagazines(
    magazines: SectionUiModel2.MagazinesUiModel.MagazinesSuccessUiModel,
    handler: PostCurationListener,
    provider: VisibilitySource,
) {
    if (adapter == null) {
        adapter = app.feed.adapter.MagazineAdapter(handler)
        doOnAttached { observeMagazines(this, provider, it) }
    }
    (adapter as? app.feed.adapter.MagazineAdapter)?.submitList(magazines.items)
}

/**
 * Same as observeClips except for the cache name and the default playback config.
 */
private fun observeMagazines(recyclerView: RecyclerView, provider: VisibilitySource, owner: LifecycleOwner) {
    owner.lifecycleScope.safelyLaunch {
        val ctx = recyclerView.context
        val dataSourceFactory = app.media3.CacheFactory.getCache(ctx, app.media3.CacheFactory.CacheName.SERVICE_MAIN_MAGAZINE)
        val autoPlayAssistant = app.media3.VideoAutoPlayAssistant(
            context = ctx,
            recyclerView = recyclerView,
            targetPlayerChooser = app.feed.VideoPlaybackSelector(playRatio = 1f, stopRatio = 0.8f),
            cache = dataSourceFactory,
            config = app.media3.PlaybackConfig()
        )

        provider.observeVisibility().collectLatest { visible ->
            if (visible) {
                autoPlayAssistant.enableAutoPlay()
            } else {
                autoPlayAssistant.disableAutoPlay()
            }
        }
    }
}

@BindingAdapter("listItems", "postCurationItemListener")
fun RecyclerView.setListItems(
    items: List<PostCurationItem2>?,
    handler: PostCurationListener,
) {
    if (adapter == null) {
        adapter = app.feed.adapter.BannerAdapter(handler)
    }
    (adapter as? app.feed.adapter.BannerAdapter)?.submitList(items)
}

@BindingAdapter(
    value = ["sectionItems", "sectionItemLayout", "section", "spanCount", "selectedIndex", "postCurationItemListener"],
    requireAll = true)
/**
 * Parameters bind to the attribute list by position, so itemWidth receives the selectedIndex
 * attribute.
 */
fun RecyclerView.setSectionItems(
    items: List<SectionEntryUiModel>?,
    itemLayoutResId: Int,
    section: Section,
    spanCount: Int,
    itemWidth: Int,
    handler: PostCurationListener,
) {
    if (adapter == null) {
        // Section and layout are read only when the adapter is created; later bindings do not
        // apply new values for them.
        adapter = app.feed.adapter.SectionAdapter(section, itemLayoutResId, handler).apply {
            // Seeding the value here means the comparison below is equal on the first binding.
            setSelectedIndex(itemWidth)
        }
    }

    // Set when the span count or selected index changes, since list diffing alone would not rebind
    // items whose data is unchanged.
    var invalidate = false

    layoutManager?.let{
        if (it is GridLayoutManager && it.getSpanCount() != spanCount) {
            it.setSpanCount(spanCount)
            invalidate = true
        }
    }

    (adapter as? app.feed.adapter.SectionAdapter)?.let {
        if (it.getSelectedIndex() != itemWidth) {
            it.setSelectedIndex(itemWidth)
            invalidate = true
        }
        it.submitList(items) {
            if (invalidate) {
                // Full refresh runs only after the new list is committed, so it redraws the final
                // items.
                it.notifyDataSetChanged()
            }
        }
    }
}

@BindingAdapter("cardItems", "sectionCommunityPostListener")
fun RecyclerView.setCardItems(
    items: List<SectionCommunityPostUiModel>?,
    handler: PostCurationListener,
) {
    // Same lazy setup as the other lists; a null list is passed straight to submitList.
    if (adapter == null) {
        adapter = app.feed.adapter.ButtonAdapter(handler)
    }
    (adapter as? app.feed.adapter.ButtonAdapter)?.submitList(items)
}

@BindingAdapter("gridItems", "gridItemLayout", "postCurationItemListener")
fun RecyclerView.setGridItems(
    items: List<SectionEntryUiModel>?,
    itemLayoutResId: Int,
    handler: PostCurationListener,
) {
    if (adapter == null) {
        adapter = app.feed.adapter.SectionGridAdapter(itemLayoutResId, handler)
    }
    (adapter as? app.feed.adapter.SectionGridAdapter)?.submitList(items)
}

@BindingAdapter("horizontalItems", "labelItemListener")
fun RecyclerView.setHorizontalItems(
    items: List<PostCurationItem>?,
    handler: PostCurationListener,
) {
    if (adapter == null) {
        adapter = app.feed.adapter.LabelAdapter(handler)
    }
    (adapter as? app.feed.adapter.LabelAdapter)?.submitList(items)
}

@BindingAdapter(
    value = ["tabItems", "tabSelectionListener"],
    requireAll = true,
)
fun RecyclerView.setTabs(
    tabs: List<SectionTabUiModel>,
    handler: TabSelectionListener,
) {
    // The adapter is created once, but setHandler runs on every binding so the current listener is
    // used.
    if (adapter == null) {
        adapter = app.feed.adapter.ActionItemAdapter(handler)
    }
    (adapter as? app.feed.adapter.ActionItemAdapter)?.apply {
        this.setHandler(handler)
        // reset items to force refresh
        submitList(null)
        submitList(tabs)
    }
}

@BindingAdapter("squareInventory", "inventoryItemListener")
fun RecyclerView.setInventoryItems(
    inventory: SectionUiModel.SquareInventory?,
    handler: InventoryItemListener?,
) {
    // Nothing happens when inventory is null, has no items, or has an empty list.
    inventory?.inventoryItems?.takeIf { it.isNotEmpty() }?.let { items ->
        if (adapter == null && handler != null) {
            adapter = app.feed.adapter.InventoryAdapter(handler)
        }
        (adapter as? app.feed.adapter.InventoryAdapter)?.submitList(items) {
            // The return to the start is skipped for a single item, which has nowhere to scroll.
            if (items.size > 1) {
                post {
                    scrollToStart()
                }
            }
        }
    }
}
