package app.search

import com.telretec.triple.R
import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import app.config.Destination
import app.config.isZoneOnly
import app.config.parseEndDate
import app.config.parseStartDate
import app.config.fromDestination
import app.config.namedGeotag
import app.di.ErrorHandler
import app.di2.ResourceIds2
import app.extension2.orZero
import app.extras.PoiTextFormatter
import app.listener.AirlineListener
import app.logic.SearchLogic
import app.poi.actionhandler.HotelBookingActionHandler
import app.search2.SearchEntry
import app.search2.SearchResult.BookingExpandButton
import app.search2.SearchResult.BookingResult
import app.search2.SearchResult.EmptyResult
import app.search2.SearchResult.HeaderResult
import app.search2.SearchResult.PoiResult
import app.search2.SearchResult.PopularKeywordsResult
import app.search2.SearchResult.QueryResult
import app.search2.SearchResult
import app.spot.SearchType
import app.util.DateUtils2
import app.util.format
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.HotelBooking
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Trip
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Builds the hotel search list: a header, then up to two of the user's bookings with an expand
 * row, then suggested lodging POIs grouped by geotag. searchPlaces fills it in one replaceAll, and
 * the two listeners below later expand sections in place.
 */
class SearchHotelAdapter(
    activity: AppCompatActivity,
    destination: Destination,
    myLocation: Location?,
    trip: Trip,
    private val handler: HotelBookingActionHandler,
    private val showReserveHotel: Boolean,
    private val errorHandler: ErrorHandler,
) : SearchAdapterBase(activity, destination, trip, myLocation) {

    companion object {
        /**
         * Number of booking rows shown at first; the rest stay in bookings behind a
         * BookingExpandButton.
         */
        private const val MAX_INITIAL_BOOKINGS = 2
        /**
         * Cap on booking rows added by one tap of the expand row.
         */
        private const val MAX_TOTAL_BOOKINGS = 10
        /**
         * Per-geotag limit on POI rows shown at once; the rest go into a PopularKeywordsResult
         * that expands on tap.
         */
        private const val MAX_SUGGESTS_TOTAL = 100
    }

    /**
     * Nullable trip bounds, passed as-is to getHotelBookings.
     */
    private var startDate: Date? = trip.parseStartDate()
    private var endDate: Date? = trip.parseEndDate()
    /**
     * Holds only bookings not yet shown: each booking is removed here as soon as its row is built,
     * so an empty list means every booking is on screen.
     */
    private var bookings: MutableList<HotelBooking> = mutableListOf()

    /**
     * Ignores taps once no hidden bookings remain.
     */
    private val moreBookingsListener = AirlineListener<BookingExpandButton> {
        if (bookings.isNotEmpty()) {
            fillBookingsSection()
        }
    }

    /**
     * Replaces the tapped expand row with the POI rows it carries, at the same position, so the
     * group grows in place.
     */
    private val suggestSectionListener = AirlineListener<PopularKeywordsResult> {
        val index = indexOf(it)
        removeAt(index)
        insertAll(index, it.keywords)
    }

    private fun createBookingItem(booking: HotelBooking): BookingResult {
        val checkIn = booking.checkIn.format("yyyy.MM.dd").orEmpty()
        val checkOut = booking.checkOut.format("yyyy.MM.dd").orEmpty()
        val nights = context.getString(R.string.nightCount, DateUtils2.daysBetween(booking.checkIn, booking.checkOut))
        val title = booking.name
        val region = buildString {
            // Drops the first five characters of the check-out text, its "yyyy." part, giving
            // "yyyy.MM.dd-MM.dd (nights)"; coerceAtMost keeps substring in range when formatting
            // yields an empty or short string.
            append("$checkIn-${checkOut.substring(5.coerceAtMost(checkOut.length))} ($nights)")
            booking.regionNames?.text?.also { append(", $it") }
        }
        return BookingResult(query = title, description = region, booking = booking)
    }

    private fun createPoiItem(model: HasReview<POI>): PoiResult {
        val poi = model.source
        // Zone name and zone-only flag decide how PoiTextFormatter words the location line.
        val zoneName = destination.getZoneRegionName(poi.regionId)
        val zoneOnly = destination.isZoneOnly()
        return PoiResult(
            query = poi.primaryName.orEmpty(),
            poi = poi,
            description = PoiTextFormatter.getPoiZoneText(context, poi, zoneOnly, zoneName),
            distance = formatDistance(poi.pointGeolocation),
            showEmphasizedDistanceColor = isDestinationUnset()
        )
    }

    /**
     * Returns a Deferred list of suggestions; any failure is passed to errorHandler and yields an
     * empty list, so callers never see an exception from here.
     */
    private suspend fun fetchSuggests(
        searchLogic: SearchLogic,
        geotags: List<NamedGeotag>?,
        destination: Destination,
        errorHandler: ErrorHandler,
    ) = coroutineScope {
        async(Dispatchers.IO) {
            // The inner coroutineScope makes a failure in one geotag's request cancel the others
            // and surface as one throwable for runCatching.
            runCatching { coroutineScope {
                if (geotags != null) {
                    val allSuggests = mutableListOf<SuggestModel>()
                    // One parallel listPois call per geotag; awaitAll keeps results in geotag
                    // order, so allSuggests is concatenated in the trip's geotag order.
                    geotags.map { geotag ->
                        async {
                            val hotels = searchLogic.listPois(
                                null,
                                geotag,
                                SearchType.LODGING,
                                null,
                                null
                            ).data
                            hotels.map { hotel -> SuggestModel(hotel, geotag) }
                        }
                    }.awaitAll().forEach { allSuggests.addAll(it) }
                    allSuggests
                } else {
                    // Without trip geotags, a single query for the destination's root geotag;
                    // these models carry no geotag.
                    val rootGeotag = destination.fromDestination()?.namedGeotag
                    searchLogic.listPois(null, rootGeotag, SearchType.LODGING, null, null)
                        .data
                        .map { hotel -> SuggestModel(hotel) }
                }
            } }.getOrElse { throwable ->
                errorHandler(throwable)
                emptyList()
            }
        }
    }

    /**
     * Builds the suggestion section: one title row, then per geotag an optional name row, up to
     * MAX_SUGGESTS_TOTAL POI rows and an expand row for any overflow.
     */
    private fun buildSuggestItems(suggests: List<SuggestModel>, trip: Trip?, destination: Destination?,): List<SearchResult> {
        val items = mutableListOf<SearchResult>()
        var sortedSuggests = suggests
        val geotagsWithNames = trip?.geotagStyles?.map { it.id to it.names }
        if (!geotagsWithNames.isNullOrEmpty()) {
            // Orders suggestions by their geotag's position in trip.geotagStyles. A geotag not
            // found there gets index -1 (indexOf of null), so it sorts first; sortedWith is
            // stable, so order within a geotag is kept.
            sortedSuggests = sortedSuggests.sortedWith { a, b ->
                val aIndex = geotagsWithNames.indexOf(geotagsWithNames.firstOrNull { a.geotagId == it.first })
                val bIndex = geotagsWithNames.indexOf(geotagsWithNames.firstOrNull { b.geotagId == it.first })
                when {
                    aIndex < bIndex -> -1
                    aIndex > bIndex -> 1
                    else -> 0
                }
            }
        }
        // A null trip or geotag list counts as zero, so the title names the destination instead.
        val hasMultipleGeotags = trip?.geotags?.size.orZero() > 1
        items += QueryResult(
            if (hasMultipleGeotags) context.getString(R.string.suggestsTitle)
            else context.getString(R.string.suggestsTitleWithDestination, destination?.getName().orEmpty())
        )

        // groupBy keeps first-occurrence order, so groups follow the sorted order above.
        sortedSuggests.groupBy { it.geotagId }.forEach { (geoTagId, suggests) ->
            if (hasMultipleGeotags) {
                // Falls back to an empty label when the geotag has no style entry.
                val name = geotagsWithNames?.firstOrNull { geoTagId == it.first }?.second?.text.orEmpty()
                items += EmptyResult(name)
            }
            // With 130 suggestions, rows 0–99 are shown and the remaining 30 go into one
            // PopularKeywordsResult.
            val suggestPoiList = suggests.subList(0, suggests.size.coerceAtMost(MAX_SUGGESTS_TOTAL))
            items.addAll(suggestPoiList.map { createPoiItem(it.poi) })
            val remained = suggests
                .subList(suggestPoiList.size, suggests.size)
                .map { createPoiItem(it.poi) }
            if (remained.isNotEmpty()) {
                items += PopularKeywordsResult(remained)
            }
        }
        return items
    }

    /**
     * Adds the next batch of hidden bookings after the last visible booking row, then removes the
     * expand row once none are left.
     */
    private fun fillBookingsSection() {
        val lastBooking = getItems().indexOfLast { it is BookingResult }
        if (lastBooking > -1) {
            val bookingCount = getItems().count { it is BookingResult }
            // With 2 booking rows shown, 8 more are added; at 10 or more shown, a full batch of 10
            // is added.
            val maxCount = if (bookingCount < MAX_TOTAL_BOOKINGS) MAX_TOTAL_BOOKINGS - bookingCount else MAX_TOTAL_BOOKINGS
            val items = mutableListOf<SearchResult>()
            val iterator = bookings.iterator()
            var i = 0
            while (iterator.hasNext() && i < maxCount) {
                val booking = iterator.next()
                items.add(createBookingItem(booking))
                // Removing from bookings keeps the rule that it holds only unshown bookings.
                iterator.remove()
                i++
            }
            insertAll(lastBooking + 1, items)
        }
        // Runs even if no booking row was found, so an emptied list always drops the expand
        // button.
        if (bookings.isEmpty()) {
            val buttonIndex = getItems().indexOfFirst { it is BookingExpandButton }
            if (buttonIndex > -1) {
                removeAt(buttonIndex)
            }
        }
    }

    /**
     * Expand rows get their own listeners; every other row gets the booking action handler.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SearchEntry) {
        // Binding variable ids: 58 is the item, 31 its handler
        binding.also {
            it.setVariable(58, item)
            when (item) {
                is BookingExpandButton -> it.setVariable(31, moreBookingsListener)
                is PopularKeywordsResult -> it.setVariable(31, suggestSectionListener)
                else -> it.setVariable(31, handler)
            }
        }
    }

    /**
     * View types are layout resource ids (see getItemViewType), so they pass straight through.
     */
    override fun getLayoutRes(viewType: Int) = viewType


    override fun getItemViewType(position: Int): Int {
        // Each row type maps to its own layout; the cast assumes every entry is a SearchResult.
        return when (getItem(position) as SearchResult) {
            is HeaderResult -> R.layout.item_search_hotel_header
            is QueryResult -> R.layout.item_search_hotel_label
            is BookingResult -> R.layout.item_search_hotel_booking
            is BookingExpandButton -> R.layout.item_search_hotel_booking_expand_button
            is PopularKeywordsResult -> R.layout.item_search_hotel_popular_expand_button
            is PoiResult -> R.layout.item_search_hotel_popular
            is EmptyResult -> R.layout.item_search_hotel_popular_label
        }
    }

    /**
     * The search arguments are not used here; results come from the trip's geotags, destination
     * and dates.
     */
    override fun searchPlaces(
        searchLogic: SearchLogic,
        searchLocation: Location?,
        isUserLocation: Boolean?,
    ) {
        // errorHandler also serves as the coroutine exception handler for failures outside the
        // runCatching blocks.
        scope.launch(errorHandler) {
            val geotags = trip.geotags
            val suggestsAsync = fetchSuggests(
                searchLogic = searchLogic,
                geotags = geotags,
                destination = destination,
                errorHandler = errorHandler
            )
            // Started in scope rather than inside the launch, so its failure is observed only at
            // await, where runCatching turns it into an empty booking list.
            val bookingsAsync = scope.async { searchLogic.getHotelBookings(startDate, endDate) }
            val suggests = suggestsAsync.await()
            bookings = runCatching {
                bookingsAsync.await()
            }.getOrElse {
                errorHandler(it)
                emptyList()
            }.toMutableList()
            // Header shows the trip's day count.
            val sessionDuration = trip.dayCount
            val items = mutableListOf<SearchResult>()
            items.add(
                HeaderResult(
                    itemCount = sessionDuration,
                    showReserveHotel = showReserveHotel
                )
            )
            // The bookings section, title and rows, appears only when at least one booking exists.
            if (bookings.isNotEmpty()) {
                items.add(QueryResult(context.getString(R.string.bookingsTitle)))
                val firstBookingsItems = mutableListOf<SearchResult>()
                val iterator = bookings.iterator()
                var i = 0
                while (iterator.hasNext() && i < MAX_INITIAL_BOOKINGS) {
                    firstBookingsItems.add(createBookingItem(iterator.next()))
                    iterator.remove()
                    i++
                }
                items.addAll(firstBookingsItems)
                // The expand row is added only when bookings beyond MAX_INITIAL_BOOKINGS remain.
                if (bookings.isNotEmpty()) {
                    items += BookingExpandButton()
                }
            }
            if (suggests.isNotEmpty()) {
                items += buildSuggestItems(
                    suggests = suggests,
                    trip = trip,
                    destination = destination
                )
            }
            // The list is built off-screen and swapped in at once, so partial sections are never
            // shown.
            replaceAll(items)
        }
    }
}
