/*
 * Defines how a weather source supplies spots for a trip's geotag: fetch one spot, optionally
 * skipping the saved last spot, list all spots, and report whether current weather is available.
 * The factory picks the implementation from the source type, KMA or AccuWeather, and throws
 * UnsupportedOperationException for null or any other type.
 */
package app.toolbox.weather

import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.WeatherSourceType
import com.telretec.triple.api.model.response.WeatherSpot
import com.telretec.triple.api.model.response.WeatherSpots

interface WeatherSpotSource {

    suspend fun fetchWeatherSpot(weatherSpots: WeatherSpots, skipSavedLastSpot: Boolean): WeatherSpot?

    /// WeatherSpot 목록
    fun listSpots(weatherSpots: WeatherSpots): List<WeatherSpot>

    /// 현재 날씨 정보를 제공할 수 있는지 여부
    fun isAvailable(): Boolean

    companion object Factory {
        fun create(interactor: ToolboxInteractor, trip: Trip, geotag: NamedGeotag, source: WeatherSourceType?): WeatherSpotSource =
            when (source) {
                WeatherSourceType.KMA -> WeatherForecastService(trip, geotag, interactor)
                WeatherSourceType.AccuWeather -> AccuWeatherForecastService(trip, geotag, interactor)
                else -> throw UnsupportedOperationException()  // 유효한 source type 이 아닌 경우는 error 처리
            }
    }

}
