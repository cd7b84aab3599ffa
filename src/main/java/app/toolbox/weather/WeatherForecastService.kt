package app.toolbox.weather

import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.RegionSpot
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.WeatherSpot
import com.telretec.triple.api.model.response.WeatherSpots

class AccuWeatherForecastService(
    private val trip: Trip,
    private val geotag: NamedGeotag,
    private val interactor: ToolboxInteractor,
) : WeatherSpotSource {

    override val isAvailable: Boolean
        get() = false

    override suspend fun findDefaultSpot(
        weatherSpots: WeatherSpots,
        skipSavedLastSpot: Boolean,
    ): WeatherSpot? {

        // A missing region list counts as empty, so the result is null.
        val spots = weatherSpots.regionSpots ?: emptyList<RegionSpot>()

        // The stored spot is ignored here. The default code is tried first, then the first spot.
        if (skipSavedLastSpot) {
            return spots.firstOrNull { it.spotCode == weatherSpots.defaultSpotCode }
                ?: spots.firstOrNull()
        }

        // Prefer the stored spot code, then the default one, then the first spot
        val spotCode = interactor.getGeotagDescription(trip.id, geotag.id)
            ?: weatherSpots.defaultSpotCode

        // A stored code that no longer matches falls back to the first spot, not to the default
        // code.
        return spots.firstOrNull { it.spotCode == spotCode } ?: spots.firstOrNull()
    }

    override fun listSpots(weatherSpots: WeatherSpots): List<WeatherSpot> {
        return weatherSpots.regionSpots ?: emptyList()
    }
}
