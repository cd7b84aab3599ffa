/*
 * View extensions that hide the soft keyboard, or ask for it to be shown for this view. If the
 * window does not have focus yet, the request waits until it does. Showing goes from
 * showKeyboardWhenWindowFocused to showKeyboardIfFocused, and then to a posted showKeyboardNow
 * call.
 */
package app.util

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * キーボードを非表示にする
 */
fun View.hideKeyboard() {
    this.clearFocus()
    KeyboardUtils.hideKeyboard(this)
}

/**
 * キーボードを表示する。
 * ウィンドウにフォーカスがない場合は、ウィンドウがフォーカスを得た時点で表示する。
 */
fun View.showKeyboardWhenWindowFocused() {
    requestFocus()
    if (hasWindowFocus()) {
        showKeyboardIfFocused()
        return
    }
    // This listener runs once: it removes itself the first time the window gains focus, so later
    // focus changes do not open the keyboard again.
    viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
        override fun onWindowFocusChanged(hasFocus: Boolean) {
            if (hasFocus) {
                this@showKeyboardWhenWindowFocused.showKeyboardIfFocused()
                viewTreeObserver.removeOnWindowFocusChangeListener(this)
            }
        }
    })
}

private fun View.showKeyboardIfFocused() {
    // If the view did not get focus, no keyboard request is made.
    if (this.isFocused) {
        // focusが当たった後、0ミリ秒後にキーボード表示のリクエストを行う
        this.post {
            showKeyboardNow(this)
        }
    }
}

private fun showKeyboardNow(view: View) {
    val imeManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not made directly by the user.
    imeManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
