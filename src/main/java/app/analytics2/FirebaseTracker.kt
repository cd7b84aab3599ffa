/*
 * Wraps a FirebaseAnalytics instance. It logs events, screens and user data, and can mirror events
 * and screens to a debug tracker when debuggable is set. A referrer Bundle, set through
 * setLnbReferrer, is kept between calls. It changes every later logEvent call until it is
 * replaced.
 */
package app.analytics2

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.analytics3.AnalyticsProvider
import app.tracking2.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker(
        context: Context,
        private val analytics: FirebaseAnalytics,
        private val debuggable: Boolean,
        private val debugger: AnalyticsTracker,
) : BaseAnalytics(context) {

    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Starts empty. While it stays empty, logEvent leaves the location ids in the caller's params
     * untouched.
     */
    private var lnbReferrer: Bundle = Bundle()

    init {
        analytics.setDefaultEventParameters(null)
    }

    /**
     * Changes the given bundle in place and returns that same instance. Any String value longer
     * than 100 characters is cut to its first 100. For example, a 150-character label keeps
     * characters 0 to 99.
     */
    private fun truncateStringParams(params: Bundle): Bundle {
         params.keySet().forEach { key ->
            val rawValue = params.get(key)
            if (rawValue is String) {
                val value = params.getString(key)
                if (value != null && value.length > 100) {
                    params.putString(key, value.substring(0, 100))
                }
            }
        }
        return params
    }

    /**
     * FirebaseAnalytics 로 이벤트 보내기.
     */
    fun logEvent(
            name: String,
            params: Bundle
    ) {
        // Read before the copy is changed, because label_ga is removed from what Firebase receives
        // and is restored only in the debug copy.
        val goodLabel = params.getString("label_ga")
        // A copy, so the caller's Bundle is never changed.
        val analyticsParams = Bundle(params).apply {
            // With a referrer set, the region, zone and trip ids are dropped first, and then the
            // referrer's own keys are merged in. For example, params {region_id:1, zone_id:2} with
            // referrer {zone_id:5} become {zone_id:5}.
            if(!lnbReferrer.isEmpty) {
                remove("region_id")
                remove("zone_id")
                remove("trip_id")
                putAll(lnbReferrer)
            }

            remove("label_ga")
        }

        // truncatedParams and analyticsParams are the same object, so the debug log below also
        // shows the truncated values.
        val truncatedParams = truncateStringParams(analyticsParams)
        analytics.logEvent(name, truncatedParams)

        if (debuggable) {
            if (!goodLabel.isNullOrBlank()) {
                // A blank or missing label is not restored.
                analyticsParams.putString("label_ga", goodLabel)
            }

            debugger.logEvent(AnalyticsProvider.FIREBASE, name, analyticsParams)
        }
    }

    /**
     * Sets/disables Firebase analytics collection.
     */
    fun setAnalyticsEnabled(enabled: Boolean) {
        analytics.setAnalyticsCollectionEnabled(enabled)
    }

    /**
     * Sets current screen.
     */
    fun setCurrentScreen(
            activity: Activity,
            screenName: String?,
            screenClassOverride: String?
    ) {
        analytics.setCurrentScreen(
                activity,
                screenName,
                screenClassOverride
        )

        if (debuggable) {
            val params = Bundle().apply {
                putString("screenName", screenName)
                putString("screenClassOverride", screenClassOverride)
            }
            debugger.logEvent(AnalyticsProvider.FIREBASE, "screen_name", params)
        }
    }

    /**
     * Stores a copy, so later changes to the caller's bundle do not leak in. An equal bundle
     * neither replaces the stored one nor writes a log line.
     */
    fun setLnbReferrer(bundle: Bundle) {
        if(!lnbReferrer.areEqual(bundle)) {
            lnbReferrer = Bundle(bundle)
            timber.log.Timber.d("setLnbReferrerValue: $bundle")
        }
    }

    /**
     * Sets a new user id.
     */
    fun setUserId(userId: String?) {
        analytics.setUserId(userId)
    }

    /**
     * Sets a new user property.
     */
    fun setUserProperty(
            key: String,
            value: String?
    ) {
        analytics.setUserProperty(key, value)
    }

    companion object
}
