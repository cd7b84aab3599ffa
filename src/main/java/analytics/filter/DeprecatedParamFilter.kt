/*
 * Removes deprecated parameters from analytics events and drops deprecated events entirely, using
 * JSON rules read from fetched app settings. enable() turns the filter on and parses the settings
 * into two shared collections: per-event parameter rules and a set of deprecated event names.
 * filterParams strips listed keys from a parameter map in place, and filterEvents removes matching
 * events from a list in place. Both do nothing until enable() has run. Each entry point checks
 * CrashShield first and passes any throwable to it, so failures never reach callers.
 */
package analytics.filter

import com.facebook.FacebookSdk
import org.json.JSONObject
import sdk.appevents.AnalyticsEvent
import sdk.common.AppSettingsManager
import sdk.common.FetchedAppSettings
import sdk.common.JsonUtils
import sdk.crashshield.CrashShield

object DeprecatedParamFilter {

    /**
     * While false, both filters return without touching their input.
     */
    private var enabled: Boolean = false

    private val rules: MutableList<DeprecatedEventRule> = mutableListOf()

    /**
     * Unlike rules, this set is only added to here and never cleared.
     */
    private val deprecatedEvents: MutableSet<String> = HashSet()

    @JvmStatic
    fun enable() {
        if (CrashShield.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }

        try {
            // The flag is set before loading, so the filters are active even when no rules load;
            // they then remove nothing.
            enabled = true
            loadRules()
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(throwable, DeprecatedParamFilter::class.java)
        }
    }

    @Synchronized
    private fun loadRules() {
        if (CrashShield.isObjectCrashing(this)) {
            return
        }

        try {
            // With no settings for the application id, nothing loads and the previous rules stay.
            val settings: FetchedAppSettings = AppSettingsManager.getAppSettings(FacebookSdk.getApplicationId(), false)
                    ?: return

            val rulesStr = settings.deprecatedEventsJson

            // A missing or empty rules string also keeps the previous rules.
            if (rulesStr == null || rulesStr.isEmpty()) {
                return
            }

            val rulesJson = JSONObject(rulesStr)

            // Clearing happens only after the string parsed as JSON, so malformed JSON leaves the
            // old rules intact.
            rules.clear()

            // Example: {"e1":{"is_deprecated_event":true},"e2":{"deprecated_param":["a","b"]}}
            // adds e1 to deprecatedEvents and a rule e2 → [a, b]. A key whose value is not an
            // object makes getJSONObject throw, which ends the loop at that key and keeps earlier
            // entries.
            for (key in rulesJson.keys()) {
                val rule = rulesJson.getJSONObject(key)
                if (rule != null) {
                    val isDeprecatedEvent = rule.optBoolean("is_deprecated_event")
                    if (isDeprecatedEvent) {
                        deprecatedEvents.add(key)
                    } else {
                        val paramKeys = rule.optJSONArray("deprecated_param")
                        // The empty default means a rule without "deprecated_param" removes
                        // nothing.
                        val params: MutableList<String> = ArrayList()
                        val deprecatedEventRule = DeprecatedEventRule(key, params)
                        if (paramKeys != null) {
                            deprecatedEventRule.deprecatedParams = JsonUtils.jsonArrayToStringList(paramKeys)
                        }
                        rules.add(deprecatedEventRule)
                    }
                }
            }
        } catch (e: Exception) {
            // no op
        } catch (throwable: Throwable) {
            // Only non-Exception throwables reach CrashShield. The Exception branch above silently
            // ignores JSON and other exceptions.
            CrashShield.handleThrowable(throwable, this)
        }
    }

    @JvmStatic
    fun filterParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShield.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }

        try {
            if (!enabled) return

            // The keys are snapshotted so that removing entries does not disturb the loop. The
            // rules are copied so the loop never walks the list that loadRules clears and refills.
            val parameterKeys = ArrayList(parameters.keys)
            val rulesCopy: List<DeprecatedEventRule> = ArrayList(rules)
            for (rule in rulesCopy) {
                if (rule.eventName != eventName) continue

                // Example: with rule e2 → [a, b], the parameters {a, c} for event e2 become {c}.
                for (key in parameterKeys) {
                    if (rule.deprecatedParams.contains(key)) {
                        parameters.remove(key)
                    }
                }
            }
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(throwable, DeprecatedParamFilter::class.java)
        }
    }

    @JvmStatic
    fun filterEvents(events: MutableList<AnalyticsEvent>) {
        if (CrashShield.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }

        try {
            if (!enabled) return

            // Removing through the iterator edits the list in place without a
            // ConcurrentModificationException.
            val iter = events.iterator()

            while (iter.hasNext()) {
                val event = iter.next()
                val eventName = event.eventName
                if (deprecatedEvents.contains(eventName)) {
                    iter.remove()
                }
            }
        } catch (throwable: Throwable) {
            CrashShield.handleThrowable(throwable, DeprecatedParamFilter::class.java)
        }
    }

    /**
     * Rule for one event. deprecatedParams is a var so the parsed list can replace the empty
     * default.
     */
    class DeprecatedEventRule(
        val eventName: String,
        var deprecatedParams: List<String>,
    )
}
