/*
 * Click listener that logs a back-click analytics event when the host exposes a screen category
 * code. It then dispatches a back press through the host's OnBackPressedDispatcher.
 */
package app.extras

import android.view.View
import analytics3.FaEvent
import app.analytics3.Analytics
import app.analytics3.CodeProvider as HasScreenCategory
import com.telretec.triple.R.string as ResourceIds2
import androidx.activity.ComponentActivity

class BackClickListener(
    private val hostActivity: ComponentActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only hosts with a screen category are tracked; the onBackPressed() call runs either way.
        if (hostActivity is HasScreenCategory) {
            Analytics.track(
                FaEvent(
                    category = hostActivity.getString(hostActivity.code),
                    action = hostActivity.getString(ResourceIds2.ta_back_click)
                )
            )
        }
        // Going through the dispatcher lets any registered back callbacks handle the press before
        // the default behaviour.
        hostActivity.onBackPressedDispatcher.onBackPressed()
    }
}
