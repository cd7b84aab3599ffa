/*
 * Builds a user_interaction event from a category, an action and an optional parameter map, and
 * logs it through the given tracker. The category, the action and each non-null parameter go into
 * one Bundle, and the whole map also goes to logParams.
 */
package analytics3

import android.os.Bundle
import app.analytics2.FirebaseTracker
import app.analytics3.SessionStore
import app.analytics.logParams
import app.extension.putValue
import app.analytics.AnalyticsEvent2

class FaEvent(
    category: String,
    private val action: String,
    private val params: Map<String, Any?>?
) : AnalyticsEvent2 {

    /**
     * Only the FaParam's non-null entries reach the map. A null FaParam gives a null map.
     */
    constructor(category: String, action: String, faParam: FaParam? = null) : this(category, action, faParam?.getNonNullParams())

    /**
     * A blank category falls back to the screen category. This throws if none is stored.
     */
    private val category = category.ifBlank { SessionStore.screenCategory!! }

    override fun send(firebase: FirebaseTracker) {
        Bundle().run {
            putString("category", category)
            putString("action", action)

            // Null values stay out of the Bundle, but logParams below still receives them.
            params?.forEach { (k, v) ->
                if (v != null) {
                    putValue(k, v)
                }
            }

            if (params != null) {
                logParams(params, firebase)
            }

            firebase.logEvent("user_interaction", this)
        }
    }

    companion object {}
}
