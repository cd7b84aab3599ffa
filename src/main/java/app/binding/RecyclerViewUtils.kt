/*
 * Static helpers, callable from Java through @JvmStatic, that set adapters and data, grid spans,
 * item decorations, an item animator, a snap helper and a shared view pool on a RecyclerView.
 * Several of them compare against what the view already holds and skip redundant writes, so they
 * can run on every rebind. Each decoration setter stores its new decoration as a view tag under
 * its own ViewIds key through ListenerUtil.trackListener. It gets the previous one back and
 * removes it, so each key keeps at most one decoration attached.
 */
package app.binding

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.adapter.ListBackedAdapter
import app.decoration.GridSpacingDecoration
import app.decoration.InsetDecoration
import androidx.databinding.adapters.ListenerUtil
import app.di2.ViewIds

// ============================================================
// 공통 유틸
// ============================================================
object RecyclerViewUtils {

    // -- Scroll --

    @JvmStatic
    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        // Delegated to the layout manager as an immediate jump, with no smooth scrolling.
        recyclerView.scrollToPosition(position)
    }

    // -- Adapter --

    @JvmStatic
    fun <T> setAdapterWithData(recyclerView: RecyclerView, adapter: ListBackedAdapter<T, *>?, data: List<T>?) {
        // A null adapter detaches whatever adapter the view had, and the data argument is not used
        // at all.
        if (adapter == null) {
            recyclerView.adapter = null
            return
        }
        // RecyclerView.setAdapter recycles every current view and requests a layout even for the
        // same instance, so the identity check keeps data-only updates from rebinding everything.
        if (adapter !== recyclerView.adapter) {
            recyclerView.adapter = adapter
        }
        // A null list leaves the adapter's current items untouched.
        data?.let { adapter.replaceAll(it) }
    }

    @JvmStatic
    fun <T> setPagedAdapterData(recyclerView: RecyclerView, adapter: ListAdapter<T, *>?, data: List<T>?) {
        // Unlike setAdapterWithData, a null adapter returns early and leaves any attached adapter
        // in place.
        if (adapter == null) return
        if (adapter !== recyclerView.adapter) {
            recyclerView.adapter = adapter
        }
        // submitList diffs off the main thread and ignores a list that is the same instance as the
        // current one, so a list changed in place must be passed as a new list.
        data?.let { adapter.submitList(it) }
    }

    // -- LayoutManager --

    /**
     * GridLayoutManager의 spanSizeLookup/spanCount를 설정한다.
     */
    @JvmStatic
    fun setGridSpanConfig(recyclerView: RecyclerView, spanSizeLookup: GridLayoutManager.SpanSizeLookup, spanCount: Int) {
        val layoutManager = recyclerView.layoutManager
        // With any other layout manager this is a no-op; each value is written only when it
        // differs, and spanSizeLookup is compared by identity.
        if (layoutManager is GridLayoutManager) {
            if (layoutManager.spanCount != spanCount) {
                layoutManager.spanCount = spanCount
            }
            if (layoutManager.spanSizeLookup !== spanSizeLookup) {
                layoutManager.spanSizeLookup = spanSizeLookup
            }
        }
    }

    // -- Decoration --

    @JvmStatic
    fun setItemDecoration(recyclerView: RecyclerView, newItemDecoration: RecyclerView.ItemDecoration) {
        // Binding the same decoration object again returns here; otherwise the previously tracked
        // decoration, if any, is swapped out.
        val prev = ListenerUtil.trackListener(recyclerView, newItemDecoration, ViewIds.itemDecoration)
        if (prev === newItemDecoration) return

        if (prev != null) {
            recyclerView.removeItemDecoration(prev)
        }
        recyclerView.addItemDecoration(newItemDecoration)
    }

    @JvmStatic
    fun setSpacingDecoration(
        recyclerView: RecyclerView,
        verticalSpace: Float,
        horizontalSpace: Float,
        skipVertical: Boolean,
        skipHorizontal: Boolean
    ) {
        // A new decoration is built on every call, so an earlier one is replaced even when all
        // four values are unchanged; sizes are truncated, e.g. 7.9f becomes 7.
        val decoration = GridSpacingDecoration(verticalSpace.toInt(), horizontalSpace.toInt(), skipVertical, skipHorizontal)
        val prev = ListenerUtil.trackListener(recyclerView, decoration, ViewIds.spacingDecoration)
        if (prev != null) {
            recyclerView.removeItemDecoration(prev)
        }
        recyclerView.addItemDecoration(decoration)
    }

    @JvmStatic
    fun setItemSpacing(recyclerView: RecyclerView, space: Float) {
        val spaceInt = space.toInt()
        // Only the first constructor value carries the space, and setSkipFirst(true) is applied
        // before the decoration is tracked and added.
        val decoration = InsetDecoration(spaceInt, 0, 0, 0).apply { setSkipFirst(true) }
        val prev = ListenerUtil.trackListener(recyclerView, decoration, ViewIds.itemSpacingDecoration)
        if (prev != null) {
            recyclerView.removeItemDecoration(prev)
        }
        recyclerView.addItemDecoration(decoration)
    }

    // -- Animator --

    /**
     * RecyclerView의 ItemAnimator를 설정한다.
     */
    @JvmStatic
    fun setItemAnimator(recyclerView: RecyclerView, itemAnimator: RecyclerView.ItemAnimator?) {
        // A null animator turns off item change animations.
        recyclerView.itemAnimator = itemAnimator
    }

    // -- Snap --

    /**
     * 아직 fling 리스너가 없을 때만 SnapHelper를 연결한다.
     */
    @JvmStatic
    fun attachSnapHelper(recyclerView: RecyclerView, pagerSnapHelper: LinearSnapHelper) {
        // SnapHelper.attachToRecyclerView throws IllegalStateException when a different
        // OnFlingListener is already set, so the attach is skipped once any fling listener is in
        // place, including one from an earlier bind.
        if (recyclerView.onFlingListener == null) {
            pagerSnapHelper.attachToRecyclerView(recyclerView)
        }
    }

    // -- Recycled Pool --

    /**
     * RecycledViewPool을 설정하고 아이템 뷰 캐시 크기를 4로 설정한다.
     */
    @JvmStatic
    fun setRecycledPool(recyclerView: RecyclerView, pool: RecyclerView.RecycledViewPool?) {
        // With no pool, the item view cache size is left unchanged as well.
        if (pool == null) return

        recyclerView.setItemViewCacheSize(4)
        recyclerView.setRecycledViewPool(pool)
    }
}
