package app.dialog

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

/**
 * One-line text input dialog: a title, an optional subtitle and icon, and a field prefilled with
 * content. OK passes the entered text (or, when the field is left empty, the placeholder) to the
 * ok callback, unless the validation callback rejects it, in which case the dialog stays open.
 */
class InputDialogFragment : AppCompatDialogFragment() {

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_SUB_TITLE = "subTitle"
        private const val ARG_CONTENT = "content"
        private const val ARG_PLACE_HOLDER = "placeHolder"
        private const val ARG_HINT = "hint"
        private const val ARG_MAX_LENGTH = "maxLength"
        private const val ARG_POSITIVE_BUTTON = "positiveButton"

        /**
         * maxLength 0 or less sets no limit. The icon is not kept in the arguments, so a recreated
         * dialog shows none.
         */
        fun newInstance(
            title: String,
            subTitle: String? = null,
            icon: Drawable? = null,
            content: String? = null,
            placeHolderString: String? = null,
            hint: String? = null,
            maxLength: Int = 0,
            positiveButtonText: String? = null,
        ): InputDialogFragment = InputDialogFragment().apply {
            this.icon = icon
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_SUB_TITLE, subTitle)
                putString(ARG_CONTENT, content)
                putString(ARG_PLACE_HOLDER, placeHolderString)
                putString(ARG_HINT, hint)
                putInt(ARG_MAX_LENGTH, maxLength)
                putString(ARG_POSITIVE_BUTTON, positiveButtonText)
            }
        }
    }

    /** The variable of the input dialog's binding (ButtonBarBinding3), which reads none of its members. */
    class InputArgs

    private var icon: Drawable? = null
    private var okCallback: ((String) -> Unit)? = null
    private var validationCallback: ((String) -> Boolean)? = null

    fun setOkCallback(callback: (String) -> Unit) {
        okCallback = callback
    }

    fun setValidationCallback(callback: (String) -> Boolean) {
        validationCallback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val placeHolder = args.getString(ARG_PLACE_HOLDER)
        val hint = args.getString(ARG_HINT)
        val maxLength = args.getInt(ARG_MAX_LENGTH)

        val editText = EditText(requireContext()).apply {
            setSingleLine()
            // The placeholder, when given, shows in the empty field; the hint then becomes the
            // message (unless a subtitle takes that place).
            this.hint = placeHolder ?: hint
            if (maxLength > 0) filters = arrayOf(InputFilter.LengthFilter(maxLength))
            setText(args.getString(ARG_CONTENT).orEmpty())
            setSelection(text.length)
        }

        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(args.getString(ARG_TITLE))
            .setMessage(args.getString(ARG_SUB_TITLE) ?: hint.takeIf { placeHolder != null })
            .setIcon(icon)
            .setView(editText)
            .setPositiveButton(args.getString(ARG_POSITIVE_BUTTON) ?: getString(android.R.string.ok), null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()

        // The button listener is set after show, so a rejected text leaves the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val text = editText.text.toString().ifEmpty { placeHolder.orEmpty() }
                if (validationCallback?.invoke(text) == false) return@setOnClickListener
                okCallback?.invoke(text)
                dismissAllowingStateLoss()
            }
        }
        return dialog
    }
}
