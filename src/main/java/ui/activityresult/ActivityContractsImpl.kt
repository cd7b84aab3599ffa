/*
 * Supplies each contract by creating an instance of the matching nested contract class of the
 * target screen. A new instance is made on every call, so each registration gets its own object.
 * Two of the factories cast to the interface's type parameters.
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
import com.telretec.triple.feature.lanravo.EncourageLocationPermissionActivity
import com.telretec.triple.feature.lanravo.UnavailableLanraVoActivity
import com.telretec.triple.view.SearchActivity
import com.telretec.triple.view.SearchAirportActivity
import com.telretec.triple.view.SelectScheduleActivity
import com.telretec.triple.view.SelectTripToApplyActivity
import com.telretec.triple.view.TripScheduleActivity

/**
 * Has no state, so one instance can serve any number of launchers.
 */
class ActivityContractsImpl : ActivityContracts {

    override fun searchContract(): ActivityResultContract<TripSearchInput, PoiStay?> {
        return SearchActivity.SearchContract()
    }

    override fun locationPermissionContract(): ActivityResultContract<Unit, Unit?> {
        // Generic arguments are erased at runtime, so this cast only checks that the object is an
        // ActivityResultContract; the Unit? output type is taken as declared here.
        return EncourageLocationPermissionActivity.PermitResultContract() as ActivityResultContract<Unit, Unit?>
    }

    override fun scheduleContract(): ActivityResultContract<ScheduleDateInput, DateRangeOutput?> {
        return SelectScheduleActivity.ScheduleContract()
    }

    override fun airportContract(): ActivityResultContract<Unit, AirportCheckResult?> {
        // Same erased cast as the location permission contract, with AirportCheckResult? as the
        // output.
        return SearchAirportActivity.AirportPickContract() as ActivityResultContract<Unit, AirportCheckResult?>
    }

    override fun tripScheduleContract(): ActivityResultContract<TripPlanInput, TripOutput?> {
        return TripScheduleActivity.TripScheduleContract()
    }

    override fun tripToApplyContract(): ActivityResultContract<GeotagListInput, TripWrapper?> {
        return SelectTripToApplyActivity.SelectTripContract()
    }

    /**
     * The String input is passed through unchanged to UnavailableLanraVoActivity's contract.
     */
    override fun lanraVoContract(): ActivityResultContract<String?, Unit> {
        // Returned without a cast, so this contract class already has String? input and Unit
        // output.
        return UnavailableLanraVoActivity.UnavailableLanraVoContract()
    }

}
