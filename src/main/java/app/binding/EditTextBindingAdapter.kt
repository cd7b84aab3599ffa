/*
 * Binding adapters that let layouts configure EditText behaviour through attributes: the keyboard
 * action key and line limit, the caret position, a length cap, and text assignment. Each adapter
 * works only on the EditText it is bound to, and none depends on another being called first. The
 * length cap and the text setter both move the selection after changing the text, so the caret
 * ends up after the new content.
 */
package app.binding

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import androidx.databinding.BindingAdapter
import app.analytics5.ExperimentalFeatureEvent
import app.analytics3.Analytics.track
import app.extension.setSelectionClamped
import app.res.ResourceIds
import com.telretec.triple.util.ToastHelper

@BindingAdapter(
    value = ["imeAction", "maxLines", "onAction"],
    requireAll = false
)
/**
 * Attributes left out of the layout arrive as Java defaults because requireAll is false: 0 for the
 * Ints and null for the callback, in which case no editor-action listener is installed.
 */
fun EditText.configureEditText(imeAction: Int, maxLines: Int, actionCallback: (() -> Unit)?) {
    setImeOptions(imeAction)
    // Only the raw input type is set, so the multi-line flag is applied without replacing the
    // view's existing input-type handling.
    setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE)
    setHorizontallyScrolling(false)
    this.maxLines = maxLines

    if (actionCallback != null) {
        // The listener returns true only for the action id that matches imeAction, so other
        // actions fall through to the default handling.
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == imeAction) {
                actionCallback()
                true
            } else {
                false
            }
        }
    }
}

@BindingAdapter("cursor")
fun EditText.setCursorPosition(cursorPosition: Int?) {
    cursorPosition ?: return

    // Only cursor values from 1 to the text length pass the check; with 5 characters, 5 moves the
    // caret to the end, while 0 or 6 is ignored.
    val index = cursorPosition - 1
    if (index < 0 || index >= text.length) return

    setSelection(cursorPosition)
}

@BindingAdapter("maxLength")
fun EditText.limitTextLength(maxLength: Int?) {
    maxLength ?: return
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // setText below runs this watcher again, but the second pass sees exactly maxLength
            // characters and stops; for example, pasting 12 characters with a limit of 10 keeps
            // the first 10, puts the caret at 10 and shows one toast.
            if (s != null && s.length > maxLength) {
                setText(this@limitTextLength.text.toString().substring(0, maxLength))
                setSelection(maxLength)
                ToastHelper.showMessage(context, resources.getString(ResourceIds.maxLengthExceeded, maxLength))
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // No need
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // No need
        }
    })
}

@BindingAdapter("text")
fun EditText.setTextSafely(query: String) {
    try {
        // Blank queries are skipped, so binding an empty or whitespace-only value leaves the
        // current text untouched.
        if (query.isNotBlank()) {
            setText(query)
            setSelectionClamped(query.length)
        }
    } catch (e: IndexOutOfBoundsException) {
        // A failed selection is reported as an analytics event carrying the query and the stack
        // trace, rather than crashing the binding.
        track(
            ExperimentalFeatureEvent(
                context.getString(ResourceIds.setTextErrorCategory),
                context.getString(ResourceIds.setTextErrorAction),
                mapOf(
                    "query" to query,
                    "stack" to e.stackTraceToString()
                )
            )
        )
    }
}
