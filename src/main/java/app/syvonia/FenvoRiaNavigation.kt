/*
 * Implements the review card's interactor by turning each request into a Navigator call, a dialog
 * or a loading toggle on the hosting activity. The destination given at construction is passed on
 * to the region picker and the review search. It also reports the width available to card content.
 */
package app.syvonia

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.config.Destination
import app.di2.DimenRes
import app.dialog.TripDialogs
import app.extension.getDimensionPixelSize2
import app.extension.windowWidth
import app.helper.Navigator
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.view.BaseActivity

class FenvoRiaNavigation(context: Context,
                           private val destination: Destination,
                           private val navigator: Navigator
) : FenvoRiaReview.Interactor {

    /**
     * Construction throws a ClassCastException unless the context is an AppCompatActivity.
     */
    private val activity = (context as AppCompatActivity)

    /**
     * Hosts that are not a BaseActivity ignore the request without any error.
     */
    override fun setLoading(show: Boolean) {
        (activity as? BaseActivity)?.setLoadingVisible(show)
    }

    override fun showRegionPicker(trip: Trip, callback: (Int) -> Unit) {
        navigator.showDestinationPicker(activity.supportFragmentManager, trip, destination, callback)
    }

    override fun viewItinerary(itineraryId: String) {
        navigator.toItineraryDetail(itineraryId)
    }

    override fun showItineraryActions(itineraryId: String, editCallback: () -> Unit, viewCallback: () -> Unit, cancelCallback: () -> Unit) {
        // itineraryId is not passed on; the dialog only receives the three callbacks.
        TripDialogs.showEditOrViewDialog(activity, editCallback, viewCallback, cancelCallback)
    }

    override fun bindTrip(trip: Trip) {
        navigator.openReviewSearchForTrip(trip, destination)
    }

    override fun registerTrip() {
        navigator.openMileageIntro()
    }

    override fun createItinerary(itineraryId: String) {
        // Passes false explicitly, while editItinerary calls the one-argument form.
        navigator.toItineraryEditor(itineraryId, false)
    }

    override fun editItinerary(itineraryId: String) {
        navigator.toItineraryEditor(itineraryId)
    }

    // Window width minus the horizontal margin on both sides
    override val contentWidth: Int get() {
        // For example, a 1080px window with a 48px margin gives 1080 - 96 = 984.
        return activity.windowWidth() - activity.getDimensionPixelSize2(DimenRes.horizontalMargin) * 2
    }
}
