package app.view

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that runs at most once per 500 ms (the app's single-click interval, as in
 * cleanSingleClickable): a click within 500 ms of the last accepted one is dropped, so a double tap
 * acts once.
 */
fun View.setOnSingleClickListener(onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= 500L) {
            lastClickTime = now
            onClick(view)
        }
    }
}
