package app.extras

import android.view.View
import analytics3.FaEvent
import app.analytics3.Analytics
import app.analytics3.HasScreenCategory
import app.di2.ResourceIds2
import androidx.activity.ComponentActivity

class BackClickListener(
    private val hostActivity: ComponentActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only hosts with a screen category are tracked; the onBackPressed() call runs either way.
        if (hostActivity is HasScreenCategory) {
            Analytics.track(
                FaEvent(
                    eventCategory = hostActivity.getString(hostActivity.getCode()),
                    eventAction = hostActivity.getString(ResourceIds2.ta_back_click)
                )
            )
        }
        hostActivity.onBackPressedDispatcher.onBackPressed()
    }
}
