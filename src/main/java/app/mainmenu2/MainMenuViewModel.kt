/*
 * Holds the main menu's screen state as read-only StateFlows: sign-in and profile status, upcoming
 * trips, history items, banner items and reservation counts. refresh() starts five independent
 * coroutines in viewModelScope, and each one writes its own private mutable flow when its logic
 * call returns. Every fetch first checks isLoggedIn() and does nothing when signed out, except the
 * profile fetch, which publishes NotLoggedIn instead. Observers see empty lists, zero counts and
 * Loading until the first results arrive.
 */
package app.mainmenu2

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.UserReservationsCount
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.logic.InventoryLogic
import app.logic.TripLogic
import app.logic.UserLogic
import app.feature.search.TripUiModel
import app.feature.search.UserHistoryItem
import app.auth.state.AuthState

class MainMenuViewModel(
    private val userLogic: UserLogic,
    private val tripLogic: TripLogic,
    private val inventoryLogic: InventoryLogic,
) : BaseViewModel() {

    private val mutableState = MutableStateFlow<AuthState>(AuthState.Loading)
    private val mutableUpcomingTrips = MutableStateFlow<List<TripUiModel>>(listOf())
    private val mutableHistories = MutableStateFlow<List<UserHistoryItem>>(listOf())
    private val mutableInventoryItems = MutableStateFlow<List<InventoryItem>>(listOf())
    /**
     * Stays at zero counts until fetchReservationCount succeeds, and is not reset when the user is
     * signed out.
     */
    private val mutableReservationCount = MutableStateFlow(
        UserReservationsCount(0, 0, 0)
    )

    val uiState: StateFlow<AuthState> = mutableState.asStateFlow()
    val upcomingTrips: StateFlow<List<TripUiModel>> = mutableUpcomingTrips.asStateFlow()
    val histories: StateFlow<List<UserHistoryItem>> = mutableHistories.asStateFlow()
    val inventoryItems: StateFlow<List<InventoryItem>> = mutableInventoryItems.asStateFlow()
    val reservationCount: StateFlow<UserReservationsCount> = mutableReservationCount.asStateFlow()

    private fun fetchBanner() {
        if (!isLoggedIn()) return
        viewModelScope.launch(launchContext()) {
            mutableInventoryItems.value = inventoryLogic.getMainMenuBanner()
        }
    }

    private fun fetchHistories() {
        if (!isLoggedIn()) return
        viewModelScope.launch(launchContext()) {
            val histories = userLogic.getUserHistories()
            mutableHistories.value = UserHistoryItem.toItems(histories)
        }
    }

    private fun fetchReservationCount() {
        if (!isLoggedIn()) return
        viewModelScope.launch(launchContext()) {
            mutableReservationCount.value = userLogic.getUserReservationsCount()
        }
    }

    private fun fetchUserProfile() {
        if (isLoggedIn()) {
            // A failure in either me() call below replaces the state with AuthState.Error carrying
            // that exception.
            viewModelScope.launch(CoroutineExceptionHandler { _, exception ->
                mutableState.value = AuthState.Error(exception)
            }) {
                // The state is published twice: first with the result of me(), then with the
                // result of me(true).
                mutableState.update {
                    val me = userLogic.me()
                    AuthState.Success(me)
                }

                mutableState.update {
                    userLogic.me(true).let { me ->
                        AuthState.Success(me)
                    }
                }
            }
        } else {
            mutableState.value = AuthState.NotLoggedIn
        }
    }

    fun fetchUpcomingTrips() {
        if (!isLoggedIn()) return
        viewModelScope.launch(launchContext()) {
            // Login is checked again inside the coroutine, so a sign-out that happens after launch
            // publishes an empty list instead of trip data.
            val trips = if (!isLoggedIn()) {
                emptyList()
            } else {
                tripLogic.getTripPage(0, 20).data
            }

            // Waits 350 ms before publishing, so the list updates at least that long after the
            // fetch starts.
            delay(350L)

            mutableUpcomingTrips.value = trips.map {
                TripUiModel(it)
            }
        }
    }

    fun isLoggedIn() = userLogic.isLoggedIn()

    fun isSubscribed() = userLogic.isNolConnected()

    fun refresh() {
        fetchUserProfile()
        fetchUpcomingTrips()
        fetchHistories()
        fetchBanner()
        fetchReservationCount()
    }

    /**
     * Sets the profile state directly from a Me the caller already has, without calling userLogic.
     */
    fun updateUser(me: Me) {
        mutableState.value = AuthState.Success(me)
    }
}
