/*
 * Holds toolbox screen state for one trip: its geotag items, the selected destination, the loaded
 * tools and the main menu badge. Trip events from TripLogic, filtered to the current trip, either
 * re-apply the updated trip or, on deletion, look up a replacement trip for the selected
 * destination. applyTrip must run before loadToolbox, because loadToolbox reads the stored trip
 * and does nothing when none is set. Coroutine failures reach errorHandler through
 * ToolboxExceptionHandler in loadToolbox and through catch on the event flow.
 */
package app.toolbox.weather

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.config.Destination
import app.config.TripGeotag
import app.config.fromDestination
import app.extension2.safelyLaunch
import app.logic.TripLogic
import app.logic.filterByTrip
import app.logic.handleTripEvents
import app.toolbox.ToolUiModel
import app.toolbox.Toolbox
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

class ToolboxViewModel(
    private val interactor: ToolboxInteractor,
    private val tripLogic: TripLogic,
) : BaseViewModel() {

    init {
        // Collected in viewModelScope, so the subscription ends when the view model is cleared;
        // filterByTrip is given a lambda, so events are matched against whichever trip was applied
        // last.
        tripLogic.eventFlow
            .filterByTrip { _trip.value }
            .handleTripEvents(
                onTripUpdated = { trip -> applyTrip(trip, resolveSelectedGeotagId(trip)) },
                onTripDeleted = ::handleTripDeleted,
            )
            .catch { errorHandler.invoke(it) }
            .launchIn(viewModelScope)
    }

    /// Toolbox 에 표시될 geotag UI 모델 목록
    private val _toolboxItems = MutableLiveData<List<GeotagItem>>()
    val toolboxItems: LiveData<List<GeotagItem>>
        get() = _toolboxItems

    /// 메인 메뉴가 표시될 때 toolbox 에 알림 badge 표시가 필요한지 여부
    private val _menuBadge = MutableLiveData<Boolean>()
    val menuBadge: LiveData<Boolean>
        get() = _menuBadge

    /**
     * Builds a new mapped LiveData on every read, true only for two or more items.
     */
    val hasMultipleItems: LiveData<Boolean>
        get() = _toolboxItems.map { it.size > 1 }

    /// 로드된 Toolbox (trip, destination, tool 목록)
    private val _toolboxResult = MutableLiveData<Toolbox>()
    val toolboxResult: LiveData<Toolbox>
        get() = _toolboxResult

    val trip: LiveData<Trip>
        get() = _trip

    val progressVisible = ObservableBoolean(false)

    private val _selectedDestination = MutableLiveData<Destination>()
    val selectedDestination: LiveData<Destination>
        get() = _selectedDestination

    private val _trip = MutableLiveData<Trip>()

    /**
     * Keeps the selected destination's geotag if the trip still has it, otherwise falls back to
     * the first geotag; a trip with no geotags gives null.
     */
    private fun resolveSelectedGeotagId(trip: Trip): String? =
        trip.geotags.firstOrNull { it.id == _selectedDestination.value?.destinationId }?.id
            ?: trip.geotags.firstOrNull()?.id

    private fun handleTripDeleted() {
        addJob(viewModelScope.launch(exceptionHandler) {
            val destination = _selectedDestination.value ?: return@launch
            // Stops silently when no destination was set or it maps to no geotag.
            val geotag = destination.fromDestination() ?: return@launch
            val trip = tripLogic.findTripForDestination(null, geotag)
            applyTrip(trip, resolveSelectedGeotagId(trip))
        })
    }

    fun loadToolbox(destination: Destination) {
        val trip = _trip.value ?: return
        val geotag = trip.geotags.find { it.id == destination.destinationId } ?: return
        // Failures from getTools go to errorHandler and leave toolboxResult unchanged.
        addJob(viewModelScope.launch(ToolboxExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            val tools = interactor.getTools(trip.id, geotag)
            _toolboxResult.value = Toolbox(trip, destination, tools)
        })
    }

    /// toolbox 의 badge(알림)이 표시되어야 하는지 확인하고 업데이트한다.
    fun modifyMenuBadge() {
        viewModelScope.safelyLaunch {
            _menuBadge.value = interactor.hasMainMenuBadge()
        }
    }

    fun updateTools(tools: List<ToolUiModel>) {
        interactor.updateTools(tools)
    }

    fun setDestination(destination: Destination) { _selectedDestination.value = destination }

    fun applyTrip(trip: Trip, selectedGeotagId: String?) {
        // Stored before the items are built, so loadToolbox can then find this trip's geotags.
        _trip.value = trip
        val items = TripGeotag.buildTripGeotags(trip).map { geotag ->
            GeotagItem(geotag).apply {
                selected.set(geotag.id == selectedGeotagId)
            }
        }
        _toolboxItems.value = items
    }
}
