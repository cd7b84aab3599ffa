package share3

import android.app.Activity

/**
 * A share action performed against an activity.
 */
interface ShareAction {

    /**
     * A null activity is allowed, and every action here then does nothing.
     */
    fun perform(activity: Activity?)
}
