/*
 * Holds a TextView together with its Editable, which may be null.
 */
package bottomsheet

import android.text.Editable
import android.widget.TextView

data class TextViewAfterTextChangeEvent(
    val view: TextView,
    val editable: Editable?
)
