package app.feature.title

import androidx.databinding.ViewDataBinding
import app.R
import app.adapter.BaseBindingAdapter
import app.filter.CategoryFilterItem
import app.filter.FilterItem
import app.filter.FilterItem.FilterItemType

/**
 * The filter chips above a map: each FilterItem is bound to the item_poi_list_condition_* layout of
 * its filter type.
 */
open class CategoryItemAdapter : BaseBindingAdapter<FilterItem>() {

    override fun getItemViewType(position: Int): Int = getItem(position)?.filterType?.ordinal ?: 0

    override fun getLayoutRes(viewType: Int): Int = when (FilterItemType.values()[viewType]) {
        FilterItemType.DYNAMIC -> R.layout.item_poi_list_condition_dynamic
        FilterItemType.LOCATION -> R.layout.item_poi_list_condition_location
        FilterItemType.TYPE -> R.layout.item_poi_list_condition_type
        FilterItemType.CATEGORY -> R.layout.item_poi_list_condition_category
        FilterItemType.SORT -> R.layout.item_poi_list_condition_sort
        FilterItemType.SCRAP -> R.layout.item_poi_list_condition_scrap
        FilterItemType.GEOTAG -> R.layout.item_poi_list_condition_geotag
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: FilterItem) {
        binding.setVariable(49, item)
    }

    /** The first category chip in the list, or null when the list has none. */
    fun findFirstCategory(): CategoryFilterItem? = getItems().filterIsInstance<CategoryFilterItem>().firstOrNull()
}
