package talvevex

import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.DestinationId
import app.random.SelfPackageRepository
import app.spot.ListItem
import app.trip.model2.Attachment
import base.BaseViewModel
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripPlan
import com.telretec.triple.api.model.response.selfpackage.RecommendationData
import geo.GeoPoint
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * View model of the trip planning screen (TalveVexActivity): loads the trip, its destination and
 * plans, deletes plans, and collects the self-package recommendations shown in the plan list.
 * Shared with the plan item sheet (TripPlanItemDialogFragment) through activityViewModels.
 */
class TalveVexViewModel(
    private val repository: TalveVexRepository,
    private val selfPackageRepository: SelfPackageRepository,
) : BaseViewModel() {

    /** A recommendation for one day that the screen shows as a row of the plan list. */
    class RecommendationPopup(
        val tripId: String,
        val trip: Trip?,
        val day: Int,
        val recommendationKey: String,
        val data: RecommendationData,
    )

    /** Where a drag of the plan list ended: open or folded, and whether that changed its state. */
    class PlanListEvent(val open: Boolean, val switched: Boolean)

    private var activityMediator: ItineraryView? = null

    private val currentTrip = MutableLiveData<Trip?>()

    private val tripPlanData = MutableLiveData<TripPlan>()
    val tripPlan: LiveData<TripPlan> get() = tripPlanData

    private val focusedDayData = MutableLiveData<Int>()
    val focusedDay: LiveData<Int> get() = focusedDayData

    private val recommendationData = MutableLiveData<RecommendationPopup?>()
    val recommendation: LiveData<RecommendationPopup?> get() = recommendationData

    private val planListData = MutableLiveData<PlanListEvent>()
    val planListEvent: LiveData<PlanListEvent> get() = planListData

    fun setActivityMediator(mediator: ItineraryView) {
        activityMediator = mediator
    }

    fun getActivityMediator(): ItineraryView? = activityMediator

    fun getCurrentTripState(): LiveData<Trip?> = currentTrip

    /** Follows the selected day until the view model is cleared. */
    fun observeSelectedDay(selectedDay: ObservableInt) {
        val callback = DayCountCallback(this)
        selectedDay.addOnPropertyChangedCallback(callback)
        viewModelScope.coroutineContext[Job]?.invokeOnCompletion(CancelCallbackRemover(selectedDay, callback))
    }

    fun focusDay(day: Int) {
        focusedDayData.value = day
    }

    fun loadTrip(destinationId: DestinationId?, tripId: String?) {
        viewModelScope.launch(launchContext) {
            val (trip, destination) = repository.getTripAndDestination(destinationId, tripId)
            activityMediator?.setDestination(destination)
            if (trip != null) {
                currentTrip.value = trip
                activityMediator?.showTrip(trip)
                loadPlans(trip.id)
            }
        }.also { withLoading(it) }
    }

    fun loadPlans(tripId: String) {
        viewModelScope.launch(launchContext) {
            val tripPlan = repository.getTripPlan(tripId)
            currentTrip.value = tripPlan.trip
            tripPlanData.value = tripPlan
            activityMediator?.setMembers(repository.getTripUsers(tripId))
            activityMediator?.setPreferences(repository.getPreferences(tripId))
        }.also { withLoading(it) }
    }

    fun deletePlan(planId: Long) {
        val tripId = currentTrip.value?.id ?: return
        viewModelScope.launch(launchContext) {
            repository.deletePlan(tripId, planId)
            loadPlans(tripId)
        }
    }

    fun addHotelPlans(hotel: POI, startDate: Date, endDate: Date) {
        val trip = currentTrip.value ?: return
        viewModelScope.launch(launchContext) {
            repository.createPlansFromPoi(trip, hotel, startDate, endDate)
            loadPlans(trip.id)
        }
    }

    fun addCustomHotelPlans(customHotel: CustomPoi, startDate: Date, endDate: Date) {
        val trip = currentTrip.value ?: return
        viewModelScope.launch(launchContext) {
            repository.createCustomPoiPlans(trip, customHotel, startDate, endDate)
            loadPlans(trip.id)
        }
    }

    /** Places picked in the place search (list or map) for [day]. */
    fun addPoiItemPlans(day: Int, pois: List<ListItem.PoiItem>) {
        val trip = currentTrip.value ?: return
        viewModelScope.launch(launchContext) {
            repository.addPoiItemPlans(trip.id, day, pois)
            loadPlans(trip.id)
        }
    }

    /** A place of the user's own made in the map's place search for [day]. */
    fun addCustomPlan(day: Int, customPoi: CustomPoi) {
        val trip = currentTrip.value ?: return
        viewModelScope.launch(launchContext) {
            repository.createCustomPlan(trip.id, day, customPoi)
            loadPlans(trip.id)
        }
    }

    /** A memo written for [day] (the day row's memo button); its photos are uploaded first. */
    fun addMemoPlan(tripId: String, day: Int, memo: String, attachments: List<Attachment>) {
        viewModelScope.launch(launchContext) {
            repository.addMemoPlan(tripId, day, memo, repository.uploadAttachments(attachments))
            loadPlans(tripId)
        }
    }

    fun updateFlightSchedule(flightSchedule: FlightSchedule, tripPlanId: Long) {
        activityMediator?.setFlightSchedule(tripPlanId, flightSchedule)
    }

    /** The plans are written back and the permission returned once editing ends. */
    fun finishEdit() {
        val tripId = currentTrip.value?.id ?: return
        val tripPlan = tripPlanData.value ?: return
        val plans = activityMediator?.selectedPlans?.filter { it.isSelectable2() } ?: return
        // Plans the list showed (the trip's days) and no longer holds are deleted; the rest keep
        // the list's order and the day each row has now.
        val deleteIds = tripPlan.plans.filter { it.day in 1..tripPlan.trip.dayCount }.map { it.id } - plans.map { it.planId }.toSet()
        viewModelScope.launch(launchContext) {
            repository.reorderPlans(tripId, deleteIds, plans.map { it.planId }, plans.map { it.dayValue })
            FinishEditCoroutine(this@TalveVexViewModel).run()
            loadPlans(tripId)
        }
    }

    fun loadRecommendations(tripId: String, location: GeoPoint?) {
        viewModelScope.launch(launchContext) {
            try {
                selfPackageRepository.getRecommendation(tripId, location)
                    .collect(SelfPackageRecommendationCollector(this@TalveVexViewModel, tripId))
                SelfPackageLoadedCoroutine(this@TalveVexViewModel).run()
            } catch (e: Exception) {
                SelfPackageErrorCoroutine(this@TalveVexViewModel).run(e)
            }
        }
    }

    fun updateRecommendationPopup(tripId: String, trip: Trip?, day: Int, recommendationKey: String, data: RecommendationData) {
        recommendationData.value = RecommendationPopup(tripId, trip, day, recommendationKey, data)
    }

    fun clearSelection() {
        activityMediator?.clearSelection()
    }

    /** The drag ended near where it started: the list goes back to [open]. */
    fun restorePlanList(open: Boolean) {
        planListData.value = PlanListEvent(open, switched = false)
    }

    /** The drag went far enough to open or fold the list. */
    fun switchPlanList(open: Boolean) {
        planListData.value = PlanListEvent(open, switched = true)
    }

    fun cancelJobs() {
        viewModelScope.coroutineContext.cancelChildren()
    }
}
