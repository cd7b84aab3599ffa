/*
 * Models the cells of a day list: a previous and a next entry plus numbered days counted from a
 * start date, each labelled from a string resource and carrying a mutable selection flag.
 */
package app.expense3

import android.content.res.Resources
import app.R
import app.util.DateUtils2.format
import app.util.addDays2 as addDays
import java.util.Date

sealed class CalendarDay(
    val day: Int,
    private val nameResId: Int,
    private var selected: Boolean = false
) {
    val isSelected: Boolean
        get() = selected

    class PreviousMonthDay : CalendarDay(-1, R.string.ExpensesCalendarFragment_pre)
    class NextMonthDay : CalendarDay(0, R.string.ExpensesCalendarFragment_plus)
    class DateDay(val startDate: Date, day: Int) : CalendarDay(day, R.string.ExpensesCalendarFragment_day)

    /**
     * A DateDay fills its resource with the day number and the date day-1 days after startDate, so
     * day 1 shows startDate itself; the other cases take no format arguments.
     */
    fun getDisplayText(resources: Resources): String = when (this) {
        is DateDay -> resources.getString(nameResId, day, format(startDate.addDays(day - 1), format = "M.d/E"))
        else -> resources.getString(nameResId)
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
