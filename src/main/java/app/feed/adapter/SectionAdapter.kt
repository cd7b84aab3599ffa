/*
 * Binds entries of a section into a caller-supplied layout and tracks one selected index, which is
 * handed to every row at bind time. Rows are matched by id and redrawn on any field change.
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
import com.telretec.triple.api.model.response.Section

class SectionAdapter(
    private val section: Section,
    @LayoutRes private val itemLayoutResId: Int,
    private val handler: PostCurationListener
) : DiffBindingAdapter<SectionEntryUiModel>(DIFF_CALLBACK), ImpressionItemProvider {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SectionEntryUiModel>() {

            override fun areContentsTheSame(oldItem: SectionEntryUiModel, newItem: SectionEntryUiModel): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: SectionEntryUiModel, newItem: SectionEntryUiModel): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Starts at 0. Each row receives this value alongside its own indicatorIndex, so the layout
     * can compare the two.
     */
    private var selectedIndex: Int = 0

    override fun getItemKey(position: Int) = getItem(position).id.orEmpty()

    override fun getItemLayout(item: SectionEntryUiModel) = itemLayoutResId

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SectionEntryUiModel, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.indicatorIndex, position)
        // Read at bind time rather than stored per item, so each bind picks up the current value.
        binding.setVariable(BR.selectedIndex, selectedIndex)
        binding.setVariable(BR.notifier, handler)
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * Only stores the index. Rows already on screen keep the old value until they are bound again,
     * for example after the caller issues a notify.
     */
    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }
}
