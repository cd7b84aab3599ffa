/*
 * Shows trip home tabs, using the region layout for a RegionTab and the generic tab layout
 * otherwise, and binds each tab with the listener for its kind. setTabs replaces the whole list.
 */
package com.telretec.triple.feature.triphome

import app.adapter.BaseBindingAdapter
import androidx.databinding.ViewDataBinding
import app.listener.AirlineListener
import res.R

class TripHomeTabAdapter constructor(
    private val handler: AirlineListener<TripHomeTab>,
    private val regionHandler: AirlineListener<TripHomeTab>,
) : BaseBindingAdapter<TripHomeTab>() {

    // The view type already is the layout resource id.
    override fun getLayoutRes(viewType: Int): Int {
        return viewType
    }

    // Binding variable ids: 49 holds the tab, 31 its handler.
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: TripHomeTab) {
        binding.setVariable(49, item)
        when (item) {
            is TripHomeTab.RegionTab -> binding.setVariable(31, regionHandler)
            else -> binding.setVariable(31, handler)
        }
    }

    fun setTabs(tabList: List<TripHomeTab>) {
        replaceAll(tabList)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // These values must be layout ids, because getLayoutRes returns the view type unchanged.
        return when (item) {
            is TripHomeTab.RegionTab -> R.layout.item_trip_home_tab_region
            else -> R.layout.item_trip_home_tab
        }
    }

}
