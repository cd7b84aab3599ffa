/*
 * Drives the weather card of a trip's toolbox for one destination. Construction registers a
 * SpotObserver on selectedSpot and then loads the list of weather spots. When that load sets the
 * selected spot, the observer fetches forecasts for it and saves it through the repository.
 * Forecast results pass through applyWeathers into LiveData for the hourly and daily lists, the
 * caption, the header height, the naive flag and the source attribution. weatherForecastService is
 * set only inside a successful spot load, so reading it earlier throws.
 */
package app.toolbox

import androidx.lifecycle.coroutineScope
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.telretec.triple.R
import app.di2.DrawableResources
import app.config.Destination
import app.extension.dpToPx
import app.extension2.safelyLaunch
import app.extension2.typicalLaunch
import app.toolbox.weather.ToolboxView
import app.toolbox.weather.WeatherCaptionBuilder
import app.toolbox.weather.WeatherSpotSource
import app.util.DateUtils2
import com.telretec.triple.api.model.request.WeatherRequest
import com.telretec.triple.api.model.response.Tool
import com.telretec.triple.api.model.response.ToolWeather
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.Weather
import com.telretec.triple.api.model.response.WeatherSource
import com.telretec.triple.api.model.response.WeatherSourceType
import com.telretec.triple.api.model.response.WeatherSpot
import com.telretec.triple.api.model.response.Weathers
import kotlinx.coroutines.Job
import java.util.Locale

