/*
 * Sends every select, add or remove of a User through handleUser: unregistered users get a toast,
 * the current user goes to navigator.toMy, and others go to navigator.toUser by id.
 */
package app.listener

import android.app.Activity
import app.extension.showToastResId
import app.helper.Navigator
import app.logic.AnalyticsTracker
import app.logic.UserLogic
import app.res.R
import com.telretec.triple.api.model.response.User

class UserSelectionHandler(
    private val activity: Activity,
    private val analytics: AnalyticsTracker,
    private val userLogic: UserLogic,
    private val navigator: Navigator
) : ItemSelectListener<User> {

    /**
     * Logs a fixed analytics category and action taken from string resources; nothing is
     * displayed.
     */
    private fun showWarning() {
        analytics.logCategoryAction(
            activity.getString(R.string.analytics_user_category),
            activity.getString(R.string.analytics_user_action)
        )
    }

    private fun handleUser(item: User) {
        if (item.getUnregister()) {
            activity.showToastResId(R.string.toast_unregistered_user)
        } else {
            if (item.id == userLogic.getCurrentUserId()) {
                navigator.toMy()
            } else {
                navigator.toUser(item.id)
            }
        }
        // Sits outside the if, so logging happens for unregistered users too.
        showWarning()
    }

    override fun onSelect(item: User) = handleUser(item)
    override fun onAdd(item: User) = handleUser(item)
    override fun onRemove(item: User) = handleUser(item)
}
