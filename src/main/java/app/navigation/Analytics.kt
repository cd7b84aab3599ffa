package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens outside pages: the uri goes to whichever app handles ACTION_VIEW for it.
 */
object Analytics {
    fun openUri(context: Context, uri: Uri) {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
