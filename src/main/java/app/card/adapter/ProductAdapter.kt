/*
 * Paging adapter for product rows in a single layout, binding each product, its adapter position
 * and the ProductListener. updateScraped marks products in the loaded snapshot by setting their
 * selected field in place.
 */
package app.card.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.PagingBindingAdapter
import app.resources.BR
import app.resources.R
import travel.feed.listener.ProductListener
import ui.product.ProductUiModel

class ProductAdapter(
    private val handler: ProductListener
) : PagingBindingAdapter<ProductUiModel>(DIFF_CALLBACK) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ProductUiModel?, position: Int) {
        binding.setVariable(BR.item, item)
        // The position is the one at bind time; a row that moves without being rebound keeps the
        // old value.
        binding.setVariable(BR.position, position)
        binding.setVariable(BR.handler, handler)
    }

    override fun getItemLayout(item: ProductUiModel) = R.layout.item_region_card_default_products_item

    fun updateScraped(productId: String, scraped: Boolean) {
        // Scrape state is kept in selected, and every loaded product with this id is updated.
        snapshot().items.forEach {
            if (it.productId == productId) {
                it.selected.set(scraped)
            }
        }
    }

    companion object {
        /**
         * Rows are matched by productId, and any difference under ProductUiModel equality counts
         * as a content change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductUiModel>() {
            override fun areItemsTheSame(
                oldItem: ProductUiModel,
                newItem: ProductUiModel
            ): Boolean {
                return oldItem.productId == newItem.productId
            }

            override fun areContentsTheSame(
                oldItem: ProductUiModel,
                newItem: ProductUiModel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
