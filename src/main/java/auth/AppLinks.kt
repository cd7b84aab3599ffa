package auth

import app.di.ResourceIds

/**
 * What a web screen does with a link in a scheme that neither the app (Navigator) nor the web view
 * opens: the link stays closed and the user gets the cannot-open message, as in the app's other web
 * screens (NavigationWebViewClient).
 */
object AppLinks {
    /** Message shown in place of a link that is not opened. */
    val cannotOpenLinkMessage: Int = ResourceIds.cannotOpenLinkMessage
}
