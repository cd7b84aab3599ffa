/*
 * Shows search POI tabs as a list, diffing them with DiffUtil and binding each tab together with
 * one shared click listener into a single item layout.
 */
package search.ui

import com.telretec.triple.R
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import app.search3.SearchPoiTabModel
import searchpoi.map.TabSelectionListener

class LabelAdapter(
    private val clickListener: TabSelectionListener
) : DiffBindingAdapter<SearchPoiTabModel>(DIFF_CALLBACK) {

    /**
     * Every tab uses this layout whatever its type; the label text is chosen later by
     * setLabelText.
     */
    override fun getItemLayout(item: SearchPoiTabModel): Int = R.layout.item_search_poi_tab

    override fun bindItem(
        binding: ViewDataBinding,
        viewType: Int,
        item: SearchPoiTabModel,
        position: Int
    ) {
        // Data binding variable ids for the item and its click listener
        binding.setVariable(58, item)
        binding.setVariable(31, clickListener)
    }

    companion object {
        const val SPAN_COUNT = 8

        /**
         * Both checks use equality, so a tab whose fields change, for example a new planDay, is
         * not the same item anymore and is removed and inserted instead of being updated in place.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<SearchPoiTabModel>() {
                override fun areContentsTheSame(
                    oldItem: SearchPoiTabModel,
                    newItem: SearchPoiTabModel
                ): Boolean =
                    oldItem == newItem

                override fun areItemsTheSame(
                    oldItem: SearchPoiTabModel,
                    newItem: SearchPoiTabModel
                ): Boolean =
                    oldItem == newItem
            }
    }
}
