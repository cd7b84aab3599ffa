/*
 * Item decoration for a post list where adapter position 0 is a header and position p maps to item
 * p - 1 of the adapter's current snapshot. getItemOffsets and onDraw use the same skip rules, so
 * no space or line is added for the header, the first post or a recommended-itineraries item.
 * Every other row gets a divider in the gap above it. That divider is the section divider when the
 * row directly follows a recommended-itineraries item, and the list divider otherwise.
 */
package app.feed3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di2.DrawableResources
import app.feature.profile.CommunityListItem
import app.ui.reply.PostListAdapter
import androidx.core.content.ContextCompat

class PostDividerDecoration(
    context: Context,
    private val postsAdapter: PostListAdapter
) : RecyclerView.ItemDecoration() {

    companion object

    /**
     * Holds the hash of the items last stored in items; list replaces them only when a new
     * snapshot's items hash differently.
     */
    private var cachedHash: Int = -1
    private var items: List<CommunityListItem> = emptyList()

    /**
     * Despite its name, this list divider goes above every ordinary row, not only near the header.
     */
    private val headerDivider = ContextCompat.getDrawable(context, DrawableResources.listDivider)
    private val itemDivider = ContextCompat.getDrawable(context, DrawableResources.sectionDivider)

    private val list: List<CommunityListItem>
        get() {
            val snapshot = postsAdapter.snapshot()
            val hash: Int = snapshot.items.hashCode()

            if (hash != cachedHash) {
                items = snapshot.items
                cachedHash = hash
            }

            return items
        }

    /**
     * Shifts by one for the header: position 1 reads index 0, and position 0 or any position past
     * the end yields null.
     */
    private fun getItemAt(position: Int): CommunityListItem? = list.elementAtOrNull(index = position - 1)

    private fun isHeaderPosition(position: Int): Boolean = position < 1

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }

        if (isHeaderPosition(position = position)) {
            outRect.setEmpty()
            return
        }

        if (position == 1) {
            outRect.setEmpty()
            return
        }

        if (getItemAt(position = position) is CommunityListItem.RecommendationItinerariesItem) {
            outRect.setEmpty()
            return
        }

        val previousPosition: Int = position - 1
        if (position > 0 && getItemAt(position = previousPosition) is CommunityListItem.RecommendationItinerariesItem) {
            // If a drawable is null, 10 px here (11 px below) is still reserved, but onDraw draws
            // nothing, so a blank gap remains.
            outRect.set(0, itemDivider?.intrinsicHeight ?: 10, 0, 0)
            return
        }

        outRect.set(0, headerDivider?.intrinsicHeight ?: 11, 0, 0)
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childCount: Int = parent.childCount
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position: Int = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (isHeaderPosition(position = position)) continue
            if (position == 1) continue
            // These skips mirror getItemOffsets, so a line is drawn only where a gap was reserved.
            if (getItemAt(position = position) is CommunityListItem.RecommendationItinerariesItem) continue

            val previousPosition: Int = position - 1
            val previousItem: CommunityListItem? = if (position > 0) getItemAt(position = previousPosition) else null

            val divider: Drawable? =
                if (previousItem is CommunityListItem.RecommendationItinerariesItem) {
                    itemDivider
                } else {
                    headerDivider
                }
            if (divider != null) {
                val layoutParams: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
                // The divider sits just above the child's top margin: with child.top 100,
                // topMargin 0 and height 2, it spans 98 to 100, inside the reserved offset.
                val top: Int = child.top - layoutParams.topMargin - divider.intrinsicHeight
                divider.setBounds(left, top, right, top + divider.intrinsicHeight)
                divider.draw(canvas)
            }
        }
    }
}
