/*
 * Implements ItineraryView by reading and writing PlanningUiModel's observable fields and
 * forwarding plan-list edits to an ItineraryEditor. That editor wraps the same PlanDragAdapter
 * that selectedPlans reads. Title changes and trip saves go out through TripLogic, the destination
 * check uses LocationLogic's last location, and permission checks go through the checker, keyed by
 * trip id. Most methods are one-line forwards, but hasSelectedPlans is recomputed here by
 * deletePlans and updatePlans.
 */
package talvevex

import com.telretec.triple.R
import android.os.Parcelable
import app.config.Destination
import app.di2.ResourceIds2
import app.extension2.safelyLaunch
import app.feature.selection.CardSize
import app.feature.selection.PlanItem
import app.feature.selection.PlanSelfPackageUiModel
import app.feature.selection.PlanningUiModel
import app.feature.title.PlanDragAdapter
import app.logic.LocationLogic
import app.logic.TripLogic
import com.telretec.triple.api.model.response.FlightSchedule
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripPreferenceGroup
import com.telretec.triple.api.model.response.TripPreferenceKey
import com.telretec.triple.api.model.response.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class TalveVexMediatorImpl(
    private val tripLogic: TripLogic,
    private val locationLogic: LocationLogic,
    private val planningUiModel: PlanningUiModel,
    private val plansAdapter: PlanDragAdapter,
    private val permissionChecker: TripPlansPermissionChecker,
) : ItineraryView {

    private val itineraryEditor: ItineraryEditor = ItineraryEditor(plansAdapter)

    /**
     * These are getters, so every read returns the model's or adapter's current state rather than
     * a value captured at construction.
     */
    override val trip get() = planningUiModel.trip

    override val tripId get() = planningUiModel.tripId

    override val plans get() = planningUiModel.plans

    override val startDate get() = planningUiModel.startDate.get()

    override val mapSize get() = planningUiModel.mapSize.get()

    override val listBinding get() = planningUiModel.selectedDay

    override val selectedDay get() = planningUiModel.selectedDay.get()

    override val selectedPlans get() = plansAdapter.items

    override fun getPlanCount() = planningUiModel.planCount

    override fun hasPlans() = planningUiModel.hasPlans.get()

    override fun setTrip(trip: Trip) {
        // The title is taken from the given trip; editing mode is switched off and the field set
        // before the publish is launched on a new Main-dispatcher scope.
        val title = trip.title
        planningUiModel.setEditingTitle(false)
        planningUiModel.title.set(title)
        CoroutineScope(Dispatchers.Main).safelyLaunch {
            tripLogic.publishTripTitleChange(trip.id, title)
        }
    }

    override fun setMembers(members: List<User>) {
        planningUiModel.setMemberCount(members.size)
    }

    override fun setMapSize(mapSize: CardSize) {
        planningUiModel.mapSize.set(mapSize)
    }

    override fun setDestination(destination: Destination) {
        planningUiModel.setDestination(destination)
        // destinationInside reflects the last known location at the moment of this call; this
        // class does not update it later.
        val lastLocation = locationLogic.getLastLocation2()
        planningUiModel.destinationInside.set(destination.isInside(lastLocation))
    }

    override fun setPreferences(preferenceMap: Map<TripPreferenceKey, TripPreferenceGroup>) {
        planningUiModel.preferenceLoading.set(true)
        // Example: with three COMPANION choices and no STYLE choices, the companion text is the
        // "more" summary and the style text is null. The count sums the selections of every group
        // in the map, not only these two keys; when it is zero, the companion text is replaced by
        // the "none" string.
        planningUiModel.companionText.set(buildPreferenceSummary(preferenceMap[TripPreferenceKey.COMPANION]))
        planningUiModel.styleText.set(buildPreferenceSummary(preferenceMap[TripPreferenceKey.STYLE]))
        val preferenceCount = preferenceMap.values.map { it.selected.size }.sum()
        if (preferenceCount <= 0) {
            planningUiModel.companionText.set(planningUiModel.context.getString(R.string.PREFERENCE_NONE))
        }
        planningUiModel.setPreferenceCount(preferenceCount)
    }

    override fun clearSelection() {
        itineraryEditor.clearRecommendations()
    }

    override fun refresh() {
        // Without a trip id there is nothing to check, so this returns silently; returnPermission does
        // the same.
        val tripId = tripId ?: return
        permissionChecker.checkPermission(tripId)
    }

    override fun selectDay(day: Int) {
        // Writes only when the day actually differs from the current selection.
        if (day != planningUiModel.selectedDay.get()) {
            planningUiModel.selectedDay.set(day)
        }
    }

    override fun showTrip(trip: Trip) {
        planningUiModel.setTrip(trip)
    }

    override suspend fun returnPermission() {
        val tripId = tripId ?: return
        permissionChecker.returnPermission(tripId)
    }

    /**
     * Each plan edit below forwards to one ItineraryEditor call, and the name of the editor call
     * sometimes differs from the method's own name. For example, addPlan calls removePlan,
     * removePlan calls restorePlan and addPlans calls removePlans.
     */
    override fun addPlan(plan: PlanItem) {
        itineraryEditor.removePlan(plan)
    }

    override fun removePlan(plan: PlanItem) {
        itineraryEditor.restorePlan(plan)
    }

    override fun indexOfPlan(plan: PlanItem) = itineraryEditor.getPlanPosition(plan)

    override fun addPlans(planList: List<PlanItem>) {
        itineraryEditor.removePlans(planList)
    }

    override fun removePlans(planList: List<PlanItem>) {
        // Unlike the other plan edits, this one appends to the model's plans list directly and
        // does not go through the editor.
        planningUiModel.plans.addAll(planList)
    }

    override fun deletePlans(planList: List<PlanItem>) {
        itineraryEditor.insertPlans(planList)
        // Once hasSelectedPlans is true, deletePlans never clears it; only updatePlans can set it
        // back to false.
        if (planningUiModel.hasSelectedPlans.get()) return
        planningUiModel.hasSelectedPlans.set(planList.any { it.isSelectable2() })
    }

    override fun movePlansToDay(planList: List<PlanItem>, day: Int) {
        itineraryEditor.movePlansToDay(planList, day)
    }

    override fun updatePlans(planList: List<PlanItem>) {
        itineraryEditor.resetPlans(planList)
        // The flag is recomputed from the given list alone, so an empty or all-unselectable list
        // sets it to false.
        planningUiModel.hasSelectedPlans.set(planList.any { it.isSelectable2() })
    }

    override fun replacePlansInDay(day: Int, planList: List<PlanItem>, canRestore: Boolean) {
        itineraryEditor.replacePlansOnDay(day, planList, canRestore)
    }

    override fun setFlightSchedule(planId: Long, flightSchedule: FlightSchedule) {
        itineraryEditor.updateFlightSchedule(planId, flightSchedule)
    }

    override fun setPlanVisible(plan: PlanSelfPackageUiModel?, showUp: Boolean) {
        itineraryEditor.showPendingItem(plan, showUp)
    }

    override fun setPlansChecked(planList: List<PlanItem>, checked: Boolean) {
        itineraryEditor.setPlansChecked(planList, checked)
    }

    override suspend fun saveTrip(trip: Trip) {
        tripLogic.publishTripUpdated(trip)
    }

    override fun movePlan(originPosition: Int, targetItem: PlanItem) {
        itineraryEditor.refreshAroundItem(originPosition, targetItem)
    }

    // TripPreferenceGroup으로부터 요약된 선호도 텍스트를 생성한다.
    private fun buildPreferenceSummary(group: TripPreferenceGroup?): String? {
        // Example: selected titles A, B and C give the "more" string formatted with A and 2; a
        // single selection gives its title; a null or empty group gives null.
        val preferences = group?.selected.orEmpty()
        return when {
            preferences.size > 1 -> planningUiModel.context.getString(
                R.string.PREFERENCE_SUMMARY_MORE,
                preferences.first().title,
                preferences.size - 1
            )
            preferences.size == 1 -> preferences.first().title
            else -> null
        }
    }

    override fun restoreState(state: Parcelable) {
        // The check compares references, so only a different instance is stored, even when it is
        // equal in content.
        if (state !== planningUiModel.fragmentState.get()) {
            planningUiModel.fragmentState.set(state)
        }
    }

    override fun close() {
        // The plans are cleared before refresh runs, which checks permission again whenever a trip
        // id is present.
        planningUiModel.plans.clear()
        refresh()
    }
}
