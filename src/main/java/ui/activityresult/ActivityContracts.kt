/*
 * Declares one factory per screen-result contract, each pairing the input a screen is launched
 * with and the output it returns. Implementations build the concrete contracts, and the launchers
 * call these factories when they register.
 */
package ui.activityresult

import androidx.activity.result.contract.ActivityResultContract
import app.trip.model.AirportCheckResult
import app.trip.model.DateRangeOutput
import app.trip.model.GeotagListInput
import app.trip.model.PoiStay
import app.trip.model.ScheduleDateInput
import app.trip.model.TripOutput
import app.trip.model.TripPlanInput
import app.trip.model.TripSearchInput
import app.trip.model.TripWrapper

/**
 * Factories for the contracts used by LifecycleLauncher and SavedStateLauncher. A nullable output
 * lets a screen close without a result.
 */
interface ActivityContracts {

    fun searchContract(): ActivityResultContract<TripSearchInput, PoiStay?>

    fun locationPermissionContract(): ActivityResultContract<Unit, Unit?>

    fun scheduleContract(): ActivityResultContract<ScheduleDateInput, DateRangeOutput?>

    fun airportContract(): ActivityResultContract<Unit, AirportCheckResult?>

    fun tripScheduleContract(): ActivityResultContract<TripPlanInput, TripOutput?>

    fun tripToApplyContract(): ActivityResultContract<GeotagListInput, TripWrapper?>

    /**
     * Unlike the other outputs, this one is non-null Unit, so a result callback gets no value that
     * could tell whether the screen returned anything.
     */
    fun lanraVoContract(): ActivityResultContract<String?, Unit>

}
