/*
 * Declares the toolbox data operations: reading and saving per-trip, per-geotag tool settings,
 * loading tools, weather and weather spots, saving tool states, and reading location and
 * translation languages. Reads take a trip id and a geotag id, while setters take the whole Trip.
 */
package app.toolbox.weather

import android.location.Location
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

interface ToolboxInteractor {

    suspend fun hasMainMenuBadge(): Boolean

    /**
     * The implementation returns the last saved currency pair for this trip and geotag.
     */
    suspend fun getGeotagDetail(tripId: String, geotagId: String): CurrencyPair?

    /**
     * Implementation returns the last saved weather spot code, not a description.
     */
    suspend fun getGeotagDescription(tripId: String, geotagId: String): String?

    suspend fun setGeotagLanguage(trip: Trip, geotagId: String, languageCode: String)

    suspend fun getTools(tripId: String, geotag: NamedGeotag): List<Tool>

    fun updateTools(tools: List<ToolUiModel>)

    suspend fun getWeathers(request: WeatherRequest): Weathers

    /**
     * When usingLocation is true, the implementation adds the device's last known coordinates, if
     * any.
     */
    suspend fun getWeatherSpots(geotag: NamedGeotag, usingLocation: Boolean): WeatherSpots

    suspend fun setWeatherSpot(trip: Trip, geotagId: String, spot: WeatherSpot)

    suspend fun setCurrency(trip: Trip, geotagId: String, currencyCode: CurrencyPair)

    fun getTranslationLanguages(): List<TranslationLanguage>

    /**
     * Not suspending; the implementation returns null unless the last location passes its area
     * check.
     */
    fun getCurrentLocation(): Location?

    /**
     * Implementation returns the last saved translation language code, not a spot code.
     */
    suspend fun getGeotagSpotCode(tripId: String, geotagId: String): String?
}
