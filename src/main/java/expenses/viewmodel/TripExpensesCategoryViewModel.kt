/*
 * Loads one trip and its per-category expense totals when created and exposes both as read-only
 * LiveData. A single coroutine launched in init fetches the trip first and then the totals, so the
 * totals are published only after the trip request returns.
 */
package expenses.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.telretec.triple.api.model.response.TotalAmountCategories
import com.telretec.triple.api.model.response.Trip
import base.BaseViewModel
import livedata.toLiveData
import app.logic.TripExpensesLogic
import app.logic.TripLogic
import app.extension2.typicalLaunch as typicalLaunchWithDefaults

internal class TripExpensesCategoryViewModel(
    private val tripLogic: TripLogic,
    private val expensesLogic: TripExpensesLogic,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val tripId: String = savedStateHandle["tripId"] ?: ""

    private val _trip = MutableLiveData<Trip>()
    private val _totalAmountCategories = MutableLiveData<TotalAmountCategories>()

    val trip: LiveData<Trip> = _trip.toLiveData()
    val totalAmountCategories: LiveData<TotalAmountCategories> = _totalAmountCategories.toLiveData()

    /**
     * Runs once per instance; nothing here refetches, so both values stay as first loaded.
     */
    init {
        addJob(viewModelScope.typicalLaunchWithDefaults(block = {
            _trip.value = tripLogic.getTrip(tripId)

            _totalAmountCategories.value = expensesLogic.getTotalAmountCategories(tripId)
        }))
    }
}
