// Stand-in for the SDK set-up entry that analytics/trackers/FacebookTracker imports as setup.SdkSetup and
// initializes before the Facebook SDK; no served library has it (none has a matching initialize(Context)).
// It records and sends nothing.
package setup

import android.content.Context

object SdkSetup {
    fun initialize(context: Context) {}
}