class ToolWeatherUiModel(
    value: ToolWeather,
    tool: Tool,
    private val trip: Trip,
    private val destination: Destination,
    private val provider: ToolboxView
) : ToolUiModel(tool) {

    override val layoutId get() = R.layout.item_tool_weather

    /**
     * Assigned only in loadWeatherSpots after the spot request succeeds; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var weatherForecastService: WeatherSpotSource

    // 타임존
    val timeZone = value.tz

    val navigator = provider.getWeatherHandler()

    private val weatherRepository = provider.getPresenter()
    private val weatherConverter = WeatherCaptionBuilder(trip, provider)
    private val errorHandler = provider.getToolErrorHandler()

    /**
     * Backing list for spots, replaced on every successful spot load.
     */
    private var weatherSpots = listOf<WeatherSpot>()
    /**
     * Keeps the latest forecast job so that choosing another spot can cancel a request still in
     * flight.
     */
    private var weatherJob: Job? = null
    /**
     * Defaults to AccuWeather and is overwritten only when the spot response carries a source; its
     * uppercased name is sent in each forecast request.
     */
    private var sourceType = WeatherSourceType.AccuWeather

    /**
     * Toggled only by showLoading and hideLoading, separately from refreshingState, which the
     * coroutines drive.
     */
    val loading = MutableLiveData(false)
    val refreshingState = MutableLiveData(false)
    val naive = MutableLiveData<Boolean>()

    val sourceNameRes = MutableLiveData<Int>()
    val sourceLink = MutableLiveData<String>()

    val hourlyWeathers = MutableLiveData<ToolWeathersState>()
    val dailyWeathers = MutableLiveData<ToolWeathersState>()

    val hasSource = MutableLiveData(false)
    val toolEnabled = MutableLiveData(false)
    val hourlyAvailable = MutableLiveData(false)
    val dailyAvailable = MutableLiveData(false)
    /**
     * 15dp when hourly data exists and 30dp when only daily data is shown, as set in
     * applyWeathers.
     */
    val headerHeight = MutableLiveData(15F.dpToPx())

    /**
     * Setting a different value here notifies SpotObserver, which triggers a forecast fetch and a
     * save of the spot.
     */
    val selectedSpot = ObservableField<WeatherSpot>()
    var spots: List<WeatherSpot>
        get() = weatherSpots
        set(value) {
            weatherSpots = value
        }

    override fun refresh() {
    }

    // //////////////////////////////////////////////
    //
    //  날씨 출처
    //
    // //////////////////////////////////////////////

    private fun updateSource(source: WeatherSource?) {
        // A null source hides the attribution, and any name other than AccuWeather or KMA falls
        // back to the default resource.
        hasSource.value = source != null
        sourceNameRes.value = when (source?.name) {
            WeatherSourceType.AccuWeather -> DrawableResources.sourceNameAccuWeather
            WeatherSourceType.KMA         -> DrawableResources.sourceNameKma
            else                          -> DrawableResources.sourceNameDefault
        }
        sourceLink.value = source?.link
    }

    // //////////////////////////////////////////////
    //
    //  날씨 정보
    //
    // //////////////////////////////////////////////

    private fun applyWeathers(weathers: Weathers, spot: WeatherSpot) {
        // Null lists are treated as empty, so the branch below depends only on whether hourly data
        // exists.
        val hourly = weathers.hourly ?: emptyList()
        val daily = weathers.daily ?: emptyList()

        // 시간별 표시를 지원하는 경우
        if (hourly.isNotEmpty()) {
            // -1 never matches a day of the month, so the first hour always gets a date label. For
            // hours at 22:00 and 23:00 on the 5th and 00:00 on the 6th, only the first and third
            // get labels.
            var date = -1
            for (w in hourly) {
                val day = DateUtils2.getDayOfMonth(w.getWeatherAt(), timeZone)
                if (date != day) {
                    // A null result from the formatter becomes an empty label.
                    w.hourlyDate = DateUtils2.formatInZone(w.getWeatherAt(), timeZone, "M.d") ?: ""
                    date = day
                }
            }

            mutableText.value = weatherConverter.buildCaption(spot, hourly.firstOrNull())
            hourlyWeathers.value = ToolWeathersState(true, trip.status, hourly)
            dailyWeathers.value = ToolWeathersState(false, trip.status, daily)

            // Always true here, because this branch runs only when hourly is not empty.
            hourlyAvailable.value = hourly.isNotEmpty()
            dailyAvailable.value = daily.isNotEmpty()

            headerHeight.value = 15F.dpToPx()

            updateNaive(hourly.firstOrNull())
        }
        // 시간별 표시를 지원하지 않는 경우
        else {
            mutableText.value = weatherConverter.buildCaption(spot, daily.firstOrNull())
            // Daily forecasts are shown in the hourly slot, marked as not hourly, and the daily
            // slot is cleared.
            hourlyWeathers.value = ToolWeathersState(false, trip.status, daily)
            dailyWeathers.value = ToolWeathersState(false, trip.status, emptyList())

            hourlyAvailable.value = daily.isNotEmpty()
            dailyAvailable.value = false

            headerHeight.value = 30F.dpToPx()

            updateNaive(daily.firstOrNull())
        }

        updateSource(weathers.source)
    }

    // //////////////////////////////////////////////
    //
    //  날씨 정보(Naive)
    //
    // //////////////////////////////////////////////

    private fun updateNaive(weather: Weather?) {
        naive.value = weather?.naive ?: false
    }

    // //////////////////////////////////////////////
    //
    //  날씨 정보위치
    //
    // //////////////////////////////////////////////

    private fun loadWeatherSpots(skipSavedLastSpot: Boolean) {
        // refreshingState is cleared in both the success block and the error block.
        // requestLastSpot is true on reload or while the trip is in progress. The geotag matching
        // the destination is used, or else the first one, which throws if the trip has none.
        provider.lifecycle.coroutineScope.typicalLaunch(start = { refreshingState.value = true }, block = {
            // 날씨 위치 정보 불러오기
            val requestLastSpot = skipSavedLastSpot || trip.status == Trip.TripStatus.ING
            val geotag = trip.geotags.find { it.id == destination.destinationId } ?: trip.geotags.first()
            val service = weatherRepository.getWeatherSpots(geotag, requestLastSpot)
            weatherForecastService = WeatherSpotSource.create(weatherRepository, trip, geotag, service.source)

            refreshingState.value = false
            toolEnabled.value = weatherForecastService.isAvailable()

            service.source?.let { sourceType = it }
            weatherSpots = weatherForecastService.listSpots(service)
            selectedSpot.set(weatherForecastService.fetchWeatherSpot(service, skipSavedLastSpot))
        }, error = {
            refreshingState.value = false
            errorHandler.invoke(it)
        })
    }

    // //////////////////////////////////////////////
    //
    //  날씨 정보 가져오기
    //
    // //////////////////////////////////////////////

    private fun fetchWeathers(spot: WeatherSpot) {
        // Cancelling first keeps a slow response for the previous spot from overwriting data for
        // the newly selected one.
        weatherJob?.takeIf { it.isActive }?.cancel()
        // Here refreshingState is cleared in end, and error only forwards to the error handler.
        weatherJob = provider.lifecycle.coroutineScope.typicalLaunch(start = {
            refreshingState.value = true
        }, block = {
            val sourceName = sourceType.name.uppercase(Locale.ROOT)
            val request = WeatherRequest(trip.id, spot.spotCode, sourceName, timeZone.id)
            val weathers = weatherRepository.getWeathers(request)
            applyWeathers(weathers, spot)
        }, end = {
            refreshingState.value = false
        }, error = {
            errorHandler.invoke(it)
        })
    }

    // //////////////////////////////////////////////
    //
    //  이벤트 핸들러
    //
    // //////////////////////////////////////////////

    fun reload() = loadWeatherSpots(true)

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * The equals check stops an equal spot from causing another fetch and save.
     */
    fun selectSpot(spot: WeatherSpot) {
        if (selectedSpot.get() != spot) {
            selectedSpot.set(spot)
        }
    }

    // //////////////////////////////////////////////
    //
    //  위치 관찰
    //
    // //////////////////////////////////////////////

    init {
        val job = Job()
        val spotObserver = SpotObserver()
        // The observer is registered before loadWeatherSpots, so the spot that the first load
        // selects triggers the first forecast fetch.
        selectedSpot.addOnPropertyChangedCallback(spotObserver)
        // The callback is removed only when this Job completes.
        job.invokeOnCompletion { selectedSpot.removeOnPropertyChangedCallback(spotObserver) }
        loadWeatherSpots(false)
    }

    inner class SpotObserver : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // A cleared selection (null) is ignored.
            val spot = (sender as ObservableField<WeatherSpot>).get() ?: return
            fetchWeathers(spot)
            // Saving runs in its own coroutine, so cancelling weatherJob does not cancel it.
            provider.lifecycle.coroutineScope.safelyLaunch {
                weatherRepository.setWeatherSpot(trip, destination.destinationId, spot)
            }
        }
    }
}
