/*
 * Gives an activity a Flow-based way to launch an IntentSender and receive its result, by sending
 * the call through a headless result fragment attached to that activity.
 */
package app.helper

import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow

class FlowActivityLauncher(activity: FragmentActivity) {

    /**
     * Looks up the fragment by its fixed tag so that launchers on one activity share it; a new
     * fragment is committed and executed at once so it is attached before any launch.
     */
    private val fragment: FlowActivityResultFragment = run {
        val fragmentManager = activity.supportFragmentManager
        var instance = fragmentManager.findFragmentByTag("com.telretec.triple.helper.FlowActivityResultFragment") as FlowActivityResultFragment?

        if (instance == null) {
            instance = FlowActivityResultFragment()
            fragmentManager.beginTransaction().add(instance, "com.telretec.triple.helper.FlowActivityResultFragment").commit()
            fragmentManager.executePendingTransactions()
        }

        return@run instance
    }

    fun startIntentSender(intentSenderRequest: IntentSenderRequest): Flow<ActivityResult> {
        return fragment.startForResult(intentSenderRequest)
    }

}
