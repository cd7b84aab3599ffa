/*
 * Binds each FeaturedItem into one row layout through data binding, handing the row position, the
 * item and the listener to the layout as variables. Submitted lists are diffed so that only
 * changed rows update. Rows count as the same entry when their ids match, and are rebound only
 * when the two items are not equal.
 */
package com.telretec.triple.feature.curation

import com.telretec.triple.R
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffBindingAdapter
import app.di2.ResourceIdTable
import com.telretec.triple.api.model.response.FeaturedItem

class FeaturedListAdapter(

    private val handler: FeaturedItemClickListener

) : DiffBindingAdapter<FeaturedItem>(DIFF_CALLBACK) {

    /**
     * Every item uses the same row layout, whatever its content.
     */
    override fun getItemLayout(item: FeaturedItem): Int {
        return R.layout.item_featured_list_item
    }

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: FeaturedItem, position: Int) {
        // Data binding variable ids for position, item and handler
        binding.setVariable(64, position)
        binding.setVariable(49, item)
        binding.setVariable(31, handler)
        handler.onItemClicked(item, position)
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FeaturedItem>() {
            override fun areItemsTheSame(oldItem: FeaturedItem, newItem: FeaturedItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: FeaturedItem, newItem: FeaturedItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
