/*
 * Loads a trip's destination and its companion and style preference groups, exposes them through
 * read-only LiveData, and saves the user's chosen preferences back. loadData stores the trip id
 * and fetches both sources in parallel inside viewModelScope. updateTripPreferences reuses that
 * stored id, so loadData must run first. A completed save is signalled by a new ErrorResult on
 * saveResult.
 */
package config2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.checklist.viewmodel.ErrorResult
import app.config.Destination
import app.logic.DestinationLogic
import app.logic.TripLogic
import base.BaseViewModel
import com.telretec.triple.api.model.response.TripPreference
import com.telretec.triple.api.model.response.TripPreferenceGroup
import com.telretec.triple.api.model.response.TripPreferenceKey
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class TripPreferenceViewModel(
    private val destinationLogic: DestinationLogic,
    private val tripLogic: TripLogic,
): BaseViewModel() {
    /**
     * Set only by loadData; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var tripId: String

    val destination: LiveData<Destination>
        get() = _destination
    private val _destination = MutableLiveData<Destination>()

    val companionGroup: LiveData<TripPreferenceGroup>
        get() = _companionGroup
    private val _companionGroup = MutableLiveData<TripPreferenceGroup>()

    val styleGroup: LiveData<TripPreferenceGroup>
        get() = _styleGroup
    private val _styleGroup = MutableLiveData<TripPreferenceGroup>()

    val saveResult: LiveData<ErrorResult<Any>>
        get() = _saveResult
    private val _saveResult = MutableLiveData<ErrorResult<Any>>()

    /**
     * True when the selected counts summed over every group exceed zero. For example, 0 companions
     * plus 2 styles gives 2, which is true.
     */
    var hasSelectedPreference: Boolean = false
        private set

    fun loadData(tripId: String) {
        this.tripId = tripId

        addJob(
            viewModelScope.launch(exceptionHandler) {
                //Asynchronously loading data then waiting at same time
                val getDestinationJob = async { destinationLogic.getDestinationForTrip(tripId) }
                // Both async blocks start before either is awaited, so the two fetches overlap and
                // the wait lasts about as long as the slower one.
                val getGroupMapJob = async { tripLogic.getTripPreferenceGroup(tripId) }
                val destinationResult = getDestinationJob.await()
                val groupMapResult = getGroupMapJob.await()

                _destination.value = destinationResult
                // If the map has no entry for a key, the group LiveData receives null.
                _companionGroup.value = groupMapResult[TripPreferenceKey.COMPANION]
                _styleGroup.value = groupMapResult[TripPreferenceKey.STYLE]
                //Checking if user has selected any preference
                hasSelectedPreference = groupMapResult.map { it.value.selected.size }.sum() > 0
            }
        )
    }

    fun updateTripPreferences(companionPreferences: List<TripPreference>, stylePreferences: List<TripPreference>) {
        registerJob(
            viewModelScope.launch(exceptionHandler) {
                tripLogic.updateTripPreferenceGroups(tripId, companionPreferences, stylePreferences)
                // Reached only if the update call returns without throwing; on failure the
                // exception goes to exceptionHandler and nothing is posted.
                _saveResult.value = ErrorResult(Any())
            }
        )
    }
}
