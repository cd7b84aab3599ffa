/*
 * Binds each section tab model into the service-main section tab layout, and hands one shared tab
 * selection listener to every row through the viewModel and handler binding variables.
 */
package app.feed.adapter

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import app.servicemain.SectionTabUiModel
import app.servicemain.TabSelectionListener
import com.telretec.triple.BR
import com.telretec.triple.R
import share.BaseItem

class ActionItemAdapter(private var handler: TabSelectionListener) : DiffBindingAdapter<SectionTabUiModel>(BaseItem.diffCallback()) {
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SectionTabUiModel, position: Int) {
        binding.setVariable(BR.viewModel, item)
        binding.setVariable(BR.handler, handler)
    }

    override fun getItemLayout(item: SectionTabUiModel) = R.layout.item_service_main_section_tab

    /**
     * Swapping the listener does not notify the adapter, so rows already bound keep the old
     * listener until they are bound again.
     */
    fun setHandler(handler: TabSelectionListener) {
        this.handler = handler
    }
}
