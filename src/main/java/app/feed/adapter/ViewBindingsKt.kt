/*
 * Data binding adapters for the service-main section layouts. They set bold or normal text weight,
 * set footer link titles, and fill a FlowLayout with footer link views that forward clicks to an
 * inventory item listener.
 */
@file:JvmName("ViewBindingsKt")
package app.feed.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import app.actions.InventoryItemListener
import app.feature.title.FlowItemAdapter
import app.servicemain.SectionUiModel
import com.telretec.triple.BR
import com.telretec.triple.R
import com.telretec.triple.view.widget.flow.FlowLayout
import app.view.setOnSingleClickListener

@BindingAdapter("setEmphasized")
fun TextView.setEmphasized(isEmphasized: Boolean?) {
    // A null value leaves the current typeface as it is. The base typeface is kept, and only the
    // bold or normal style is applied.
    when (isEmphasized) {
        true -> setTypeface(typeface, Typeface.BOLD)
        false -> setTypeface(typeface, Typeface.NORMAL)
        else -> {
            //do nothing
        }
    }
}


@BindingAdapter("itemText")
fun TextView.itemText(item: SectionUiModel.FooterLinks.FooterLink?) {
    // A null link leaves the previous text in place.
    item?.let {
        text = item.title
    }
}

@BindingAdapter("tagItems", "handler")
fun FlowLayout.bindTagItems(
    tagItems: List<SectionUiModel.FooterLinks.FooterLink>?,
    handler: InventoryItemListener?
) {

    // Reuses the adapter stored under the tagFlowItems tag when one exists. Otherwise it builds a
    // new one whose bind logic captures this call's tagItems and handler.
    val adapter = (getTag(R.id.tagFlowItems) as? FlowItemAdapter<SectionUiModel.FooterLinks.FooterLink>)
        ?: object : FlowItemAdapter<SectionUiModel.FooterLinks.FooterLink>() {

            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_service_main_footer_link_text
            }

            override fun bindItem(binding: ViewDataBinding, item: SectionUiModel.FooterLinks.FooterLink) {
                binding.setVariable(BR.viewModel, item)
                // isFirst is true for every link except the first. For a list [A, B, C], A gets
                // false while B and C get true.
                binding.setVariable(BR.isFirst, tagItems?.firstOrNull() != item)
                binding.root.setOnSingleClickListener {
                    onLinkClick(handler, item, it)
                }
            }

            private fun onLinkClick(
                handler: InventoryItemListener?,
                item: SectionUiModel.FooterLinks.FooterLink,
                view: View
            ) {
                // A null handler means the click does nothing.
                handler?.onInventoryItemSelected(item)
            }
        }

    // Rebind only when a different list instance arrives
    if (adapter.getItems() !== tagItems && tagItems != null) {
        // The check compares references, so a new list with equal contents still rebinds, while
        // the same instance is skipped. A null list keeps the items already shown.
        adapter.setItems(tagItems)
        adapter.attachTo(this)
    }
}
