package app.extension

import android.app.Activity
import auth.AppLinks

/**
 * Answers a link the screen does not open: shows [links]' cannot-open message. A null activity (a
 * web client whose screen is gone) shows nothing.
 */
fun Activity?.openLink(links: AppLinks) {
    if (this == null) return
    showToastResId(links.cannotOpenLinkMessage)
}
