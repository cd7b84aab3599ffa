/*
 * Declares the contract for an itinerary screen that holds one trip and its plans arranged by day.
 * Read-only properties expose the trip, its start date, the selected day, the full plan list and
 * the selected plans. Methods add, move, replace, remove, check and show plans, and set trip data
 * such as preferences, members and flight schedules. returnPermission and saveTrip are suspend
 * functions, so they must be called from a coroutine. restoreState takes a Parcelable holding
 * saved state.
 */
package talvevex

import android.os.Parcelable
import androidx.databinding.ObservableInt
import app.config.Destination
import app.feature.selection.CardSize
import app.feature.selection.PlanItem
import app.feature.selection.PlanSelfPackageUiModel
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripPreferenceGroup
import com.telretec.triple.api.model.response.TripPreferenceKey
import com.telretec.triple.api.model.response.User
import java.util.Date

interface ItineraryView {

    fun setDestination(destination: Destination)

    /**
     * Nullable, so callers must handle an itinerary that has no trip loaded.
     */
    val trip: Trip?

    val tripId: String?

    val listBinding: ObservableInt

    /**
     * Nullable, so readers must handle a trip that has no start date.
     */
    val startDate: Date?

    val selectedDay: Int

    val plans: List<PlanItem>

    val selectedPlans: List<PlanItem>

    /**
     * Reads as nullable, but setMapSize accepts only a non-null CardSize.
     */
    val mapSize: CardSize?

    fun setMapSize(mapSize: CardSize)

    fun hasPlans(): Boolean

    fun getPlanCount(): Int

    fun addPlan(plan: PlanItem)

    fun addPlans(planList: List<PlanItem>)

    fun updatePlans(planList: List<PlanItem>)

    /**
     * Takes the plan's current index but names the destination by a target plan item, not by an
     * index.
     */
    fun movePlan(originPosition: Int, targetItem: PlanItem)

    fun deletePlans(planList: List<PlanItem>)

    fun removePlans(planList: List<PlanItem>)

    fun removePlan(plan: PlanItem)

    fun setPlanVisible(plan: PlanSelfPackageUiModel?, showUp: Boolean)

    /**
     * Attaches the flight schedule to the plan that has the given numeric id.
     */
    fun setFlightSchedule(planId: Long, flightSchedule: FlightSchedule)

    fun selectDay(day: Int)

    suspend fun returnPermission()

    fun movePlansToDay(planList: List<PlanItem>, toDay: Int)

    /**
     * canRestore defaults to false when a caller leaves it out.
     */
    fun replacePlansInDay(day: Int, planList: List<PlanItem>, canRestore: Boolean = false)

    fun setPreferences(preferenceMap: Map<TripPreferenceKey, TripPreferenceGroup>)

    fun setMembers(members: List<User>)

    fun setTrip(trip: Trip)

    fun showTrip(trip: Trip)

    suspend fun saveTrip(trip: Trip)

    fun indexOfPlan(plan: PlanItem): Int

    /**
     * Applies one checked state to every plan in the list.
     */
    fun setPlansChecked(planList: List<PlanItem>, checked: Boolean)

    fun clearSelection()

    fun restoreState(state: Parcelable)

    fun close()

    fun refresh()
}
