/*
 * Uses the same id-based diffing and caller-supplied layout as SectionAdapter but keeps no
 * selection state. Each row gets only the item, its position and the handler.
 */
package app.feed.adapter

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.telretec.triple.BR
import androidx.recyclerview.widget.DiffUtil
import app.actions.PostCurationListener
import app.adapter.DiffBindingAdapter
import app.impression.ImpressionItemProvider
import app.servicemain.SectionEntryUiModel

class SectionGridAdapter(
    @LayoutRes private val itemLayoutResId: Int,
    private val handler: PostCurationListener
) : DiffBindingAdapter<SectionEntryUiModel>(DIFF_CALLBACK), ImpressionItemProvider {

    companion object {
        /**
         * Entries with equal id are the same row, and a change to any other field makes
         * areContentsTheSame false so the row is rebound. For example, an entry keeping its id but
         * gaining new content is updated in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SectionEntryUiModel>() {

            override fun areContentsTheSame(oldItem: SectionEntryUiModel, newItem: SectionEntryUiModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: SectionEntryUiModel, newItem: SectionEntryUiModel): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    override fun getItemKey(position: Int) = getItem(position).id.orEmpty()

    /**
     * Every entry uses the one layout passed to the constructor.
     */
    override fun getItemLayout(item: SectionEntryUiModel) = itemLayoutResId

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SectionEntryUiModel, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.indicatorIndex, position)
        binding.setVariable(BR.notifier, handler)
    }
}
