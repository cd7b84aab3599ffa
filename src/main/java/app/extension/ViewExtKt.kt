/*
 * Extension helpers for Android views: width-change callbacks, soft keyboard control through
 * InputMethodManager, chip selection, lifecycle-owner lookup on attach, visibility toggles and a
 * synthetic touch cancel. The keyboard helpers share inputMethodManager and catch RuntimeException
 * instead of propagating it.
 */
package app.extension

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import timber.log.Timber

/**
 * Only horizontal size changes reach listener. For example, bounds going from 0..200 to 0..300
 * call it with 300, while a change in height alone does not.
 */
fun View.setOnWidthChangeListener(listener: (Int) -> Unit) {
    addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        val width = right - left
        val oldWidth = oldRight - oldLeft
        val hasWidthChanged = width != oldWidth

        if (hasWidthChanged) {
            listener(width)
        }
    }
}


private fun inputMethodManager(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * Hide the soft keyboard.
 *
 * @return the result of hideSoftInputFromWindow, or false if this view is null or the call failed.
 */
fun View?.hideKeyboard(): Boolean {
    if (this == null) {
        return false
    }

    // Any RuntimeException from the system service is reported as false.
    return try {
        inputMethodManager(context)
            .hideSoftInputFromWindow(windowToken, 0)
    } catch (exception: RuntimeException) {
        false
    }
}

fun ChipGroup.checkedChips(): List<Chip> {
    return (0 until childCount)
        .map { index -> getChildAt(index) }
        .filterIsInstance<Chip>()
        .filter { chip -> chip.isChecked }
}

/**
 * action receives the view tree LifecycleOwner now if the view is attached, otherwise on the next
 * attach; if no owner is found, action is skipped.
 */
fun View.doOnAttached(action: (LifecycleOwner) -> Unit) {
    when {
        isAttachedToWindow -> findViewTreeLifecycleOwner()?.let(action)

        else ->
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removing the listener first makes action run at most once, not on every
                    // later re-attach.
                    removeOnAttachStateChangeListener(this)
                    this@doOnAttached.findViewTreeLifecycleOwner()?.let(action)
                }

                override fun onViewDetachedFromWindow(view: View) {
                }
            })
    }
}

fun View.getStringRes(resId: Int): String {
    return resources.getString(resId)
}

fun View.getStringFormatted(resId: Int, vararg formatArgs: Any): String {
    return resources.getString(resId, *formatArgs)
}

fun EditText.getTextOrEmpty(): String {
    return text?.toString().orEmpty()
}

/**
 * INVISIBLE counts as not visible here, the same as GONE.
 */
fun View.isVisible() = visibility == View.VISIBLE

fun View.gone() {
    visibility = View.GONE
}

/**
 * attachToRoot is false, so the view gets this group's layout params but the caller must add it to
 * the group.
 */
fun ViewGroup.inflateView(layoutResId: Int): View {
    return LayoutInflater.from(context)
        .inflate(layoutResId, this, false)
}

fun View.showKeyboard() {
    try {
        inputMethodManager(context)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    } catch (e: RuntimeException) {
        // Failures go to Timber.i instead of propagating.
        Timber.i(e)
    }
}

fun View.requestFocusAndShowKeyboard(delayInMillis: Long = 50) {
    // The keyboard is only requested when focus was granted, and then only after delayInMillis on
    // the view's message queue.
    if (requestFocus()) {
        postDelayed({
            showKeyboard()
        }, delayInMillis)
    }
}

fun View.cancelTouch() {
    val location = IntArray(2)
    getLocationOnScreen(location)

    // The cancel event uses the view's screen coordinates as its position and is handed straight
    // to onTouchEvent, not dispatched through the parent.
    onTouchEvent(
        MotionEvent.obtain(
            SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(),
            MotionEvent.ACTION_CANCEL,
            location[0].toFloat(),
            location[1].toFloat(),
            0
        )
    )
}

fun EditText.setSelectionToEnd() {
    setSelectionClamped(length())
}

fun View.setVisible(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
