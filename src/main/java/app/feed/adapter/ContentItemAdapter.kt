/*
 * Shows the service-main content sections, choosing one layout per section subtype and binding the
 * section together with an inventory item listener. Every row is forced to span the full width of
 * a staggered grid. Impression tracking keys each row by its section id and takes the impression
 * option from the ImpressionItemProvider default.
 */
package app.feed.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.actions.InventoryItemListener
import app.adapter.DiffBindingAdapter
import app.impression.ImpressionItemProvider
import app.servicemain.SectionUiModel
import com.telretec.triple.BR
import com.telretec.triple.R
import holder.BindingViewHolder
import share.BaseItem

class ContentItemAdapter(private val handler: InventoryItemListener) : DiffBindingAdapter<SectionUiModel>(BaseItem.diffCallback<SectionUiModel>()), ImpressionItemProvider {
    /**
     * Only staggered grid layout params carry a span flag, so under any other layout manager the
     * safe cast yields null and nothing changes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    /**
     * The section id is the impression key, so two sections that share an id are counted as one
     * impression target.
     */
    override fun getItemKey(position: Int) = getItem(position).id

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SectionUiModel, position: Int) {
        binding.setVariable(BR.viewModel, item)
        binding.setVariable(BR.handler, handler)
    }

    /**
     * Calls the ImpressionItemProvider implementation by name, which makes the interface default
     * the option used for every position.
     */
    override fun getItemOption(position: Int) = super<ImpressionItemProvider>.getItemOption(position)

    /**
     * The when has no else branch, so a new SectionUiModel subtype will not compile until a layout
     * is mapped here.
     */
    override fun getItemLayout(item: SectionUiModel): Int = when (item) {
        is SectionUiModel.CompanyInformation -> R.layout.item_service_main_company_information
        is SectionUiModel.FooterLinks -> R.layout.item_service_main_footer_links
        is SectionUiModel.SquareInventory -> R.layout.item_service_main_square_inventory
        is SectionUiModel.Empty -> R.layout.item_empty
    }
}
