/*
 * Serializable button text resource: Default uses default_selection_button, and Custom takes any
 * resource id.
 */
package app.dialog

import app.R
import java.io.Serializable

/**
 * Text resource of the selection button.
 */
sealed class SelectionButtonSpec(val selectionButtonText: Int) : Serializable {

    class Custom(selectionButtonText: Int) : SelectionButtonSpec(selectionButtonText)

    object Default : SelectionButtonSpec(R.string.default_selection_button)
}
