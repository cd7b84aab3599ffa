/*
 * Starts a deep-link intent on top of its declared parent activities as one task, and stamps every
 * intent in that stack with the incoming extras and a deep-link flag.
 */
package app.helper

import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle

object DeepLinkNavigator {

    @JvmStatic
    fun launchDeepLink(context: Context, intent: Intent) {
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntentWithParentStack(intent)
        addStartedByDeepLink(stackBuilder, intent.extras)
        stackBuilder.startActivities()
    }

    private fun addStartedByDeepLink(stackBuilder: TaskStackBuilder, extras: Bundle?) {
        repeat(stackBuilder.intentCount) { pos ->
            extras?.let {
                stackBuilder.editIntentAt(pos).putExtras(Bundle(it))
            }

            // The flag is stored as the string "true", not as a boolean extra, so code that reads
            // it must fetch it as a string.
            stackBuilder.editIntentAt(pos).putExtra("started_by_deep_link", true.toString())
        }
    }
}
