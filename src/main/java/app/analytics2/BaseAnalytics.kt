/*
 * Open base class that holds a Context; FirebaseTracker extends it.
 */
package app.analytics2

import android.content.Context

open class BaseAnalytics(private val context: Context)
