/*
 * Two WeatherSpotSource implementations choose which spot to show for a trip's geotag from a
 * WeatherSpots response. Both use the default spot code when skipSavedLastSpot is set. Otherwise
 * they use the code that interactor.getGeotagDescription stores for the trip and geotag, and fall
 * back to the default when none is stored. The first matches that code against regionSpots, while
 * WeatherForecastService pairs a sigungu entry with its parent sido into a KmaSpot.
 */
package app.toolbox.weather

import com.telretec.triple.api.model.response.KmaSpot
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

    /**
     * Reports unavailable whatever the data holds.
     */
    override fun isAvailable(): Boolean = false

    override suspend fun fetchWeatherSpot(
        weatherSpots: WeatherSpots,
        skipSavedLastSpot: Boolean,
    ): WeatherSpot? {

        // A missing list counts as empty, so the lookups below give null instead of failing.
        val spots = weatherSpots.regionSpots ?: emptyList<RegionSpot>()

        if (skipSavedLastSpot) {
            return spots.firstOrNull { it.spotCode == weatherSpots.defaultSpotCode }
                ?: spots.firstOrNull()
        }

        // Prefer the stored spot code, then the default one, then the first spot
        val spotCode = interactor.getGeotagDescription(trip.id, geotag.id)
            ?: weatherSpots.defaultSpotCode

        // A code matching no spot falls back to the first one, so null comes back only for an
        // empty list.
        return spots.firstOrNull { it.spotCode == spotCode } ?: spots.firstOrNull()
    }

    override fun listSpots(weatherSpots: WeatherSpots): List<WeatherSpot> {
        return weatherSpots.regionSpots ?: emptyList()
    }
}

class WeatherForecastService(
    private val trip: Trip,
    private val geotag: NamedGeotag,
    private val interactor: ToolboxInteractor
) : WeatherSpotSource {

    override suspend fun fetchWeatherSpot(
        weatherSpots: WeatherSpots,
        skipSavedLastSpot: Boolean
    ): WeatherSpot? {
        val sido = weatherSpots.kmaSpots?.sido.orEmpty()
        val sigungu = weatherSpots.kmaSpots?.sigungu.orEmpty()
        val savedCode =
            if (skipSavedLastSpot) {
                weatherSpots.defaultSpotCode
            } else {
                interactor.getGeotagDescription(trip.id, geotag.id) ?: weatherSpots.defaultSpotCode
            }

        val paired = sigungu.firstOrNull { it.geocode == savedCode }
        val pairedSido = paired?.let { spot -> sido.firstOrNull { it.geocode == spot.parentCode } }
        // A match counts only if its parentCode also resolves to a sido; an orphan sigungu drops
        // to the fallback.
        if (paired != null && pairedSido != null) return KmaSpot(pairedSido, paired)

        // The fallback checks only the first sido: if no sigungu has its geocode as parentCode,
        // null is returned even when later sido entries have children.
        val fallbackSido = sido.firstOrNull() ?: return null
        val fallbackSigungu = sigungu.firstOrNull { it.parentCode == fallbackSido.geocode }
            ?: return null

        return KmaSpot(fallbackSido, fallbackSigungu)
    }

    override fun isAvailable(): Boolean = interactor.getCurrentLocation() != null

    override fun listSpots(weatherSpots: WeatherSpots): List<WeatherSpot> {
        val sido = weatherSpots.kmaSpots?.sido.orEmpty()
        val sigungu = weatherSpots.kmaSpots?.sigungu.orEmpty()

        // Sigungu entries without a matching sido are dropped, and order follows the sigungu list.
        return sigungu.mapNotNull { spot ->
            val parent = sido.firstOrNull { it.geocode == spot.parentCode } ?: return@mapNotNull null
            KmaSpot(parent, spot)
        }
    }
}
