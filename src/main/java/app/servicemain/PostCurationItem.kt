/*
 * Wraps a curation post as a list item with three sub-items built from the same post (description,
 * images, contents), a thumbnail taken from its first main image, and expand and selection flags.
 * The progress state is the selection flag, and refresh copies the expanded flag into it, so it
 * only follows expandedFlag after refresh is called.
 */
package app.servicemain

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.telretec.triple.api.model.response.PostCurationPost
import app.impression.Refreshable
import share.BaseItem

class PostCurationItem(
    val post: PostCurationPost,
) : BaseItem(post.title), Refreshable {

    private val selectedFlag = ObservableBoolean(false)

    val expandedFlag = ObservableBoolean(false)
    val expanded get() = expandedFlag.get()

    val items: List<PostCurationItem2> = listOf(
        PostCurationItem2.DescriptionItem(post),
        PostCurationItem2.ImagesItem(post),
        PostCurationItem2.ContentsItem(post)
    )

    val snapHelper: LinearSnapHelper = EdgeSnapHelper()

    /**
     * Null when the post has no main images.
     */
    val thumbnailUrl get() = post.mainImages.firstOrNull()?.getSmallUrl()

    override val progressState: ObservableBoolean get() = selectedFlag

    override fun refresh() {
        progressState.set(expanded)
    }

    // Snaps to the first or last item when the list is scrolled to either end.
    class EdgeSnapHelper : LinearSnapHelper() {

        override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
            val lm = layoutManager as LinearLayoutManager
            val firstPosition = lm.findFirstCompletelyVisibleItemPosition()
            val lastPosition = lm.findLastCompletelyVisibleItemPosition()
            val lastIndex = lm.itemCount - 1

            return when {
                // Completely visible positions are -1 when no item fits fully; with itemCount 5,
                // lastIndex 4 matches neither branch, so the default snap applies.
                firstPosition == 0 -> lm.findViewByPosition(firstPosition)
                lastIndex == lastPosition -> lm.findViewByPosition(lastPosition)
                else -> super.findSnapView(layoutManager)
            }
        }
    }
}
