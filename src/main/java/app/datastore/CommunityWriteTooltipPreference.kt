package app.datastore

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import timber.log.Timber

@Serializable
data class CommunityWriteTooltipPreference(
    val communityVisitCount: Int = 0,
    val isExperimentStarted: Boolean = false,
    val isDisplayed: Boolean = false
) {

    companion object {
        val json = Json {
            encodeDefaults = true
            // Null for a non-null field falls back to that field's default instead of failing.
            coerceInputValues = true
        }

        // Falls back to the default preference when the stored string cannot be parsed
        fun fromJson(string: String): CommunityWriteTooltipPreference {
            return try {
                json.decodeFromString(serializer(), string)
            } catch (e: Exception) {
                Timber.e(e)
                // A corrupt value resets the visit count and both flags.
                CommunityWriteTooltipPreference()
            }
        }
    }
}
