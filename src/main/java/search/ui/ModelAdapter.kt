/*
 * Lists quick-search items, using the model's own diff callback and binding each item with the
 * shared click listener into one layout.
 */
package search.ui

import androidx.databinding.ViewDataBinding
import app.adapter.DiffBindingAdapter
import com.telretec.triple.R
import app.search3.SearchPoiQuickSearchUiModel

/**
 * One listener instance serves every row; bindItem hands the same object to each binding, and the
 * clicked row's model is passed back to it.
 */
class ModelAdapter(private val clickListener: ModelClickListener) :
    DiffBindingAdapter<SearchPoiQuickSearchUiModel>(SearchPoiQuickSearchUiModel.diffCallback) {
    override fun getItemLayout(item: SearchPoiQuickSearchUiModel): Int = R.layout.item_search_poi_map_quick_search

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SearchPoiQuickSearchUiModel, position: Int) {
        // Data binding variable ids for the item and its click listener
        binding.setVariable(58, item)
        binding.setVariable(31, clickListener)
    }
}
