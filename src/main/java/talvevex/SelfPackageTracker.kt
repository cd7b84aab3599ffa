/*
 * Sends analytics events for self-package interactions through the injected sender, keyed by
 * string resource ids. Showing and hiding send bare events. The view event adds the trip id, the
 * mapped trip status and the package level as parameters.
 */
package talvevex

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.di2.ResourceIds2
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.selfpackage.SelfPackage

// 셀프 패키지 관련 User Interaction을 기록하는 역할
class SelfPackageTracker(
    private val userInteraction: AnalyticsEventSender,
) {
    fun trackSelfPackageShowClick() {
        userInteraction.send(R.string.SELF_PACKAGE_SHOW_CLICK)
    }

    fun trackSelfPackageHideClick() {
        userInteraction.send(R.string.SELF_PACKAGE_HIDE_CLICK)
    }

    fun trackSelfPackageView(selfPackage: SelfPackage?, trip: Trip?) {
        // The view event is dropped entirely when either argument is missing; the trip id comes
        // from the package, not from the trip.
        if (selfPackage == null || trip == null) return
        userInteraction.send(
            R.string.SELF_PACKAGE_VIEW,
            FaParam(
                "trip_id" to selfPackage.tripId,
                "trip_status" to Trip.TripStatus.toEventParam(trip.status),
                "self_package_level" to selfPackage.level
            )
        )
    }
}
