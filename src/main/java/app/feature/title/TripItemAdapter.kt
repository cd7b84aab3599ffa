package app.feature.title

import androidx.databinding.ViewDataBinding
import app.BR
import app.adapter.BaseBindingAdapter
import app.listener.DayListener
import app.spot.CalendarDay
import com.telretec.triple.R

/**
 * Day chips of a trip card; every day is bound with the same listener.
 */
class TripItemAdapter(private val handler: DayListener) : BaseBindingAdapter<CalendarDay>() {

    override fun getLayoutRes(viewType: Int) = R.layout.item_add_trip_plan_day

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: CalendarDay) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.handler, handler)
    }
}
