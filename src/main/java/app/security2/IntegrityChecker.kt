/*
 * Single suspend entry point. The activity may be null, and the implementation decides how to
 * react to that.
 */
package app.security2

import android.app.Activity

interface IntegrityChecker {
    suspend fun checkIntegrity(activity: Activity?)
}
