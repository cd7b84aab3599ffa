/*
 * Binds a link action into the plain text row for a FlowItemAdapter, whatever the view type,
 * setting only the item and the LinkListener; unlike ActionsLinkAdapter it sets no image and no
 * long-press.
 */
package app.card.adapter

import androidx.databinding.ViewDataBinding
import app.feature.title.FlowItemAdapter
import app.resources.BR
import app.resources.R
import com.telretec.triple.api.model.response.card.body.ActionsElement
import travel.feed.listener.LinkListener

class ActionsLinkDelegate(
    private val handler: LinkListener
) : FlowItemAdapter<ActionsElement.Link>() {

    override fun getLayoutId(viewType: Int) = R.layout.item_region_card_default_texts_item

    override fun bindItem(binding: ViewDataBinding, item: ActionsElement.Link) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }
}
