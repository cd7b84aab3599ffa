/*
 * Builds the Bundle for an analytics request: every bundle carries the event type and app id, and
 * CUSTOM_APP_EVENTS bundles also carry the filtered events as a JSON array string.
 * buildEventBundle calls buildCustomEventsArray, which filters a copy of the events and asks
 * isCustomEventsEnabled once whether implicit events may be kept. When CrashShield marks this
 * object as crashing, or a body throws, each method returns its fallback of null or false.
 */
package app.events

import android.os.Bundle
import analytics.filter.DeprecatedParamFilter
import org.json.JSONArray
import settings.AppSettingsManager
import crashshield.CrashShield
import appevents.AnalyticsEvent

object EventBundleBuilder {
    private val TAG: String = Analytics::class.java.simpleName

    @JvmStatic
    fun buildEventBundle(
        eventType: Analytics.EmptyItem,
        applicationId: String,
        appEvents: List<AnalyticsEvent>
    ): Bundle? {
        if (CrashShield.isObjectCrashing(this::class.java)) return null
        return try {
            val bundle = Bundle()
            bundle.putString("event", eventType.toString())
            bundle.putString("app_id", applicationId)

            // Other event types get a bundle holding only "event" and "app_id".
            if (Analytics.EmptyItem.CUSTOM_APP_EVENTS === eventType) {
                val customEventsJSONArray =
                    buildCustomEventsArray(appEvents, applicationId) ?: return null
                // An empty array means nothing is left to send, so no bundle is returned; for
                // example, two implicit events with custom events disabled give length 0 and null.
                if (customEventsJSONArray.length() == 0) {
                    return null
                }
                bundle.putString("custom_events", customEventsJSONArray.toString())
            }
            bundle
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this::class.java)
            null
        }
    }

    private fun buildCustomEventsArray(
        appEvents: List<AnalyticsEvent>,
        applicationId: String
    ): JSONArray? {
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        return try {
            val eventsJSONArray = JSONArray()
            // toMutableList makes a new list, so the filter works on the copy and the caller's
            // list keeps its events.
            val mutableAppEvents = appEvents.toMutableList()
            DeprecatedParamFilter.filterEvents(mutableAppEvents)
            // Read once before the loop, so settings are looked up once per call rather than once
            // per event.
            val areCustomEventsEnabled = isCustomEventsEnabled(applicationId)
            for (event in mutableAppEvents) {
                // Implicit events are only sent when the app settings allow them
                if (!event.isImplicit || event.isImplicit && areCustomEventsEnabled) {
                    eventsJSONArray.put(event.jsonObject)
                }
            }
            eventsJSONArray
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            null
        }
    }

    private fun isCustomEventsEnabled(applicationId: String): Boolean {
        if (CrashShield.isObjectCrashing(this)) {
            return false
        }
        return try {
            val settings = AppSettingsManager.getAppSettings(applicationId, false)
            // Missing settings count as disabled, so implicit events are dropped.
            settings?.areCustomEventsEnabled() ?: false
        } catch (e: Throwable) {
            CrashShield.handleThrowable(e, this)
            false
        }
    }
}
