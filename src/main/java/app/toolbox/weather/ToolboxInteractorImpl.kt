/*
 * Implements the toolbox operations by delegating to toolbox, badge, config and location logic.
 * Settings are stored per trip and geotag, and each setter is skipped when the trip has status
 * NO_TRIP. Weather responses are memoised in a weak-keyed map that getTools clears, so loading the
 * tool list makes the next weather request fetch again.
 */
package app.toolbox.weather

import android.location.Location
import app.logic.ConfigValues
import app.logic.LocationLogic
import app.logic.MainMenuBadgeLogic
import app.logic.ToolboxLogic
import app.toolbox.CurrencyPair
import app.toolbox.ToolUiModel
import com.telretec.triple.api.model.request.WeatherRequest
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Tool
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.WeatherSpot
import com.telretec.triple.api.model.response.WeatherSpots
import com.telretec.triple.api.model.response.Weathers
import com.telretec.triple.integration.firebase.model.TranslationLanguage
import com.telretec.triple.util.JsonUtils
import java.util.WeakHashMap

class ToolboxInteractorImpl(
    private val toolboxLogic: ToolboxLogic,
    private val mainMenuBadgeLogic: MainMenuBadgeLogic,
    private val tripleConfig: ConfigValues,
    private val locationLogic: LocationLogic,
) : ToolboxInteractor {

    /**
     * Keys are held weakly, so an entry can disappear once the request object stored as its key is
     * no longer referenced elsewhere; lookups match by WeatherRequest's equals and hashCode.
     */
    private val weathersCache: WeakHashMap<WeatherRequest, Weathers> = WeakHashMap()

    override suspend fun hasMainMenuBadge() =
        mainMenuBadgeLogic.hasMenuBadge()

    /**
     * Coordinates are passed only when usingLocation is true and a last location exists; otherwise
     * both are null.
     */
    override suspend fun getWeatherSpots(geotag: NamedGeotag, usingLocation: Boolean): WeatherSpots {
        val location = locationLogic.getLastLocation2()
        val latitude = if (usingLocation) location?.latitude else null
        val longitude = if (usingLocation) location?.longitude else null

        return toolboxLogic.getWeatherSpots(geotag, latitude, longitude)
    }

    override suspend fun getGeotagDetail(tripId: String, geotagId: String): CurrencyPair? {
        return toolboxLogic.getLastCurrencyCode(tripId, geotagId)
    }

    override suspend fun getGeotagDescription(tripId: String, geotagId: String): String? {
        // The weather tools read their saved spot code through this, the translation tool its
        // language through getGeotagSpotCode.
        return toolboxLogic.getLastWeatherSpotCode(tripId, geotagId)
    }

    override suspend fun setGeotagLanguage(trip: Trip, geotagId: String, languageCode: String) {
        // Saving is skipped for NO_TRIP, so such trips keep no language; the weather spot and
        // currency setters use the same guard.
        if (trip.status != Trip.TripStatus.NO_TRIP) {
            toolboxLogic.saveLanguageCode(trip.id, geotagId, languageCode)
        }
    }

    override suspend fun getTools(tripId: String, geotag: NamedGeotag): List<Tool> {
        // The weather cache is cleared after each tool fetch, so the next getWeathers call goes to
        // toolboxLogic again.
        return toolboxLogic.getTools(tripId, geotag).also {
            weathersCache.clear()
        }
    }

    override fun updateTools(tools: List<ToolUiModel>) {
        toolboxLogic.saveToolStates(tools)
    }

    override suspend fun getWeathers(request: WeatherRequest): Weathers {
        // The cache is checked first; on a miss the result is fetched and stored, so a repeated
        // equal request before the next getTools is answered without a call.
        return getCachedWeathers(request) ?: toolboxLogic.getWeathers(request).also {
            cacheWeathers(it, request)
        }
    }

    override suspend fun setWeatherSpot(trip: Trip, geotagId: String, spot: WeatherSpot) {
        if (trip.status != Trip.TripStatus.NO_TRIP) {
            toolboxLogic.saveWeatherSpotCode(trip.id, geotagId, spot.spotCode)
        }
    }

    override suspend fun setCurrency(trip: Trip, geotagId: String, currencyCode: CurrencyPair) {
        if (trip.status != Trip.TripStatus.NO_TRIP) {
            toolboxLogic.saveCurrencyCode(trip.id, geotagId, currencyCode)
        }
    }

    override fun getTranslationLanguages(): List<TranslationLanguage> {
        // The languages JSON from config is parsed again on every call, because nothing is cached.
        return JsonUtils.fromJsonList(tripleConfig.languages, TranslationLanguage::class.java)
    }

    override fun getCurrentLocation(): Location? {
        return locationLogic.getLastLocation2().let {
            // The last location is returned only when isLocationInArea accepts it; otherwise the
            // result is null.
            if (locationLogic.isLocationInArea(it)) {
                it
            } else {
                null
            }
        }
    }

    override suspend fun getGeotagSpotCode(tripId: String, geotagId: String): String? {
        return toolboxLogic.getLastLanguageCode(tripId, geotagId)
    }

    private fun getCachedWeathers(request: WeatherRequest): Weathers? =
        weathersCache[request]

    /**
     * Null results are not stored, so a later equal request retries the fetch.
     */
    private fun cacheWeathers(value: Weathers?, request: WeatherRequest) {
        value?.let {
            weathersCache.put(request, it)
        }
    }
}
