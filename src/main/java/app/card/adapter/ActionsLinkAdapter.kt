/*
 * Paging adapter that shows a card's link actions. The layout style given at construction picks
 * one row layout for every link, except IMAGE_NORMAL, which picks per link depending on whether it
 * has an image. bindItem passes the link, an image URL from getImageUrl and the listener to the
 * binding, and sends long-presses to the same listener. indexOf looks links up in the current
 * paging snapshot.
 */
package app.card.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.PagingBindingAdapter
import app.resources.BR
import app.resources.R
import com.telretec.triple.api.model.response.card.body.ActionsElement
import com.telretec.triple.api.model.response.card.body.ActionsLayoutStyle
import travel.feed.listener.LinkActionListener

class ActionsLinkAdapter(
    private val layout: ActionsLayoutStyle.ActionsLayout,
    private val handler: LinkActionListener
) : PagingBindingAdapter<ActionsElement.Link>(DIFF_CALLBACK) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ActionsElement.Link?, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.image, getImageUrl(item))
        binding.setVariable(BR.handler, handler)
        // The long-press is consumed (true) only when a link is bound; for a null item nothing is
        // called and the event is left to other handlers.
        binding.root.setOnLongClickListener {
            item?.let(handler::onLinkLongClick)
            item != null
        }
    }

    override fun getItemLayout(item: ActionsElement.Link) = when (layout) {
        ActionsLayoutStyle.ActionsLayout.TEXT_NORMAL -> R.layout.item_region_card_default_texts_item
        ActionsLayoutStyle.ActionsLayout.IMAGE_NORMAL -> {
            // A link with an image gets the image row and one without gets the icon row, matching
            // getImageUrl's fallback from image URL to icon URL.
            if (item.image != null) {
                R.layout.item_region_card_default_actions_item_image_normal
            } else {
                R.layout.item_region_card_default_actions_item_icon_normal
            }
        }
        ActionsLayoutStyle.ActionsLayout.IMAGE_EXTENDED -> R.layout.item_region_card_default_actions_item_image_extended
        ActionsLayoutStyle.ActionsLayout.IMAGE_TILE -> R.layout.item_region_card_default_actions_item_image_tile
        ActionsLayoutStyle.ActionsLayout.IMAGE_DOUBLE_LIST -> R.layout.item_region_card_default_actions_item_image_double_list
        ActionsLayoutStyle.ActionsLayout.VERTICAL_LIST -> R.layout.item_region_card_default_actions_item_vertical_list
    }

    // An image wins over an icon; the extended layout uses the medium size.
    private fun getImageUrl(link: ActionsElement.Link?): String? {
        val image = link?.image
        if (image != null) {
            return if (layout == ActionsLayoutStyle.ActionsLayout.IMAGE_EXTENDED) {
                image.getMediumUrl()
            } else {
                image.getSmallUrl()
            }
        }
        // With no link, or a link with neither image nor icon, this returns null.
        return link?.icon?.url
    }

    fun indexOf(action: ActionsElement.Link): Int {
        // Matching uses Link equality over the loaded snapshot items and gives -1 when no equal
        // link is loaded.
        return snapshot().items.indexOf(action)
    }

    companion object {
        /**
         * Both checks use full equality, so a link that differs in any field is treated as removed
         * and re-inserted, not as changed in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ActionsElement.Link>() {
            override fun areItemsTheSame(
                oldItem: ActionsElement.Link,
                newItem: ActionsElement.Link
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ActionsElement.Link,
                newItem: ActionsElement.Link
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
