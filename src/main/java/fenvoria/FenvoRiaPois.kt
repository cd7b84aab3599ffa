/*
 * Shows a region card's POIs as a paged list or grid, with the row layout and column count chosen
 * by the card's layout style. bindContent builds the adapter and starts the coroutines: the pager
 * flow turns each Document<POI> into a DocumentItem carrying its scrap state, refresh state drives
 * loading, and the scrap and review streams update single rows in place. User actions go to the
 * interactor and are logged through eventLogger, often with a 1-based position looked up in the
 * adapter. The handlers that cast adapter need bindContent to have assigned it first.
 */
package fenvoria

import androidx.databinding.ObservableInt
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.GridLayoutManager
import app.card.adapter.PoiSimpleAdapter as RegionCardPoisPagingAdapter
import travel.feed.listener.PoiListener as PoiItemListener
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.card.body.PoisLayoutStyle
import app.event3.ReviewEvent as ReviewChangedEvent
import app.event3.ScrapEvent as ScrapChangedEvent
import app.extension2.typicalLaunch
import app.filter.DocumentItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.listener.PoiListener
import app.fenvoria.CardPoisDataSource as RegionCardPoisPagingSource
import card.FenvoRiaContext as PoisQuery
import app.R

class FenvoRiaPois(card: FenvoRia, private val layout: PoisLayoutStyle.PoisLayout) :
    FenvoRiaItem(card),
    PoiListener,
    PoiItemListener {

    /**
     * Lazy, so the width is read on first access. TILE and DOUBLE_LIST derive the count from
     * screenWidthDp through different helpers, and every other layout is fixed at one column. The
     * count is an ObservableInt so that a later set() reaches whatever is bound to it.
     */
    private val spanCount: ObservableInt by lazy {
        when (layout) {
            PoisLayoutStyle.PoisLayout.TILE -> {
                ObservableInt(spanCountForWidth(context.resources.configuration.screenWidthDp))
            }
            PoisLayoutStyle.PoisLayout.DOUBLE_LIST -> {
                ObservableInt(columnCountForWidth(context.resources.configuration.screenWidthDp))
            }
            else -> ObservableInt(1)
        }
    }

    private val spanSizeLookup = PoiSpanSizeLookup()

    /**
     * Every item takes one span, so a row holds as many POIs as the span count, for example three
     * per row when the count is 3.
     */
    private class PoiSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = 1
    }

    /**
     * The when is an expression without else, so the compiler requires a branch for every layout
     * value.
     */
    override val layoutId: Int get() {
        return when (layout) {
            PoisLayoutStyle.PoisLayout.TILE -> R.layout.item_region_card_default_pois_tile
            PoisLayoutStyle.PoisLayout.DOUBLE_LIST -> R.layout.item_region_card_default_pois_double_list
            PoisLayoutStyle.PoisLayout.NORMAL -> R.layout.item_region_card_default_pois_normal
            PoisLayoutStyle.PoisLayout.EXTENDED -> R.layout.item_region_card_default_pois_extended
            PoisLayoutStyle.PoisLayout.RATING -> R.layout.item_region_card_default_pois_rating
        }
    }

    /**
     * Only the two multi-column layouts recompute. Calling spanCount() here creates the lazy value
     * if it does not exist yet.
     */
    override fun onScreenWidthChanged(screenWidthDp: Int) {
        when (layout) {
            PoisLayoutStyle.PoisLayout.TILE -> spanCount().set(spanCountForWidth(screenWidthDp))
            PoisLayoutStyle.PoisLayout.DOUBLE_LIST -> spanCount().set(columnCountForWidth(screenWidthDp))
            else -> {}
        }
    }

    override fun bindContent() {
        val pois = card.body.pois

        // A card without pois binds nothing and leaves adapter unassigned.
        pois ?: return

        // The location is captured once, so every item mapped during this binding shares it.
        val userLocation = locationLogic.lastLocation

        // Wraps each loaded document together with its current scrap state
        val mapper: suspend (Document<POI>) -> DocumentItem = { document ->
            DocumentItem(document, destination, userLocation, scrapLogic.containsScrap(document.id))
        }

        val adapter = RegionCardPoisPagingAdapter(layout, this, this)
        // Keyed on refresh only, so append and prepend changes do not toggle loading.
        externalScope.launch {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .collect { loading.set(it.refresh is LoadState.Loading) }
        }

        externalScope.launch {
            val query = PoisQuery(tripId, destination)
            // The page config comes from the card's own POI list. The factory lambda builds a new
            // paging source each time the Pager asks for one.
            Pager(createLayoutConfig(pois.value.pois)) {
                RegionCardPoisPagingSource(card, query, client)
            }.flow
                .map { pagingData -> pagingData.map { mapper(it) } }
                .catch { throwable ->
                    val error: Throwable? = throwable
                    if (error != null) {
                        // An error in paging or mapping ends this flow after logging, and the
                        // adapter keeps the data it last received.
                        timber.log.Timber.i(error)
                    } else {
                        // Without a throwable, log the current call stack instead
                        val builder = StringBuilder()
                        val stackTrace = Thread.currentThread().stackTrace
                        for (element in stackTrace) {
                            builder.append(element.toString())
                            builder.append("\n")
                        }
                        val trace = builder.toString()
                        val name = Throwable::class.java.name
                        timber.log.Timber.i(name + " : " + error + "} \n" + trace)
                    }
                }
                .collect(Collector(adapter))
        }

        // Scrap changes made elsewhere update the matching row without reloading any pages.
        externalScope.launch {
            interactor.scrapEvents.collect(ScrapCollector(adapter))
        }

        externalScope.launch {
            interactor.reviewEvents.collect(ReviewCollector(adapter))
        }

        // The adapter is assigned last, once the decorations are in place.
        initItemDecoration()
        observeLastItemDecoration(adapter)
        this.adapter = adapter
    }

    fun spanSizeLookup(): GridLayoutManager.SpanSizeLookup = spanSizeLookup

    fun spanCount(): ObservableInt = spanCount

    override fun onPoiAdd(poi: POI) {
        externalScope.launch {
            // findPosition is shifted by one for logging, so the first item is reported as 1.
            val position = (adapter as RegionCardPoisPagingAdapter).findPosition(poi) + 1
            // Read before the toggle and negated, so it holds the state after the toggle. A POI
            // that is not scrapped now is logged as true.
            val scrapped = !scrapLogic.containsScrap(poi.id)
            interactor.togglePoiScrap(poi)
            eventLogger.onPoiScrapToggled(this@FenvoRiaPois, poi, position, scrapped)
        }
    }

    override fun onPoiRated(poi: POI, rating: Float, fromUser: Boolean) {
        // Only changes made by the user are sent and logged; programmatic rating updates are
        // ignored.
        if (fromUser) {
            interactor.ratePoi(poi, rating)
            eventLogger.onPoiRated(this, poi, rating)
        }
    }

    fun onReviewWriteClick() {
        // The first and third blocks set and clear the interactor's loading flag, and the middle
        // block fetches the trip and saves it.
        externalScope.typicalLaunch(
            { interactor.setLoading(true) },
            {
                val trip = dataSource.fetchTrip(tripId)
                interactor.saveTrip(trip) { action ->
                    if (action == 0) {
                        eventLogger.onCardAppeared(this@FenvoRiaPois)
                    } else {
                        eventLogger.onCardRefreshed(this@FenvoRiaPois)
                    }
                }
            },
            { interactor.setLoading(false) },
        )

        // Logged as soon as the launch is started, without waiting for the save.
        eventLogger.onCardViewed(this)
    }

    override fun onPoiRemove(poi: POI) {
        // Only logs a tab selection with the 1-based position; nothing is sent to the interactor.
        val position = (adapter as RegionCardPoisPagingAdapter).findPosition(poi) + 1

        eventLogger.onPoiTabSelected(this, poi, position, null)
    }

    fun onPoiScrap(poi: POI) {
        // Opens the POI and logs a detail click with its 1-based position.
        val position = (adapter as RegionCardPoisPagingAdapter).findPosition(poi) + 1
        interactor.openPoi(poi)
        eventLogger.onPoiDetailClicked(this, poi, position)
    }

    override fun onPoiClick(poi: POI) {
        // This path logs no position.
        interactor.openPoi(poi)
        eventLogger.onPoiClicked(this, poi)
    }

    private class ReviewCollector(private val adapter: RegionCardPoisPagingAdapter) : FlowCollector<ReviewChangedEvent> {

        override suspend fun emit(event: ReviewChangedEvent) {
            // DELETE always resets the row to 0, as does an event with no value or rating. An
            // event whose value has rating 4 sets 4.
            val rating = if (event.type != ReviewChangedEvent.Type.DELETE) {
                event.value?.rating ?: 0
            } else { 0 }
            adapter.updateRating(event.objectId, rating)
        }
    }

    private class ScrapCollector(private val adapter: RegionCardPoisPagingAdapter) : FlowCollector<ScrapChangedEvent> {
        /**
         * isAdd true marks the row as scrapped, and false clears it.
         */
        override suspend fun emit(summaryEvent: ScrapChangedEvent) {
            adapter.updateScraped(summaryEvent.objectId, summaryEvent.isAdd)
        }
    }

    private class Collector(private val adapter: RegionCardPoisPagingAdapter) :
            FlowCollector<PagingData<DocumentItem>> {
        /**
         * Each emission replaces the adapter's paged content with the new PagingData.
         */
        override suspend fun emit(items: PagingData<DocumentItem>) {
            adapter.submitData(items)
        }
    }

}
