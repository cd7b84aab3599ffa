/*
 * Binds post curation items into data-bound cards, choosing one of three layouts by the item's
 * subtype and passing the shared handler into each card. Rows are keyed by the item's own itemKey.
 */
package app.feed.adapter

import com.telretec.triple.BR
import androidx.databinding.ViewDataBinding
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import com.telretec.triple.R
import app.impression.ImpressionItemProvider
import app.impression.ImpressionOption
import app.servicemain.PostCurationItem2
import share.BaseItem

class BannerAdapter(
    private val handler: PostCurationListener
) : DiffBindingAdapter<PostCurationItem2>(BaseItem.diffCallback()), ImpressionItemProvider {

    override fun getItemKey(position: Int) = getItem(position).itemKey

    /**
     * Every position reports the same fixed option, whatever the item's type.
     */
    override fun getItemOption(position: Int) = ImpressionOption(0.5f, 0.45f, 0.3f)

    /**
     * The when is an expression with no else branch, so adding a PostCurationItem2 subtype will
     * not compile until it is mapped to a layout here.
     */
    override fun getItemLayout(item: PostCurationItem2) =
        when (item) {
            is PostCurationItem2.DescriptionItem -> R.layout.item_post_curation_descriptions_card
            is PostCurationItem2.ImagesItem -> R.layout.item_post_curation_images_card
            is PostCurationItem2.ContentsItem -> R.layout.item_post_curation_contents_card
        }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: PostCurationItem2, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.notifier, handler)
    }
}
