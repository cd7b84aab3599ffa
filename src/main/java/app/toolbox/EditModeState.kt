/*
 * Wraps an observable edit-mode flag and exposes its current value as a plain Boolean.
 */
package app.toolbox

import androidx.databinding.ObservableBoolean

class EditModeState(isEditMode: ObservableBoolean) {

    val editMode: ObservableBoolean = isEditMode

    val isEditMode: Boolean
        get() = editMode.get()
}
