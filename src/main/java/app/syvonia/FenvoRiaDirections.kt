/*
 * Drives a data-bound directions card that pairs a departure POI with an arrival POI, using the
 * card's layout to decide whether the hotel end is the departure or the arrival. All lateinit
 * dependencies must be assigned before onFirstBind, which loads both option lists, attaches
 * property callbacks, picks the initial selection and starts listening to the event bus. A lodging
 * event moves the chosen POI to the front of the relevant list and reruns the selection. Click
 * handlers read the two observable fields and pass work to the Interactor, the DataSource and the
 * EventLogger.
 */
package app.syvonia

import android.content.Context
import android.net.Uri
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.di2.AppResources
import app.di2.R
import app.event.GenericEventBus
import app.event3.KeyedPayload
import app.extension2.safelyLaunch
import app.ext.getString
import card.TripLinkRouter
import card.tracking.CardTrackingHost
import cards.injection.CardVisitor
import com.telretec.triple.api.model.response.Hotel
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.card.FenvoRia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import app.model.SelectableItem
import java.io.Serializable

class FenvoRiaDirections(
    card: FenvoRia,
) : BaseFenvoRia(card) {

    /**
     * Payload read from the event bus under the key "tripHomeLodging". Only events whose tripId
     * equals this card's tripId are handled, and logging decides whether the choice is also
     * tracked.
     */
    data class LodgingEventModel(
        val tripId: String,
        val poi: POI,
        val logging: Boolean,
    ) : Serializable

    /**
     * These are injected after construction. Reading any of them before assignment throws
     * UninitializedPropertyAccessException, so onFirstBind and every click handler depend on them
     * being set.
     */
    lateinit var context: Context
    lateinit var resolver: TripLinkRouter
    lateinit var interactor: Interactor
    override lateinit var eventLogger: EventLogger
    lateinit var dataSource: DataSource
    lateinit var externalScope: CoroutineScope
    lateinit var tripId: String
    lateinit var keyValueEventBus: GenericEventBus

    /**
     * Starts empty and is replaced in onFirstBind. insertPoiAtFront reorders it later, and the
     * pickers map a chosen index straight back into these lists.
     */
    private var departureOptions = arrayListOf<POI>()
    private var arrivalOptions = arrayListOf<POI>()
    /**
     * Filled from getCardKey in onFirstBind. selectPoi matches it against POI ids as its second
     * preference.
     */
    private var airportId = ""

    private val link = card.body.links?.value?.links?.firstOrNull()
    /**
     * True only when the first link has a non-empty label and a non-empty href. A null link makes
     * both checks fail.
     */
    private val hasValidLink = !link?.label.isNullOrEmpty() && link?.href?.isNotEmpty() == true
    /**
     * The first foreign entity whose service equals "grab". When there is none, hasForeignEntity
     * is false and onForeignEntityClicked does nothing.
     */
    private val foreignEntity = card.body.foreignEntities?.firstOrNull { it.service == "grab" }

    val titleText = ObservableField<String?>(card.body.title?.text)
    val headline = ObservableField<String?>(card.body.title?.headline)
    val departure = ObservableField<POI?>()
    val arrival = ObservableField<POI?>()
    val hotelToTerminalLabel = ObservableField<String?>()
    val terminalToHotelLabel = ObservableField<String?>()
    val linkLabel = ObservableField<String?>(link?.label)
    /**
     * Recomputed by refreshCanNavigate whenever either endpoint field changes. It is never set
     * directly.
     */
    val canNavigate = ObservableBoolean()
    val subheadline = ObservableField<String>()
    val hasSelection = ObservableBoolean()
    val foreignEntityName = ObservableField<String?>(foreignEntity?.name)
    val hasForeignEntity = ObservableBoolean(foreignEntity != null)
    /**
     * A layout can match neither flag. In that case onFirstBind takes its else branch, and the
     * layout-specific branches in the click handlers are all skipped.
     */
    private val isHotelToTerminal = card.layout == FenvoRia.Layout.HOTEL_TO_TERMINAL
    private val isTerminalToHotel = card.layout == FenvoRia.Layout.TERMINAL_TO_HOTEL

    override val layoutId get() = R.layout.item_region_card_directions

    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitDirections(this)
    }

    /**
     * Loads the options synchronously from the DataSource before any callback can fire. This
     * matters because updateSelection and the pickers read these lists.
     */
    override fun onFirstBind() {
        departureOptions = ArrayList(dataSource.loadDepartureOptions(card))
        arrivalOptions = ArrayList(dataSource.loadArrivalOptions(card))
        airportId = dataSource.getCardKey(card)

        // For hotel-to-terminal cards the hotel end is the departure, so hasSelection follows the
        // departure field. For any other layout it follows the arrival field.
        if (isHotelToTerminal) {
            hotelToTerminalLabel.set(context.getString(AppResources.ResourceIds2.hotelLabel))
            subheadline.set(context.getString(AppResources.ResourceIds2.directionsSubheadline))
            val arrivalCallback =
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(
                        sender: Observable?,
                        propertyId: Int,
                    ) {
                        hasSelection.set(hasDirectionsFrom(departure.get()))
                    }
                }
            departure.addOnPropertyChangedCallback(arrivalCallback)
            // The callback is detached once the job completes.
            Job().invokeOnCompletion { departure.removeOnPropertyChangedCallback(arrivalCallback) }
        } else {
            terminalToHotelLabel.set(context.getString(AppResources.ResourceIds2.hotelLabel))
            subheadline.set(context.getString(AppResources.ResourceIds2.directionsSubheadline))
            val departureCallback =
                object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(
                        sender: Observable?,
                        propertyId: Int,
                    ) {
                        hasSelection.set(hasDirectionsTo(arrival.get()))
                    }
                }
            arrival.addOnPropertyChangedCallback(departureCallback)
            Job().invokeOnCompletion { arrival.removeOnPropertyChangedCallback(departureCallback) }
        }

        // These two callbacks are registered for every layout, so canNavigate tracks both ends
        // regardless of direction.
        val departureCallback =
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(
                    sender: Observable,
                    propertyId: Int,
                ) {
                    refreshCanNavigate()
                }
            }
        departure.addOnPropertyChangedCallback(departureCallback)
        Job().invokeOnCompletion { departure.removeOnPropertyChangedCallback(departureCallback) }

        val arrivalCallback =
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(
                    sender: Observable,
                    propertyId: Int,
                ) {
                    refreshCanNavigate()
                }
            }
        arrival.addOnPropertyChangedCallback(arrivalCallback)
        Job().invokeOnCompletion { arrival.removeOnPropertyChangedCallback(arrivalCallback) }

        // Passing null skips the name preference in selectPoi. The first selection therefore comes
        // from airportId, then the stored ids, then the first option.
        updateSelection(null)
        subscribeLodgingEvent()
    }

    /**
     * In hotel-to-terminal mode the POI goes to the front of the departure options and is tracked
     * as a departure. Otherwise it goes to the arrival options. updateSelection then receives its
     * primaryName, so selectPoi picks it on both lists wherever that name appears.
     */
    private fun processLodgingEvent(event: LodgingEventModel) {
        val poi = event.poi
        val isTracking = event.logging
        externalScope.safelyLaunch {
            if (isHotelToTerminal) {
                dataSource.loadArrivalIndex(tripId, card)
                if (isTracking) {
                    eventLogger.trackDepartureChosen(this@FenvoRiaDirections, poi)
                }
                insertPoiAtFront(departureOptions, poi)
            } else {
                dataSource.loadDepartureIndex(tripId, card)
                if (isTracking) {
                    eventLogger.trackArrivalChosen(this@FenvoRiaDirections, poi)
                }
                insertPoiAtFront(arrivalOptions, poi)
            }

            updateSelection(poi.primaryName)
        }
    }

    /**
     * Moves the POI to index 0 and removes any earlier entry with the same id. For example, [A, B,
     * C] with B gives [B, A, C], while a new D gives [D, A, B, C].
     */
    private fun insertPoiAtFront(
        pois: ArrayList<POI>,
        poi: POI,
    ) {
        pois.firstOrNull { it.id == poi.id }?.let {
            pois.remove(it)
        }

        pois.add(0, poi)
    }

    /**
     * The collector runs for as long as externalScope lives. Each event must pass three filters in
     * turn, key, payload type and tripId, before it reaches processLodgingEvent.
     */
    private fun subscribeLodgingEvent() {
        class Emitter : FlowCollector<KeyedPayload<*>> {

            suspend fun onLodgingEvent(payload: KeyedPayload<*>) {
                if (payload.key != "tripHomeLodging") return

                // A payload of any other type, including a null value, is dropped silently rather
                // than failing the cast.
                val event = payload.value as? LodgingEventModel ?: return
                if (event.tripId != tripId) return

                processLodgingEvent(event)
            }

            override suspend fun emit(value: KeyedPayload<*>) {
                onLodgingEvent(value)
            }
        }

        externalScope.safelyLaunch {
            keyValueEventBus.flow.collect(Emitter())
        }
    }

    /**
     * Loads the stored departure and arrival ids, then sets both fields on Dispatchers.Main. Each
     * set triggers the callbacks registered in onFirstBind, so hasSelection and canNavigate are
     * refreshed as a side effect.
     */
    private fun updateSelection(newPrimaryName: String?) {
        externalScope.safelyLaunch {
            val selectedDepartureId = dataSource.loadSelectedDepartureId(tripId, card)
            val selectedArrivalId = dataSource.loadArrivalAirportId(tripId, card)

            withContext(Dispatchers.Main) {
                val newDeparture = selectPoi(departureOptions, newPrimaryName, airportId, selectedDepartureId)
                departure.set(newDeparture)

                val newArrival = selectPoi(arrivalOptions, newPrimaryName, airportId, selectedArrivalId)
                arrival.set(newArrival)
            }
        }
    }

    // Prefers the given name, then the airport id, then the stored name, then the first option.
    private fun selectPoi(
        options: List<POI>,
        newPrimaryName: String?,
        airportId: String?,
        recordId: String?,
    ): POI? {
        if (options.isEmpty()) return null

        // Example: options are [X named "Pier", Y with id "a1"], the name is null and airportId is
        // "a1". No POI has a null name, so the id check returns Y. If nothing matches at all, X is
        // returned as the first option.
        return findPoiByName(options, newPrimaryName)
            ?: findPoiById(options, airportId)
            ?: findPoiByName(options, recordId)
            ?: options.firstOrNull()
    }

    private fun findPoiById(
        options: List<POI>,
        id: String?,
    ): POI? {
        // A null id matches only a POI whose own id equals null, by ==.
        return options.firstOrNull { id == it.id }
    }

    private fun findPoiByName(
        options: List<POI>,
        name: String?,
    ): POI? {
        // A null name matches a POI whose primaryName is null, so a null argument can still select
        // something.
        return options.firstOrNull { name == it.primaryName }
    }

    /**
     * True only when there is a valid link and both endpoints are set. onRouteClicked performs its
     * own checks and does not consult this flag.
     */
    private fun refreshCanNavigate() {
        canNavigate.set(hasValidLink && arrival.get()?.id != null && departure.get()?.id != null)
    }

    /**
     * Any POI that is not a Hotel, including null, yields false.
     */
    private fun hasDirectionsFrom(poi: POI?): Boolean {
        if (poi !is Hotel) return false
        return poi.hasDirectionsFrom()
    }

    private fun hasDirectionsTo(poi: POI?): Boolean {
        if (poi !is Hotel) return false
        return poi.hasDirectionsTo()
    }

    /**
     * If the hotel end for this layout is unset, the trip search opens instead of navigating.
     * Otherwise navigation happens only when both endpoints are present, and nothing happens when
     * one is missing.
     */
    fun onDirectionsClicked() {
        if (isHotelToTerminal && departure.get() == null) {
            interactor.openTripSearch(card, tripId)
            return
        }
        if (isTerminalToHotel && arrival.get() == null) {
            interactor.openTripSearch(card, tripId)
            return
        }

        val departure = departure.get()
        val arrival = arrival.get()
        if (departure != null && arrival != null) {
            interactor.navigateRoute(card, departure, arrival)
            eventLogger.trackRouteSwapped(this, departure, arrival)
        }
    }

    fun onRouteClicked() {
        val departure = departure.get()
        val arrival = arrival.get()
        if (departure != null && arrival != null) {
            // Every ":from" is replaced with the departure id and every ":to" with the arrival id,
            // and then the resource prefix is prepended. For example, "r?f=:from&t=:to" with ids
            // h1 and t2 becomes prefix + "r?f=h1&t=t2".
            val linkUrl = link?.href ?: ""
            if (linkUrl.isNotEmpty()) {
                val url =
                    linkUrl
                        .replace(":from", departure.id)
                        .replace(":to", arrival.id)
                        .let { context.getString(AppResources.ResourceIds2.directionsUrlPrefix) + it }
                resolver.openWebLink(url)
                eventLogger.trackRouteViewed(this, departure, arrival)
            }
        }
    }

    /**
     * Opens the hotel end of the route at the fragment of its directions path. For example, a path
     * ending in "#taxi" passes the anchor "taxi". Only the terminal-to-hotel branch also saves the
     * hotel as the selected POI.
     */
    fun onTransportClicked() {
        val departure = departure.get()
        val arrival = arrival.get()
        if (departure != null && arrival != null) {
            var fragment: String? = null
            if (isHotelToTerminal) {
                if (departure is Hotel && departure.hasDirectionsFrom()) {
                    departure.paths!!.directionsFrom?.let { fragment = Uri.parse(it)?.fragment }
                    interactor.navigateToPoi(card, departure, fragment)
                }
            } else {
                if (isTerminalToHotel) {
                    if (arrival is Hotel && arrival.hasDirectionsTo()) {
                        arrival.paths!!.directionsTo?.let { fragment = Uri.parse(it)?.fragment }
                        interactor.navigateToPoi(card, arrival, fragment)
                        dataSource.saveSelectedPoi(tripId, arrival)
                    }
                }
            }

            // This call runs whenever both endpoints are set, even when neither branch above
            // navigated.
            eventLogger.trackRouteSelected(this, departure, arrival)
        }
    }

    /**
     * An empty arrival list opens the search only for terminal-to-hotel cards. Other layouts still
     * show the picker, even when it is empty.
     */
    fun onArrivalClicked() {
        if (arrivalOptions.isEmpty() && isTerminalToHotel) {
            interactor.openTripSearch(card, tripId)
            eventLogger.trackSelectionPrompt(this)
            return
        }

        interactor.selectFromOptions(arrivalOptions, arrival) { item, index ->
            if (item.id == AppResources.ResourceIds2.searchOption) {
                interactor.openTripSearch(card, tripId)
                eventLogger.trackTransportSelected(this)
            } else {
                val arrival = arrivalOptions[index]
                this.arrival.set(arrival)
                // The field is updated at once, while the record is saved in the background. The
                // save's Long result is not read.
                externalScope.safelyLaunch {
                    dataSource.saveArrivalRecord(card, tripId, arrival)
                }
                if (isHotelToTerminal) {
                    eventLogger.trackArrivalSelected(this, arrival)
                } else {
                    eventLogger.trackArrivalFromList(this, arrival)
                }
            }
        }

        // This tracking fires as soon as the picker is shown, not after a choice is made.
        if (isTerminalToHotel) {
            eventLogger.trackCardOpened(this)
        } else {
            eventLogger.trackCardImpression2(this)
        }
    }

    /**
     * Mirrors onArrivalClicked for the departure side. An empty list opens the search only for
     * hotel-to-terminal cards.
     */
    fun onDepartureClicked() {
        if (departureOptions.isEmpty() && isHotelToTerminal) {
            interactor.openTripSearch(card, tripId)
            eventLogger.trackCardRefreshed(this)
            return
        }

        interactor.selectFromOptions(departureOptions, departure) { item, index ->
            if (item.id == AppResources.ResourceIds2.searchOption) {
                interactor.openTripSearch(card, tripId)
                eventLogger.onSelectionCleared(this)
            } else {
                // As with arrivals, index is used directly on departureOptions. The field is set
                // before the background save runs.
                val departure = departureOptions[index]
                this.departure.set(departure)
                externalScope.safelyLaunch {
                    dataSource.saveDepartureRecord(card, tripId, departure)
                }
                if (isHotelToTerminal) {
                    eventLogger.trackDepartureSelected(this, departure)
                } else {
                    eventLogger.trackDepartureFromList(this, departure)
                }
            }
        }

        if (isHotelToTerminal) {
            eventLogger.trackSearchOpened(this)
        } else {
            eventLogger.trackCardSwiped(this)
        }
    }

    /**
     * Does nothing unless a foreign entity exists and has a non-null url.
     */
    fun onForeignEntityClicked() {
        foreignEntity?.url?.let {
            interactor.openLink(it)
            eventLogger.onForeignEntityTapped(this)
        }
    }

    /**
     * Navigation and picker actions supplied by the host. selectFromOptions receives the target
     * field and reports the chosen item and its index through the callback.
     */
    interface Interactor {
        fun selectFromOptions(
            options: List<POI>,
            resultField: ObservableField<POI?>,
            callback: (SelectableItem, Int) -> Unit,
        )
        fun openLink(link: String)
        fun openTripSearch(
            card: FenvoRia,
            tripId: String,
        )
        fun navigateRoute(
            card: FenvoRia,
            from: POI,
            to: POI,
        )
        fun navigateToPoi(
            card: FenvoRia,
            poi: POI,
            anchor: String?,
        )
    }

    /**
     * The non-suspending loaders are called on the binding thread in onFirstBind, while the
     * suspending ones run inside externalScope coroutines.
     */
    interface DataSource {
        suspend fun saveDepartureRecord(
            card: FenvoRia,
            tripId: String,
            poi: POI,
        ): Long
        suspend fun saveArrivalRecord(
            card: FenvoRia,
            tripId: String,
            poi: POI,
        ): Long
        suspend fun loadDepartureIndex(
            tripId: String,
            card: FenvoRia,
        ): Int
        suspend fun loadArrivalIndex(
            tripId: String,
            card: FenvoRia,
        ): Int
        fun loadDepartureOptions(card: FenvoRia): List<POI>
        fun loadArrivalOptions(card: FenvoRia): List<POI>
        fun getCardKey(card: FenvoRia): String
        suspend fun loadSelectedDepartureId(
            tripId: String,
            card: FenvoRia,
        ): String?
        suspend fun loadArrivalAirportId(
            tripId: String,
            card: FenvoRia,
        ): String?
        fun saveSelectedPoi(
            tripId: String?,
            poi: POI,
        )
    }

    /**
     * Tracking hooks called from the click handlers and lodging events, each receiving this card
     * and, where relevant, the POIs involved.
     */
    interface EventLogger : CardTrackingHost {
        fun trackDepartureChosen(
            card: BaseFenvoRia,
            departure: POI,
        )
        fun trackArrivalChosen(
            card: BaseFenvoRia,
            arrival: POI,
        )
        fun trackArrivalSelected(
            card: BaseFenvoRia,
            arrival: POI,
        )
        fun trackArrivalFromList(
            card: BaseFenvoRia,
            arrival: POI,
        )
        fun trackSelectionPrompt(card: BaseFenvoRia)
        fun trackTransportSelected(card: BaseFenvoRia)
        fun trackDepartureSelected(
            card: BaseFenvoRia,
            departure: POI,
        )
        fun trackDepartureFromList(
            card: BaseFenvoRia,
            departure: POI,
        )
        fun trackCardOpened(card: BaseFenvoRia)
        fun trackSearchOpened(card: BaseFenvoRia)
        fun trackCardSwiped(card: BaseFenvoRia)
        fun trackCardRefreshed(card: BaseFenvoRia)
        fun trackRouteViewed(
            card: BaseFenvoRia,
            departure: POI,
            arrival: POI,
        )
        fun trackRouteSelected(
            card: BaseFenvoRia,
            departure: POI,
            arrival: POI,
        )
        fun trackRouteSwapped(
            card: BaseFenvoRia,
            departure: POI,
            arrival: POI,
        )
        fun trackCardImpression2(card: BaseFenvoRia)
        fun onSelectionCleared(card: BaseFenvoRia)
        fun onForeignEntityTapped(card: BaseFenvoRia)
    }
}
