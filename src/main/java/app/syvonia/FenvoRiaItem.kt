/*
 * Represents a card whose layout depends on the trip status last set on it, with clicks passed to
 * an injected interactor and then logged. Call setTripStatus before the layout is read, because
 * until then the status is null and the full layout is used.
 */
package app.syvonia

import app.di2.ResourceIdTable
import card.tracking.CardTrackingHost
import cards.injection.CardVisitor
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.card.FenvoRia
import javax.inject.Inject

class FenvoRiaItem(card: FenvoRia) : BaseFenvoRia(card) {

    private var tripStatus: Trip.TripStatus? = null

    interface FenvoRiaEventLogger : CardTrackingHost {

        fun logCardClick(card: FenvoRiaItem)
    }

    interface FenvoRiaInteractor {

        fun handleCardClick()
    }

    /**
     * Both injected fields must be set before onCardClick runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var interactor: FenvoRiaInteractor

    @Inject override lateinit var eventLogger: FenvoRiaEventLogger

    override val layoutId: Int
        get() = when (tripStatus) {
            // Trips that are underway, upcoming or due within three days get the simple layout.
            // Null or any other status falls back to the full one.
            Trip.TripStatus.ING,
            Trip.TripStatus.BEFORE,
            Trip.TripStatus.BEFORE_IN_3DAY
                -> ResourceIdTable.item_region_card_simple_location_permission
            else -> ResourceIdTable.item_region_card_location_permission
        }

    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitContent(this)
    }

    fun onCardClick() {
        interactor.handleCardClick()
        eventLogger.logCardClick(this)
    }

    fun setTripStatus(status: Trip.TripStatus?) {
        tripStatus = status
    }
}
