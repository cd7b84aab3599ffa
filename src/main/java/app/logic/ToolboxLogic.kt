/*
 * Serves the trip toolbox. It recalls and stores the last currency pair, language and weather spot
 * per trip and geotag, with currency and language falling back to option keys kept in the older
 * per-region tool status. getTools fetches the trip's tools from WeatherApi and applies saved
 * expansion and ordering. That saved state comes from JSON in UserPref, written by saveToolStates,
 * or from the region repository when the JSON is empty.
 */
package app.logic

import api.WeatherApi
import app.entity.ToolStatus
import app.persistence.RegionZoneRepository
import app.persistence.ToolCurrencyCodeRepository
import app.persistence.ToolLanguageCodeRepository
import app.persistence.ToolWeatherSpotRepository
import app.toolbox.CurrencyPair
import app.toolbox.ToolUiModel
import app.toolbox.weather.ToolboxStatus
import com.google.gson.Gson
import com.telretec.triple.api.model.ToolType
import com.telretec.triple.api.model.request.WeatherRequest
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Tool
import com.telretec.triple.api.model.response.WeatherSpots
import com.telretec.triple.api.model.response.Weathers
import com.telretec.triple.pref.UserPref
import app.logging.Logger

class ToolboxLogic(
    private val client: WeatherApi,
    private val repository: RegionZoneRepository,
    private val userPref: UserPref,
    private val currencyCodeRepository: ToolCurrencyCodeRepository,
    private val languageCodeRepository: ToolLanguageCodeRepository,
    private val weatherSpotRepository: ToolWeatherSpotRepository
) {

    private val gson = Gson()

    /**
     * Returns null if the geotag has no region record, no status matches the tool type, the status
     * has no options, or the key is absent.
     */
    private suspend fun findLegacyValue(type: ToolType, geotagId: String, key: String): String? {
        return repository.find(geotagId)?.toolStatusList.orEmpty()
            .firstOrNull {
                it.id == type.id
            }?.userOptions?.get(key)
    }

    /**
     * Newer per-trip storage wins. The legacy pair is used only when both keys exist, so a legacy
     * record holding only a base code yields null.
     */
    suspend fun getLastCurrencyCode(tripId: String, geotagId: String): CurrencyPair? {
        val currencyCode = currencyCodeRepository.find(tripId, geotagId)

        if (currencyCode != null) {
            return CurrencyPair(
                baseCurrencyCode = currencyCode.baseCurrencyCode,
                targetCurrencyCode = currencyCode.targetCurrencyCode
            )
        }

        val baseCurrencyCode = findLegacyValue(ToolType.CURRENCY, geotagId, "baseCurrencyCodeKey")
        val targetCurrencyCode = findLegacyValue(ToolType.CURRENCY, geotagId, "targetCurrencyCodeKey")

        if (baseCurrencyCode != null && targetCurrencyCode != null) {
            return CurrencyPair(baseCurrencyCode, targetCurrencyCode)
        }

        return null
    }

    suspend fun getLastLanguageCode(tripId: String, geotagId: String): String? {
        languageCodeRepository.find(tripId, geotagId)?.let { return it.languageCode }
        // This legacy fallback runs only when no per-trip language code is stored.
        return findLegacyValue(ToolType.TRANSLATION, geotagId, "lastLanguageCode")
    }

    suspend fun getLastWeatherSpotCode(tripId: String, geotagId: String): String? {
        // Unlike currency and language, weather spots have no legacy fallback.
        return weatherSpotRepository.find(tripId, geotagId)?.spotCode
    }

    suspend fun getTools(tripId: String, geotag: NamedGeotag): List<Tool> {
        val statusJson = userPref.toolboxStatus.json
        // Empty or null JSON switches to the region repository. A JSON parse failure does not: it
        // is logged and becomes an empty list, so tools come back in API order.
        val toolStatusList = if (statusJson.isNullOrEmpty().not()) {
            try {
                gson.fromJson(statusJson, ToolboxStatus::class.java).toolStatusList
            } catch (ignore: Throwable) {
                Logger.logError(ignore)

                listOf()
            }
        } else {
            repository.find(geotag.id)?.toolStatusList.orEmpty()
        }
        val tools = client.getTripTools(tripId, geotag.id, geotag.type).tools.orEmpty()
        // expanded is set in place on the API's Tool objects. Tools without a matching status keep
        // whatever expanded value they arrived with.
        if (toolStatusList.isNotEmpty()) {
            // update tool status with toolStatusList
            tools.forEach { tool ->
                toolStatusList.firstOrNull { it.id == tool.type?.id }?.let { toolStatus ->
                    tool.expanded = toolStatus.isExpanded
                }
            }

            // sort tools according to toolStatusList
            return tools.sortedWith(ToolOrderComparator(toolStatusList))
        }
        return tools
    }

    /**
     * Orders tools by the index of the first status with the same id, and unmatched tools rank
     * last. Example: statuses [B, A] and tools [A, C, B] give indexes A=1, C=MAX, B=0, so the
     * result is B, A, C. Because sortedWith is stable, unmatched tools keep their API order among
     * themselves.
     */
    class ToolOrderComparator(private val toolStatuses: List<ToolStatus>) : Comparator<Tool> {
        override fun compare(o1: Tool, o2: Tool): Int {
            val indexOfTool1 = toolStatuses.indexOfFirst {
                it.id == o1.type?.id
            }.takeIf { it >= 0 } ?: Int.MAX_VALUE
            val indexOfTool2 = toolStatuses.indexOfFirst {
                it.id == o2.type?.id
            }.takeIf { it >= 0 } ?: Int.MAX_VALUE
            // compareValues is used instead of subtraction, which could overflow when one index is
            // Int.MAX_VALUE.
            return compareValues(indexOfTool1, indexOfTool2)
        }
    }

    suspend fun getWeatherSpots(geotag: NamedGeotag, lat: Double?, lng: Double?): WeatherSpots =
        client.getWeatherSpots(geotag.id, geotag.type, lat, lng)

    suspend fun getWeathers(request: WeatherRequest): Weathers =
        client.getWeatherForecasts(request.tripId, request.spotCode, request.source, request.timezone)

    /**
     * The list order is saved as the order getTools will apply later. An empty list returns early
     * without writing, so the previously stored JSON stays in place.
     */
    fun saveToolStates(tools: List<ToolUiModel>) {
        val toolboxStatus = tools.map {
            ToolStatus(it.type?.id, it.isExpanded())
        }.takeIf { it.isNotEmpty() }?.let { ToolboxStatus(it) } ?: return

        userPref.toolboxStatus.json = gson.toJson(toolboxStatus)
    }

    suspend fun saveCurrencyCode(
        tripId: String,
        geotagId: String,
        currencyCode: CurrencyPair
    ) {
        currencyCodeRepository.save(
            tripId,
            geotagId,
            currencyCode.baseCurrencyCode,
            currencyCode.targetCurrencyCode
        )
    }

    suspend fun saveLanguageCode(tripId: String, geotagId: String, languageCode: String) {
        languageCodeRepository.save(tripId, geotagId, languageCode)
    }

    suspend fun saveWeatherSpotCode(tripId: String, geotagId: String, spotCode: String) {
        weatherSpotRepository.save(tripId, geotagId, spotCode)
    }
}
