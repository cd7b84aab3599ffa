/*
 * Holds one calendar day, with a selection flag that bindings observe and that setSelected
 * updates.
 */
package app.spot

import androidx.databinding.ObservableBoolean
import java.util.Date

class CalendarDay(
    val day: Int,
    val date: Date,
    val isPoiHoliday: Boolean
) {
    val selectedState = ObservableBoolean(false)

    fun setSelected(selected: Boolean) {
        selectedState.set(selected)
    }
}
