/*
 * Binds a day list to a RecyclerView, reusing its TripItemAdapter if one is attached, otherwise
 * creating and attaching one, then replacing all days.
 */
package app.feature.title

import androidx.recyclerview.widget.RecyclerView
import app.listener.DayListener
import app.spot.CalendarDay

object ScheduleBinder {

    @JvmStatic
    fun bindDays(
            recyclerView: RecyclerView,
            days: List<CalendarDay>,
            listener: DayListener
    ) {
        var _adapter = (recyclerView.adapter as? TripItemAdapter)
        // A later call with a different listener keeps the listener of the adapter already
        // attached.
        if (_adapter == null) {
            _adapter = TripItemAdapter(listener).also { recyclerView.adapter = it }
        }
        _adapter.replaceAll(days)
    }
}
