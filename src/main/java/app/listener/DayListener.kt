/*
 * Single-method callback, usable as a lambda, for clicks on a calendar day view.
 */
package app.listener

import android.view.View
import app.spot.CalendarDay

fun interface DayListener {
    fun onDayClick(dayView: View, dayUiModel: CalendarDay)
}
