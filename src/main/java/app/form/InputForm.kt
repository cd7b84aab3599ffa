package app.form

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * A form of edit fields. Each field's text is bound two ways, so typing into the edit text sets it.
 */
class InputForm {

    class Field {
        val text = ObservableField<String>()

        /** Shows the field in the highlight colour. */
        val highlighted = ObservableBoolean()
    }
}
