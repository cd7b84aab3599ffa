/*
 * Shows CommunityLanraVoUiModel items in one row layout, binds each item into its row and passes a
 * tap on the row to the ItemSelectListener with that item.
 */
package app.ui.reply

import androidx.databinding.ViewDataBinding
import app.R
import app.adapter.BaseBindingAdapter
import app.feature.date.ItemSelectListener
import app.feature.profile.CommunityLanraVoUiModel
import app.impression.ImpressionItemProvider
import app.view.setOnSingleClickListener

class CommentAdapter(private val handler: ItemSelectListener) : BaseBindingAdapter<CommunityLanraVoUiModel>(), ImpressionItemProvider {
    override fun getLayoutRes(viewType:  Int): Int {
        return R.layout.item_community_geo_chat_room
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: CommunityLanraVoUiModel) {
        binding.setVariable(49,   item)
        binding.root.setOnSingleClickListener {
            handler.onItemSelected(item)
        }
    }

    override fun getItemKey(position:  Int):  String   {
        // When no item comes back for the position, its index as text serves as the key.
        return getItem(position)?.id ?:  position.toString()
    }
}
