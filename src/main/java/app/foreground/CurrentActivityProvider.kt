/*
 * Read access to the last tracked activity, or null if none is held.
 */
package app.foreground

import android.app.Activity

interface CurrentActivityProvider {
    val currentActivity: Activity?
}
