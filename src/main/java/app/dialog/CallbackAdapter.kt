/*
 * Adapts a pair of lambdas to DatePickerDialogFragment.Callback, forwarding date selections to the
 * first and cancellation to the second.
 */
package app.dialog

class CallbackAdapter(
        private val callback: (year: Int?, month: Int?, dayOfMonth: Int?) -> Unit,
        private val cancelCallback: () -> Unit
) : DatePickerDialogFragment.Callback {
    override fun onDateSelected(year: Int?, month: Int?, dayOfMonth: Int?) {
        callback(year, month, dayOfMonth)
    }

    override fun onCancel() {
        cancelCallback()
    }
}
