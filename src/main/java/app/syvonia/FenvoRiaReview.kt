/*
 * Backs a trip review card whose fields fill in after the first bind. onFirstBind fetches the user
 * and the trip's media in parallel and fills the observable title, photo, media flag and status
 * message. A separate coroutine fetches the registrable status. Click handlers use the injected
 * DataSource for data, the Interactor for UI work, and the EventLogger for events, and they switch
 * loading on around each suspend call. The adapter reads baseWidth and spanWidth when it binds
 * each item. The injected fields and tripId are lateinit, so they must be set before onFirstBind
 * or any click handler runs.
 */
package app.syvonia

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.config.Destination
import app.util.ResourceText as AppResources
import app.extension2.typicalLaunch
import app.localmedia.LocalMedia
import card.tracking.CardTrackingHost
import cards.injection.CardVisitor
import app.view.setOnSingleClickListener
import res.R
import com.telretec.triple.api.model.response.DraftItinerary
import com.telretec.triple.api.model.response.ItineraryStatus
import com.telretec.triple.api.model.response.ItineraryStatusInfo
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.TripToRegisterStatus
import com.telretec.triple.api.model.response.card.FenvoRia
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class FenvoRiaReview(card: FenvoRia) : BaseFenvoRia(card) {

    interface DataSource {
        suspend fun getTrip(tripId: String): Trip
        suspend fun getMe(): Me
        suspend fun getRegistrableStatus(tripId: String): TripToRegisterStatus
        suspend fun getItineraryStatus(tripId: String): Pair<ItineraryStatusInfo?, Trip>
        suspend fun getMediaItems(tripId: String): List<LocalMedia>
        suspend fun getDraftItinerary(tripId: String): DraftItinerary
    }

    interface Interactor {
        val contentWidth: Int
        fun setLoading(loading: Boolean)
        fun bindTrip(trip: Trip)
        fun registerTrip()
        fun createItinerary(itineraryId: String)
        fun editItinerary(itineraryId: String)
        fun viewItinerary(itineraryId: String)
        fun showRegionPicker(trip: Trip, onComplete: (Int) -> Unit)
        fun showItineraryActions(
            itineraryId: String,
            onClickEdit: () -> Unit,
            onClickView: () -> Unit,
            onClickCancel: () -> Unit
        )
    }

    interface EventLogger: CardTrackingHost {
        fun showRegisterTrip(card: BaseFenvoRia)
        fun logTripView(trip: Trip)
        fun onEditStarted()
        fun onItineraryRemoved()
        fun onCancel()
        fun logReviewWrite(card: BaseFenvoRia)
        fun logReviewOpen(card: BaseFenvoRia)
        fun logReviewCancel(card: BaseFenvoRia)
        fun logCardClick(card: BaseFenvoRia)
        fun logCardBind(card: BaseFenvoRia)
    }

    override val layoutId: Int
        get() = R.layout.item_region_card_review

    /**
     * Visitor double dispatch: the visitor gets this card through its review-specific method.
     */
    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitReview(this)
    }

    /**
     * Starts from the card body's title text, which may be null, and is replaced once getMe and
     * getMediaItems both return.
     */
    val title = ObservableField(card.body.title?.text)
    val statusMessage = ObservableField<String>()
    val photo = ObservableField<String>()
    val hasMedia = ObservableBoolean(false)
    /**
     * Stays false until getRegistrableStatus returns.
     */
    val registrable = ObservableBoolean()
    /** The card's colour; null leaves the card's own background. */
    val titleColor: Int? = null

    /**
     * Gets items only from onFirstBind, and only when the media list is non-empty.
     */
    val adapter = object : BaseBindingAdapter<LocalMedia>() {

        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_region_card_review_item
        }

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: LocalMedia) {
            // The widths are read at bind time, so items bound after onFirstBind changes spanWidth
            // get the new value.
            binding.setVariable(104, spanWidth)
            binding.setVariable(36, baseWidth)
            binding.setVariable(49, item)
            // Each tap fetches the trip again for tripId and binds it, with loading switched on
            // before the fetch and off after it.
            binding.root.setOnSingleClickListener {
                externalScope.typicalLaunch(
                    { interactor.setLoading(true) },
                    {
                        val trip = dataSource.getTrip(tripId)
                        interactor.bindTrip(trip)
                    },
                    { interactor.setLoading(false) }
                )
                eventLogger.logCardBind(this@FenvoRiaReview)
            }
        }
    }

    /**
     * No data is fetched here; the click is logged after the interactor call.
     */
    fun onRegisterClick() {
        interactor.registerTrip()
        eventLogger.logCardClick(this)
    }

    /**
     * Picks one path from the fetched status. A PUBLISHED itinerary opens the action sheet, any
     * other status goes straight to editing, and a null status creates a draft and opens it for
     * creation.
     */
    fun onRegisterItineraryClick() {
        externalScope.launch {
            // The finally block clears loading even when a fetch throws or the coroutine is
            // cancelled.
            try {
                interactor.setLoading(true)
                val (itinerary, trip) = dataSource.getItineraryStatus(tripId)

                itinerary?.let {
                    if (it.status == ItineraryStatus.PUBLISHED) {
                        showItineraryStatus(it)
                    } else {
                        interactor.editItinerary(it.id.id)
                    }
                } ?: run {
                    // Uses the id of the trip returned with the status, not the tripId field.
                    dataSource.getDraftItinerary(trip.id).also {
                        interactor.createItinerary(it.id.id)
                        eventLogger.logTripView(trip)
                    }
                }
            } finally {
                interactor.setLoading(false)
            }
        }
    }

    /**
     * Index 0 from the region picker logs an open, and any other index logs a cancel.
     */
    fun onReviewWriteClick() {
        externalScope.typicalLaunch(
            { interactor.setLoading(true) },
            {
                val trip = dataSource.getTrip(tripId)
                interactor.showRegionPicker(trip) { index ->
                    when {
                        index == 0 -> eventLogger.logReviewOpen(this@FenvoRiaReview)
                        else -> eventLogger.logReviewCancel(this@FenvoRiaReview)
                    }
                }
                // Runs as soon as showRegionPicker returns, before the user has picked.
                eventLogger.logReviewWrite(this@FenvoRiaReview)
            },
            { interactor.setLoading(false) }
        )
    }

    /**
     * Reached only for PUBLISHED itineraries, and all three callbacks close over the same status
     * object.
     */
    private fun showItineraryStatus(itinerary: ItineraryStatusInfo) {
        interactor.showItineraryActions(
            itineraryId = itinerary.id.id,
            onClickEdit = { onEditItinerary(itinerary) },
            onClickView = { onViewItinerary(itinerary) },
            onClickCancel = { onCancelItinerary() }
        )
    }

    private fun onEditItinerary(itinerary: ItineraryStatusInfo) {
        interactor.editItinerary(itinerary.id.id)
        eventLogger.onEditStarted()
    }

    private fun onViewItinerary(itinerary: ItineraryStatusInfo) {
        interactor.viewItinerary(itinerary.id.id)
        eventLogger.onItineraryRemoved()
    }

    /**
     * Only logs; the interactor is not called.
     */
    private fun onCancelItinerary() {
        eventLogger.onCancel()
    }

    /**
     * Reading any of these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var destination: Destination

    @Inject override lateinit var eventLogger: EventLogger

    @Inject lateinit var context: Context
    @Inject lateinit var externalScope: CoroutineScope
    @Inject lateinit var dataSource: DataSource
    @Inject lateinit var interactor: Interactor
    /**
     * Not injected, so whoever creates the card has to assign it before binding or clicks.
     */
    lateinit var tripId: String

    var baseWidth: Int? = null
        private set
    /**
     * Has a public setter, unlike baseWidth.
     */
    var spanWidth: Int? = null

    override fun onFirstBind() {
        val contentWidth = interactor.contentWidth
        // Integer division. A contentWidth of 10 gives 2, and anything below 4 gives 0.
        // spanWidth starts equal to it and only changes when there are one to three media items.
        baseWidth = contentWidth / 4
        spanWidth = baseWidth

        // The two launches run independently, so their completion order is not fixed.
        externalScope.launch {
            // Both requests run at once. Neither result is used until both have returned, so a
            // failure in either ends this block before any field is set.
            val meDeferred = async { dataSource.getMe() }
            val mediaDeferred = async { dataSource.getMediaItems(tripId) }
            val me = meDeferred.await()
            val media = mediaDeferred.await()

            photo.set(me.photo)
            if (media.isNotEmpty()) {
                hasMedia.set(true)
                title.set(AppResources.format(R.string.trip_user_media_guide_title_v29,
                        media.size.toString(), destination.getName()))
                // With fewer than four items, they share the full width
                if (media.size < 4) {
                    // Integer division. With contentWidth 12 and 2 media items, spanWidth
                    // becomes 6, against a baseWidth of 3. The size is never zero here because
                    // this branch only runs for a non-empty list.
                    spanWidth = contentWidth / media.size
                }
                // Called after spanWidth has been settled, so the newly bound items see the final
                // width.
                adapter.addAll(media)
            } else {
                // With no media, the title uses the user's name in place of a count.
                hasMedia.set(false)
                title.set(AppResources.format(R.string.trip_user_itineray_guide_title_v18, me.name, destination.getName()))
            }
            // Set in both branches, only after the data has loaded.
            statusMessage.set(AppResources.getString(R.string.write_review_click_here_for_receive_bonus_message))
            // The impression is tracked only after every field in this block has been set.
            eventLogger.trackCardImpression(this@FenvoRiaReview)
        }

        externalScope.launch {
            val registrableResult = dataSource.getRegistrableStatus(tripId)
            registrable.set(registrableResult.isRegistrableTrip)
            // The register prompt is logged only when the trip can be registered.
            if (registrableResult.isRegistrableTrip) {
                eventLogger.showRegisterTrip(this@FenvoRiaReview)
            }
        }
    }
}
