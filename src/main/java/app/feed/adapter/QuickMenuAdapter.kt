/*
 * Binds quick menu entries into one layout, using its own diff rules in place of the base item
 * callback.
 */
package app.feed.adapter

import androidx.databinding.ViewDataBinding
import com.telretec.triple.BR
import com.telretec.triple.R
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.impression.ImpressionItemProvider
import androidx.recyclerview.widget.DiffUtil
import com.telretec.triple.api.model.response.QuickMenuItem

class QuickMenuAdapter(
    private val handler: PostCurationListener
) : DiffBindingAdapter<QuickMenuItem>(DIFF_CALLBACK), ImpressionItemProvider {

    companion object {
        /**
         * Two entries are the same row when their target matches, and a row is redrawn only when
         * full equality fails. For example, an entry whose target stays the same but whose other
         * fields change is updated in place rather than removed and reinserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuickMenuItem>() {

            override fun areContentsTheSame(oldItem: QuickMenuItem, newItem: QuickMenuItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: QuickMenuItem, newItem: QuickMenuItem): Boolean {
                return oldItem.target == newItem.target
            }
        }
    }

    /**
     * The key is id while diffing matches on target, so the two identities can differ.
     */
    override fun getItemKey(position: Int) = getItem(position).id

    override fun getItemLayout(item: QuickMenuItem) =
        R.layout.item_service_main_quick_menu_item

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: QuickMenuItem, position: Int) {
        binding.setVariable(BR.indicatorIndex, position)
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.notifier, handler)
    }
}
