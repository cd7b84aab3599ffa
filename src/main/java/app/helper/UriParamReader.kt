/*
 * Uri extensions that read a parameter from either a /key/value path segment or the query string,
 * try several keys in order, and check the size a content provider reports.
 */
package app.helper

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.logging.Logger
import java.util.regex.Pattern

fun Uri.findParam(key: String): String? {
    // The value may hold only letters, digits, underscores and hyphens. For the path
    // /shop/item/ab-12/x and key item, group 1 is ab-12.
    val pattern = Pattern.compile("/$key/([\\w-]+)[/?]?")
    val matcher = pattern.matcher(path.orEmpty())
    return if (matcher.find()) {
        matcher.group(1)
    } else {
        // A path match wins; the query string is read only when the path has no match.
        getQueryParameter(key)
    }
}

fun Uri.findFirstParam(keys: List<String>): String? {
    keys.forEach { key ->
        val value = findParam(key)
        if (value != null) return value
    }
    return null
}

fun Uri.findAnyParam(vararg keys: String): String? {
    return findFirstParam(keys.toList())
}

// True if the provider reports a positive size for this URI; an IllegalArgumentException is logged and gives false.
fun Uri.hasContentSize(context: Context): Boolean {
    try {
        context.contentResolver.query(this, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                if (size > 0) return true
            }
        }
    } catch (e: IllegalArgumentException) {
        Logger.logError(e)
    }

    return false
}
