/*
 * A compound input field: a title label over an edit text, with a clear button, a loading spinner,
 * a validation icon and an optional mm:ss timer, all inflated into this FrameLayout. XML
 * attributes are read once in init and pushed to the child views through the same setters used at
 * run time. The view listens to its own edit text for focus and text changes, and both paths end
 * in updateClearButton; text changes also notify the data-binding change listener. Static helpers
 * in the companion feed contents, the listener, the timer and the status in from data binding, and
 * setStatus decides which of spinner, icon, enabled state and error styling show.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.InverseBindingListener
import app.view.setOnSingleClickListener
import app.binding2.TripleInputTextBinding
import app.binding.limitTextLength
import app.binding.setEnabledState
import app.di2.ColorResources
import app.di2.DrawableResources
import res.StyleableIds

class TripleInputText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, TextWatcher {

    /**
     * Validation phases that setStatus maps to spinner, icon, enabled state and colors; CHECKING
     * is the only one that disables editing.
     */
    enum class ValidationState {
        NONE,
        CHECKING,
        INVALIDATED,
        VALIDATED
    }

    /**
     * attachToRoot is true, so the inflated layout is added as this FrameLayout's child during
     * construction.
     */
    private val binding = TripleInputTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Last values passed to the setters; the getters read the child views instead, so after user
     * edits these can differ from what is shown.
     */
    private var title: CharSequence? = null
    private var hint: CharSequence? = null
    private var text: CharSequence? = null
    private var inputType: Int = 0

    /**
     * Set through setChangeListener and invoked after every text change, including ones made by
     * setText and by the clear button.
     */
    private var onChangedListener: InverseBindingListener? = null

    private var status: ValidationState = ValidationState.NONE

    init {
        // Without attributes nothing from XML is applied, but the listeners below are still
        // attached.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.TripleInputText, 0, 0)
            title = typedArray.getString(StyleableIds.TripleInputText_android_title)
            setTitle(title)
            hint = typedArray.getString(StyleableIds.TripleInputText_android_hint)
            setHint(hint)
            text = typedArray.getString(StyleableIds.TripleInputText_android_text)
            setText(text)
            inputType = typedArray.getInt(StyleableIds.TripleInputText_android_inputType, 0)
            setInputType(inputType)

            val statusOption = typedArray.getInt(StyleableIds.TripleInputText_status, 0)
            // The XML value is used as an enum ordinal (0 NONE, 1 CHECKING, 2 INVALIDATED, 3
            // VALIDATED). Reordering ValidationState changes what layouts mean, and an out-of-range value
            // throws.
            setStatus(ValidationState.values()[statusOption])

            val nextId = typedArray.getResourceId(StyleableIds.TripleInputText_android_nextFocusDown, -1)
            // getResourceId returns the -1 default when the attribute is absent, so only a real id
            // is forwarded as the forward-focus target.
            if (nextId > 0) {
                binding.contentsEditTextView.nextFocusForwardId = nextId
            }

            // Falls back to IME_ACTION_NONE when the layout does not set imeOptions.
            val imeOptions = typedArray.getInt(StyleableIds.TripleInputText_android_imeOptions, EditorInfo.IME_ACTION_NONE)
            binding.contentsEditTextView.imeOptions = imeOptions

            // Recycled only after every attribute above has been read.
            typedArray.recycle()
        }
        // setFocusListener later replaces this listener with a wrapper that still calls
        // onFocusChange first.
        binding.contentsEditTextView.onFocusChangeListener = this
        binding.contentsEditTextView.addTextChangedListener(this)

        binding.clearButton.setOnSingleClickListener {
            // Clearing goes through the edit text, so afterTextChanged hides the button and
            // notifies the change listener.
            binding.contentsEditTextView.setText(null)
        }

        binding.contentsLayout.setOnSingleClickListener {
            // Tapping anywhere on the row focuses the field and asks for the keyboard.
            showKeyboard()
        }
    }

    /**
     * The subtitle's selected state follows focus, which drives its color state list outside
     * INVALIDATED; losing focus also hides the clear button.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        updateClearButton()
        binding.subtitleView.isSelected = hasFocus
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable?) {
        updateClearButton()
        onChangedListener?.onChange()
    }

    /**
     * Same value as getText but typed as String; the companion's binding helpers compare against
     * it.
     */
    fun getContentsEditText(): String {
        return binding.contentsEditTextView.text.toString()
    }

    fun getHint(): CharSequence? = binding.contentsEditTextView.hint.toString()

    fun getInputType(): Int = binding.contentsEditTextView.inputType

    fun getText(): CharSequence? = binding.contentsEditTextView.text.toString()

    fun getTitle(): CharSequence? = binding.subtitleView.text.toString()

    fun setHint(value: CharSequence?) {
        hint = value
        binding.contentsEditTextView.hint = hint
    }

    fun setInputType(value: Int) {
        inputType = value
        binding.contentsEditTextView.inputType = inputType
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        binding.contentsEditTextView.setOnEditorActionListener(listener)
    }

    fun setText(value: CharSequence?) {
        text = value
        binding.contentsEditTextView.setText(text)
    }

    /**
     * Negative values leave the timer untouched. Example: 125 shows 02:05; minutes are not capped,
     * so 6000 shows 100:00. Showing the timer here also stops setStatus from showing the icon for
     * VALIDATED.
     */
    fun setTimeSeconds(seconds: Long) {
        if (seconds < 0) return

        setVisible(binding.timerText, true)
        binding.timerText.text = "${(seconds / 60).toString().padStart(2, '0')}:${(seconds % 60).toString().padStart(2, '0')}"
    }

    fun setTitle(value: CharSequence?) {
        title = value
        binding.subtitleView.text = title
    }

    /**
     * Does nothing while the edit text is disabled, such as during CHECKING. Focus is requested
     * first so the input method attaches to this field.
     */
    fun showKeyboard() {
        if (binding.contentsEditTextView.isEnabled) {
            binding.contentsEditTextView.requestFocus()

            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.contentsEditTextView, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * For VALIDATED the check icon appears only if the timer is not visible at the moment this
     * runs, so call order against setTimeSeconds matters.
     */
    private fun setStatus(status: ValidationState) {
        this.status = status

        when (status) {
            ValidationState.NONE -> {
                setVisible(binding.loadingView, false)
                setVisible(binding.validationIconView, false)
                binding.contentsEditTextView.setEnabledState(true)
            }
            ValidationState.CHECKING -> {
                setVisible(binding.loadingView, true)
                setVisible(binding.validationIconView, false)
                binding.contentsEditTextView.setEnabledState(false)
            }
            ValidationState.VALIDATED -> {
                setVisible(binding.loadingView, false)
                if (binding.timerText.visibility != View.VISIBLE) {
                    setVisible(binding.validationIconView, true)
                }
                binding.contentsEditTextView.setEnabledState(true)
            }
            ValidationState.INVALIDATED -> {
                setVisible(binding.loadingView, false)
                setVisible(binding.validationIconView, false)
                binding.contentsEditTextView.setEnabledState(true)
            }
        }

        // Recomputed after the enabled state changes, from the current focus and text.
        updateClearButton()

        // Only INVALIDATED uses the fixed red title and the error background; every other state
        // returns to the normal state-list color and background.
        if (status == ValidationState.INVALIDATED) {
            binding.subtitleView.setTextColor(context.getColor(ColorResources.red))
            binding.contentsLayout.setBackgroundResource(DrawableResources.bg_input_text_row_error)
        } else {
            binding.subtitleView.setTextColor(context.getColorStateList(ColorResources.s_txt_input_text_subtitle))
            binding.contentsLayout.setBackgroundResource(DrawableResources.bg_input_text_row)
        }
    }

    /**
     * Visible only when the field has focus and holds at least one non-whitespace character; a
     * text of two spaces keeps it hidden.
     */
    private fun updateClearButton() {
        if (!binding.contentsEditTextView.isFocused) {
            setVisible(binding.clearButton, false)
            return
        }

        val text = binding.contentsEditTextView.text
        if (text.isNullOrBlank()) {
            setVisible(binding.clearButton, false)
        } else {
            setVisible(binding.clearButton, true)
        }
    }

    companion object {

        @JvmStatic
        fun setContents(itemView: TripleInputText, contents: String?) {
            val currentContents = itemView.getContentsEditText()
            // Skips equal values, treating null like empty, so a binding that pushes back the
            // value it just read does not call setText, which would fire afterTextChanged and the
            // change listener again.
            if (contents == currentContents || (contents == null && currentContents.isEmpty())) return

            if (contents == null || contents != currentContents) {
                itemView.setText(contents)
            }
        }

        @JvmStatic
        fun getContents(itemView: TripleInputText): String {
            return itemView.getContentsEditText()
        }

        @JvmStatic
        fun setChangeListener(itemView: TripleInputText, listener: InverseBindingListener?) {
            itemView.onChangedListener = listener
        }

        @JvmStatic
        fun setTimer(itemView: TripleInputText, seconds: Long) {
            // Negative input is clamped to 0, so bindings show 00:00, whereas a direct
            // setTimeSeconds call with a negative value is ignored.
            itemView.setTimeSeconds(seconds.coerceAtLeast(0L))
        }

        @JvmStatic
        fun applyStatus(itemView: TripleInputText, status: ValidationState?) {
            // A null status from binding is treated as NONE.
            itemView.setStatus(status ?: ValidationState.NONE)
        }

        @JvmStatic
        fun setMaxLengthValue(itemView: TripleInputText, maxLength: Int) {
            itemView.binding.contentsEditTextView.limitTextLength(maxLength)
        }

        @JvmStatic
        fun setFocusListener(itemView: TripleInputText, listener: View.OnFocusChangeListener?) {
            // Replaces the listener set in init; the wrapper runs this view's own focus handling
            // before the supplied listener, which may be null.
            itemView.binding.contentsEditTextView.setOnFocusChangeListener { view, hasFocus ->
                itemView.onFocusChange(view, hasFocus)
                listener?.onFocusChange(view, hasFocus)
            }
        }

        /**
         * GONE rather than INVISIBLE, so hidden parts give up their layout space; setStatus also
         * checks timerText against VISIBLE.
         */
        fun setVisible(view: View, isVisible: Boolean) {
            view.visibility = if (isVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
