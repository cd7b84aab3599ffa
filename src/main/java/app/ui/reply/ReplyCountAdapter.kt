/*
 * Lists the parts of a post detail screen (body, images, topic and bottom part), each in its own
 * layout, and lets callers move the comment count shown in the bottom part up or down.
 */
package app.ui.reply

import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.R
import app.adapter.DiffBindingAdapter
import app.feature.date.CommunityItemListener
import app.feature.profile.PostItemUiModel
import share.BaseItem

class ReplyCountAdapter(
    private val handler: CommunityItemListener
) : DiffBindingAdapter<PostItemUiModel>(BaseItem.diffCallback()) {
    /**
     * One flag object is bound into every row, so setting it updates all bound rows together.
     */
    val loadingFlag = ObservableBoolean(false)

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: PostItemUiModel, position: Int) {
        binding.setVariable(9, loadingFlag)
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
    }

    override fun getItemLayout(item: PostItemUiModel): Int {
        return when(item) {
            is PostItemUiModel.PostBodyUiModel -> R.layout.item_community_post_detail_body
            is PostItemUiModel.PostBottomUiModel -> R.layout.item_community_post_detail_bottom
            is PostItemUiModel.PostImageUiModel -> R.layout.item_community_post_detail_image
            is PostItemUiModel.PostTopicUiModel -> R.layout.item_community_post_detail_topic
        }
    }

    fun incrementCount() {
        val currentItems = currentList.filterIsInstance<PostItemUiModel.PostBottomUiModel>().firstOrNull()
        currentItems?.let {
            // Only the first bottom item changes; a null count is treated as 0.
            it.commentCount.set(((it.commentCount.get() ?: 0) + 1).coerceAtLeast(0))
        }
    }

    fun decrementCount() {
        val currentItems = currentList.filterIsInstance<PostItemUiModel.PostBottomUiModel>().firstOrNull()
        currentItems?.let {
            // Floors at zero: a count of 0 stays 0 after a decrement.
            it.commentCount.set(((it.commentCount.get() ?: 0) - 1).coerceAtLeast(0))
        }
    }
}
