/*
 * Immutable message and visibility flag read by TopAlertSnackBar; hidden by default.
 */
package app.ui.common2

data class TopAlertSnackBarState(
    val message: String = "",
    val isVisible: Boolean = false
)
