/*
 * Edit text that shows a clear icon at its end while it has focus and holds text. Tapping the icon
 * clears the text, hides the keyboard and notifies an OnClearListener. The view registers itself
 * as its own touch and focus listener through super. The public setters therefore only store
 * external listeners, and these are called after the view's own handling. prepareDrawables works
 * out the clear icon and a same-sized transparent placeholder, and setClearIconVisible swaps them
 * in and out of the compound drawables.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat.getDrawable
import app.extension2.orZero
import app.di2.DrawableResources
import app.util.KeyboardUtils
import timber.log.Timber

class ClearableEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs), View.OnTouchListener, View.OnFocusChangeListener {

    private var clearIcon: Drawable? = null
    private var placeholderDrawable: Drawable? = null
    private var touchListener: View.OnTouchListener? = null
    private var focusListener: View.OnFocusChangeListener? = null
    private var clearListener: OnClearListener? = null

    init {
        initialize()
    }

    private fun initialize() {
        // Registered through super, because the overridden setters below only keep the external
        // listeners.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)

        addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The icon is never shown for an unfocused field, even when text is set
                // programmatically.
                if (isFocused) {
                    setClearIconVisible(s.isNotEmpty())
                }
            }

            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })

        inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        prepareDrawables()

        setClearIconVisible(false)
    }

    private fun prepareDrawables() {
        val drawables = compoundDrawables

        // An end drawable from XML is taken as the clear icon; otherwise the default clear
        // drawable resource is loaded.
        clearIcon = drawables[2] ?: context?.let { getDrawable(it, DrawableResources.clearIcon) }

        clearIcon?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

            val clearIconHeight = drawable.intrinsicHeight
            // Keeps the icon from being cut off; for example, 8px padding on top and bottom plus a
            // 24px icon gives a 40px minimum height.
            val minHeight = paddingTop + clearIconHeight + paddingBottom

            if (suggestedMinimumHeight < minHeight) {
                minimumHeight = minHeight
            }
        }

        // A transparent drawable with the icon's bounds, used to balance the icon on the opposite
        // side.
        placeholderDrawable = ColorDrawable(Color.TRANSPARENT).apply {
            clearIcon?.let { bounds = it.bounds }
        }
    }

    // Spans are removed before the text is cleared
    private fun clearTextLater() {
        // The clearing is posted to run after the current touch event has been handled; a failure
        // is only logged.
        post {
            try {
                text?.let {
                    removeAllSpans(it)
                }

                setText("")
            } catch (e: Exception) {
                Timber.i(e)
            }
        }
    }

    private fun getDisplayedDrawable(): Drawable? = compoundDrawables[2]

    private fun removeAllSpans(s: Editable) {
        s.getSpans(0, s.length, Any::class.java)?.forEach { span ->
            s.removeSpan(span)
        }
    }

    private fun setClearIconVisible(visible: Boolean) {
        val compoundDrawables = compoundDrawables
        val wasVisible = getDisplayedDrawable() != null
        // The compound drawables are only touched when visibility really changes, which avoids a
        // relayout on every keystroke.
        if (visible != wasVisible) {
            // The placeholder counts as no start drawable, so a start drawable set by the caller
            // is kept.
            val startDrawable = compoundDrawables[0]?.takeIf { it !== placeholderDrawable }
            // With centred gravity and no start drawable, the placeholder adds padding on the left
            // to match the icon on the right, so the text stays visually centred.
            val leftDrawable = if (gravity == Gravity.CENTER && visible && startDrawable == null) placeholderDrawable else startDrawable
            val rightDrawable = if (visible) clearIcon else null

            // Calls super so that the override below does not run prepareDrawables again.
            super.setCompoundDrawables(leftDrawable, compoundDrawables[1], rightDrawable, compoundDrawables[3])
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            setClearIconVisible(!text.isNullOrEmpty())
        } else {
            setClearIconVisible(false)
        }

        // The external listener runs after the icon state has been updated.
        focusListener?.onFocusChange(v, hasFocus)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {

        val displayableDrawable = getDisplayedDrawable()

        if (displayableDrawable != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // Hit area for the icon; for example, width 300, paddingRight 16 and a 24px icon give
            // x from 260 to 300.
            val left = width - paddingRight - clearIcon?.intrinsicWidth.orZero()
            val right = width
            val maxY = bottom - top

            if ((x in left..right) && (y in 0..maxY)) {
                // A touch on the clear icon clears the text; other touches go to the external listener
                if (event.action == MotionEvent.ACTION_UP) {
                    clearTextLater()
                    KeyboardUtils.hideKeyboard(this)
                    clearListener?.let { listener ->
                        listener.onClear()
                    }
                }
                // Every event inside the icon area is consumed, so the external listener never
                // sees it.
                return true
            }
        }
        return touchListener?.onTouch(v, event) ?: false
    }

    override fun setOnTouchListener(touchListener: View.OnTouchListener) {
        this.touchListener = touchListener
    }

    fun setListener(listener: OnClearListener?) {
        this.clearListener = listener
    }

    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener) {
        this.focusListener = l
    }

    override fun setCompoundDrawables(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        super.setCompoundDrawables(start, top, end, bottom)
        // Refreshes the clear icon and placeholder so they follow the newly set drawables.
        prepareDrawables()
    }

    override fun setSelection(index: Int) {
        try {
            // The index is clamped into the text range; for example, index 9 on five characters
            // selects position 5.
            super.setSelection(index.coerceIn(0, text?.length ?: 0))
        } catch (e: IndexOutOfBoundsException) {
            Timber.i(e)
        }
    }

    override fun setSelection(start: Int, stop: Int) {
        try {
            super.setSelection(start.coerceIn(0, text?.length ?: 0), stop.coerceIn(0, text?.length ?: 0))
        } catch (e: IndexOutOfBoundsException) {
            Timber.i(e)
        }
    }

    interface OnClearListener {
        fun onClear()
    }
}
