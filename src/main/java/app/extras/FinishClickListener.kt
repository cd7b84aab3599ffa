/*
 * Click listener that logs the back-click event for hosts with a screen category code, then
 * finishes the host activity.
 */
package app.extras

import android.app.Activity
import android.view.View
import analytics3.FaEvent
import app.analytics3.Analytics
import app.analytics3.CodeProvider as HasScreenCategory
import com.telretec.triple.R.string as ResourceIds2

/**
* An [View.OnClickListener] that calls [Activity.finish] when [onClick] is
* triggered.
*/
open class FinishClickListener(
    private val hostActivity: Activity
) : View.OnClickListener {
    /**
     * Public, so non-click triggers can share the same tracking and finish; the event is always
     * sent before finish().
     */
    fun trackAndFinish() {
        if (hostActivity is HasScreenCategory) {
            Analytics.track(
                FaEvent(
                    category = hostActivity.getString(hostActivity.code),
                    action = hostActivity.getString(ResourceIds2.ta_back_click)
                )
            )
        }
        hostActivity.finish()
    }

    override fun onClick(v: View) {
        trackAndFinish()
    }
}
