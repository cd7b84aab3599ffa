/*
 * Decides whether the package-restricted gallery is used; returns false for every context.
 */
package app.mediapicker

import android.content.Context

object MediaPickerSupport {
    fun isSupported(context: Context): Boolean {
        return false
    }
}
