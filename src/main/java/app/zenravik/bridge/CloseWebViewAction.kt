/*
 * Handles closeWebView by finishing the hosting activity, and it returns no reply.
 */
package app.zenravik.bridge

import android.app.Activity
import android.content.Context

class CloseWebViewAction(context: Context) : ZenraVikHandler {

    override val category = ActionCategory.COMMON
    override val commandName = "closeWebView"

    /**
     * The cast runs at construction, so the Context passed in must be an Activity.
     */
    private val activity = context as Activity

    override suspend fun handle(
        message: ZenraVikMessage,
        interactor: ZenraVikInteractor
    ): String? {
        activity.finish()
        return null
    }
}
