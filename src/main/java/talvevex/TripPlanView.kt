/*
 * Declares the callbacks that the trip-plan screen exposes. show and hide members come in pairs
 * for loading, progress, dialogs, edit mode, holiday plans, unsaved changes and onboarding, so
 * each show needs its matching hide. The on members report user actions and trip changes. The log
 * members record dialog choices.
 */
package talvevex

import app.feature.selection.PlanItem
import app.feature.selection.PlanItemType
import app.feature.selection.PlanSelfPackageUiModel
import app.feature.selection.PoiItem
import app.feature.selection.TooltipPlanItem
import app.spot.Spot
import com.telretec.triple.api.model.response.Trip
import direction.MapCoordinate

/**
 * Every member returns Unit, so the screen reports results through later calls, not return values.
 */
interface TripPlanView {
    fun showLoading()
    fun hideLoading()
    fun showProgress()
    fun hideProgress()
    fun showSyncing()
    /**
     * The id is nullable, so an implementation has to handle a call that carries no item id.
     */
    fun showItemId(id: String?)
    fun showItemType(type: PlanItemType)
    fun showTripDetail(trip: Trip)
    fun showDayPlans(day: Int)
    fun showSaveSuccess()
    fun showDeleteConfirm()
    fun showPlanDetail(plan: PlanItem)
    fun showAddDialog()
    fun hideAddDialog()
    fun showEmptyPlan()
    fun showEditMode()
    fun hideEditMode()
    fun showTooltip()
    fun showRetry()
    fun showNetworkError()
    fun dismissDialog()
    fun showPermissionRationale()
    fun onTripShared(trip: Trip)
    fun onTripDeleted(trip: Trip)
    fun onBack()
    fun onTripSelected(trip: Trip)
    fun onPlanAdded(plan: TooltipPlanItem)
    fun onPlanClick(plan: PlanItem)
    fun onDayChanged(day: Int)
    fun onDayRemoved(day: Int)
    fun onTripChanged(trip: Trip)
    fun onMapReady()
    fun navigateTo(to: MapCoordinate)
    fun setHeaderHidden(hidden: Boolean)
    /**
     * Only the name may be null. The day and resourceId must always be supplied to open a place.
     */
    fun showPlaceDetail(day: Int, resourceId: String, name: String?)
    fun showItemInTrip(trip: Trip, item: PlanSelfPackageUiModel)
    fun scrollToDay(day: Int)
    fun showTripHeader(trip: Trip)
    fun showHolidayPlans(holidayPlans: List<PoiItem>)
    fun hideHolidayPlans()
    fun showHotelBooking()
    fun showSpotDetail(spot: Spot)
    fun showUnsavedChanges()
    fun hideUnsavedChanges()
    /**
     * The flag says whether a hotel is already booked, as a partner to showHotelBooking.
     */
    fun setHotelBooked(isBookedHotel: Boolean)
    fun showOnboarding()
    fun hideOnboarding()
    fun showPhotoPicker()
    fun showTripCreated()
    fun showDatePicker()
    fun showMap()
    fun showEmpty()
    fun showError()
    fun showShareSheet()
    fun onAddClick()
    fun onEditClick()
    fun onShareClick()
    fun onDeleteClick()
    fun onCloseClick()
    fun navigateBack()
    fun showReviewPrompt()
    fun onDone()
    fun onTitleClick()
    fun onSaveClick()
    fun onRefresh()
    /**
     * Receives only the status enum, not the whole trip, unlike showTripDetail and showTripEdit.
     */
    fun showTripStatus(tripStatus: Trip.TripStatus)
    fun showTripEdit(trip: Trip)
    fun showPlanAddMenu()
    /** Dialog results of TalveVexDialogs: trip clone, day exchange, memo day confirm/cancel, memo save. */
    fun logCloneConfirm()
    fun logExchangeDay()
    fun logConfirm()
    fun logCancel()
    fun logMemoSaved()
}
