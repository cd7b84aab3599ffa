/*
 * Handles the openInAppBrowser command by opening the message's url in a custom tab through the
 * navigator. A missing or empty url makes require throw, which the executor reports as a failure.
 * If the tab cannot be opened, the fallback shows a localized message and logs an error, ignoring
 * its activity and uri arguments.
 */
package app.zenravik.bridge

import android.app.Activity
import android.net.Uri
import app.customtab.CustomTabLauncher
import app.exception.MessageException
import app.helper.Navigator
import app.logging.Logger
import app.strings.StringIds

class OpenInAppBrowserHandler(
    private val navigator: Navigator,
) : ZenraVikHandler {

    override val commandName: String = "openInAppBrowser"
    override val category: ActionCategory = ActionCategory.COMMON

    override suspend fun handle(message: ZenraVikMessage, interactor: ZenraVikInteractor): String? {
        val url = message.getParamValue<String>("url")

        require(!url.isNullOrEmpty()) {
            "openInAppBrowser: url is null or empty"
        }

        navigator.openCustomTab(url, object : CustomTabLauncher.CustomTabFallback {
            override fun openFallback(activity: Activity, uri: Uri) {
                interactor.showMessage(interactor.getString(StringIds.OPEN_CUSTOM_TAB_FAILED))
                Logger.error(MessageException("Cannot open custom tab"))
            }
        })

        // A null result gives the page's success callback null data.
        return null
    }
}
