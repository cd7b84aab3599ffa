package app.listener

import android.os.SystemClock
import android.view.View

/**
 * Runs [onClick] at most once per [delay] ms: a click within [delay] ms of the last accepted one
 * is dropped.
 */
class ThrottledClickListener(
    private val delay: Long,
    private val onClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= delay) {
            lastClickTime = now
            onClick.invoke(v)
        }
    }
}

fun View.setOnThrottledClickListener(listener: ThrottledClickListener) = setOnClickListener(listener)
