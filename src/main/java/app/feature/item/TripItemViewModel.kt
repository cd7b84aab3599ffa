/*
 * Presents a Trip as a list item keyed by the trip id, with a date label built once at
 * construction. A StatusListener registered on statusInfo copies each new info's status, or null,
 * into status. CancelHandler unregisters that listener when the Job it is attached to completes.
 * hasContent reads status and the trip's counts.
 */
package app.feature.item

import com.telretec.triple.R
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.di2.ResourceIds2
import app.extension2.orZero
import app.util.ResourceText
import com.telretec.triple.api.model.response.ItineraryStatus
import com.telretec.triple.api.model.response.ItineraryStatusInfo
import com.telretec.triple.api.model.response.Trip
import kotlinx.coroutines.Job
import share.BaseItem

class TripItemViewModel(
        val trip: Trip,
) : BaseItem(trip.id) {

    /**
     * With dayCount 3 the suffix is the day format filled with 2 and 3; a count of 1 or less uses
     * the one-day string instead.
     */
    val dateText: String = StringBuilder().run {
        append(trip.dateRangeText)
        val totalDay = trip.dayCount
        val staying = when {
            totalDay > 1 -> ResourceText[R.string.itin_day_format, totalDay - 1, totalDay]
            else -> ResourceText[R.string.ittn_1day]
        }
        append(" ($staying)")
    }.toString()

    val status = ObservableField<ItineraryStatus>()

    val statusInfo = ObservableField<ItineraryStatusInfo>().apply {
        val statusListener = StatusListener()
        this.addOnPropertyChangedCallback(statusListener)
        // The listener is removed once the job completes
        Job().invokeOnCompletion(CancelHandler(this, statusListener))
    }

    fun hasContent(): Boolean {
        return status.get() != null || trip.companionCount.orZero() > 0 || trip.poiCount.orZero() >= 0
    }

    inner class StatusListener : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // The cast holds because this listener is only registered on statusInfo.
            val info = (sender as ObservableField<ItineraryStatusInfo>).get()
            status.set(info?.status)
        }
    }

    class CancelHandler(
            private val observable: Observable,
            private val listener: StatusListener
    ) : (Throwable?) -> Unit {

        /**
         * Runs the same way whether the job completed normally, failed or was cancelled.
         */
        override fun invoke(e: Throwable?) {
            observable.removeOnPropertyChangedCallback(listener)
        }
    }
}
