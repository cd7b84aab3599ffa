/*
 * Inflates the region header layout for every item, whatever its view type, and binds each
 * TripHomeItem to it.
 */
package com.telretec.triple.feature.triphome

import app.adapter.BaseBindingAdapter
import androidx.databinding.ViewDataBinding
import res.R

class TripHomeCardAdapter : BaseBindingAdapter<TripHomeItem>() {

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_region_header
    }

    // Binding variable id 49 holds the item.
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TripHomeItem) {
        binding.setVariable(49, item)

    }

}
