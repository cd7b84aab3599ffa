/*
 * These RecyclerView extensions create, store and drive one ImpressionTracker per list, kept in
 * the view's R.id.impression_tracker tag so that repeated calls reuse it. Each ObservableBoolean
 * argument acts as a one-shot trigger: it is acted on only when true and is then set back to
 * false. For a list nested inside another RecyclerView, a listener on the parent refreshes the
 * child's tracker whenever the parent scrolls.
 */
package app.impression

import com.telretec.triple.R
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.resetImpressions(clearImpressionCache: ObservableBoolean) {
    if (clearImpressionCache.get()) {
        (getTag(R.id.impression_tracker) as? ImpressionTracker)
            ?.clearImpressions()
    }
    // The flag is reset whatever its value, so each raised flag causes at most one clear.
    clearImpressionCache.set(false)
}

fun RecyclerView.refreshAfterExpand(expanded: Boolean, position: Int) {
    val tracker = getTag(R.id.impression_tracker) as? ImpressionTracker
    if (expanded) {
        // The key at this position is uncounted in the enclosing RecyclerView's tracker, since the
        // search starts at this list's parent. After 300 ms, this list's own tracker is cleared
        // and run again.
        unmarkItemImpressed(position, this)
        postDelayed({
            tracker?.clearImpressions()
            tracker?.refresh()
        }, 300)
    }
}

private fun unmarkItemImpressed(position: Int, v: View) {
    val root = findParentRecyclerView(v)
    val tracker = root?.getTag(R.id.impression_tracker) as? ImpressionTracker
    val itemProvider = root?.adapter as ImpressionItemProvider?
    val key = itemProvider?.getItemKey(position) ?: ""
    tracker?.markImpressed(key)
}

fun RecyclerView.trackImpressions(
    impressed: ObservableBoolean,
    impressionListener: ImpressionListener,
) {
    if (impressed.get()) {
        // A tracker is built only when none is tagged, so a repeated trigger does not register a
        // second set of listeners.
        if (getTag(R.id.impression_tracker) as? ImpressionTracker == null) {
            val tracker = ImpressionTracker(this, impressionListener)
            setTag(R.id.impression_tracker, tracker)
            attachScrollListener(this, tracker)
        }
        impressed.set(false)
    }
}

fun RecyclerView.trackImpressionsAndRefresh(
    impressed: ObservableBoolean,
    impressionListener: ImpressionListener,
) {
    if (impressed.get()) {
        // An existing tracker is cleared rather than replaced, and a pass runs at once. Unlike
        // trackImpressions, this path attaches no parent scroll listener.
        var tracker = getTag(R.id.impression_tracker) as? ImpressionTracker
        if (tracker == null) {
            tracker = ImpressionTracker(this, impressionListener)
            setTag(R.id.impression_tracker, tracker)
        } else {
            tracker.clearImpressions()
        }
        tracker.refresh()
        impressed.set(false)
    }
}

private fun attachScrollListener(recyclerView: RecyclerView, tracker: ImpressionTracker) {
    // This alias is needed because the callback's own recyclerView parameter, which is the parent,
    // shadows the outer one.
    val childRecyclerView = recyclerView
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // isShown is false while the child or any of its ancestors is not visible, so hidden
            // lists skip the refresh.
            if (childRecyclerView.isShown) {
                tracker.refresh()
            }
        }
    }
    val parentRecyclerView = findParentRecyclerView(recyclerView)
    // A top-level list gets an immediate fresh pass, and its own tracker's scroll listener covers
    // later movement.
    if (null == parentRecyclerView) {
        tracker.clearImpressions()
        tracker.refresh()
    } else {
        if (parentRecyclerView.isAttachedToWindow) {
            parentRecyclerView.addOnScrollListener(listener)
        }
        // Mirrors the tracker's attach handling for the parent: the listener is re-added on
        // attach, and on detach it is removed and the child's history is cleared.
        parentRecyclerView.addOnAttachStateChangeListener(
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    parentRecyclerView.addOnScrollListener(listener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    parentRecyclerView.removeOnScrollListener(listener)
                    tracker.clearImpressions()
                }
            },
        )
    }
}

/**
 * The walk starts from the view's parent, so the view itself never matches. It returns the nearest
 * RecyclerView ancestor, or null once the parent chain leaves the View tree.
 */
private fun findParentRecyclerView(view: View): RecyclerView? {
    var parent = view.parent as? View
    var found = false
    while (!found && parent != null) {
        found = parent is RecyclerView
        if (!found) {
            parent = parent.parent as? View
        }
    }
    return parent as? RecyclerView
}
