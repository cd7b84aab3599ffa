/*
 * Binds booking list rows by choosing a layout for each item subtype and giving every row both the
 * item and the shared listener. The when has no else and compiles only because BookingListItem is
 * sealed, so a new subtype must add its layout here.
 */
package com.telretec.triple.feature.booking

import app.adapter.DiffBindingAdapter
import androidx.databinding.ViewDataBinding
import com.telretec.triple.BR
import com.telretec.triple.R
import share.BaseItem

class BookedFlightsAdapter(
    private val handler: BookedFlightsListener
) : DiffBindingAdapter<BookingListItem>(BaseItem.diffCallback()) {

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: BookingListItem, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }

    override fun getItemLayout(item: BookingListItem): Int {
        return when (item) {
            is FlightItem -> R.layout.item_booked_flight
            is HeaderItem -> R.layout.item_booked_flight_header
            is DividerItem -> R.layout.item_booked_flight_divider
        }
    }

}
