package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.util.hideKeyboard

/**
 * Hides the soft keyboard as soon as a touch starts on the view. The touch is not consumed, so
 * scrolling and clicks underneath still work.
 */
class ScrollTouchListener : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            view.hideKeyboard()
        }
        return false
    }
}
