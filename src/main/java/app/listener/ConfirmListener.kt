/*
 * Callback pair with separate confirm and dismiss outcomes.
 */
package app.listener

interface ConfirmListener {
    fun onConfirm()
    fun onDismiss()
}
