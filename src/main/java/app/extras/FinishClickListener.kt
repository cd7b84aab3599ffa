package app.extras

import android.app.Activity
import android.view.View
import analytics3.FaEvent
import app.analytics3.Analytics
import app.analytics3.HasScreenCategory
import app.di2.ResourceIds2

/**
* An [View.OnClickListener] that calls [Activity.finish] when [onClick] is
* triggered.
*/
open class FinishClickListener(
    private val hostActivity: Activity
) : View.OnClickListener {
    /**
     * The event is sent before finish so it uses the still-running activity's strings; it reuses
     * the back-click action.
     */
    fun trackAndFinish() {
        if (hostActivity is HasScreenCategory) {
            Analytics.track(
                FaEvent(
                    eventCategory = hostActivity.getString(hostActivity.getCode()),
                    eventAction = hostActivity.getString(ResourceIds2.ta_back_click)
                )
            )
        }
        hostActivity.finish()
    }

    override fun onClick(v: View) {
        trackAndFinish()
    }
}
