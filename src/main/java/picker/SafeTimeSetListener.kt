package picker

import android.app.TimePickerDialog
import android.widget.TimePicker

/**
 * Passes the first time-set callback of a picker dialog on to [listener] and drops repeats, since
 * some platform pickers report the chosen time twice.
 */
class SafeTimeSetListener(
    private val listener: TimePickerDialog.OnTimeSetListener
) : TimePickerDialog.OnTimeSetListener {

    private var handled = false

    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        if (handled) return
        handled = true
        listener.onTimeSet(view, hourOfDay, minute)
    }
}
