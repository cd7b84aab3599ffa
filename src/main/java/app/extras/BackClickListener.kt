package app.extras

import android.view.View
import analytics3.FaEvent
import app.analytics3.Analytics
import app.analytics3.HasScreenCategory
import app.di2.ResourceIds2
import d.q_2

class BackClickListener(
    private val hostActivity: q_2
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only hosts with a screen category are tracked; the o1().r() call runs either way.
        if (hostActivity is HasScreenCategory) {
            Analytics.track(
                FaEvent(
                    eventCategory = hostActivity.getString(hostActivity.getCode()),
                    eventAction = hostActivity.getString(ResourceIds2.ta_back_click)
                )
            )
        }
        hostActivity.o1().r()
    }
}
