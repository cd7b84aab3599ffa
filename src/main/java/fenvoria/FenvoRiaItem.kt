/*
 * Defines the abstract base for feed cards. The companion factory chooses a concrete subclass from
 * the sections present in the card body, then stamps the trip id on it. The host assigns the
 * lateinit collaborators before binding. onFirstBind fills the observable link, icon and period
 * fields from the card and then hands off to the subclass's bindContent. User actions go out
 * through the interactor and are reported to the event logger. Protected helpers pick grid counts
 * by screen width, size paging configs, and keep the divider decoration of the last item current
 * as pages arrive.
 */
package fenvoria

import com.telretec.triple.R
import android.content.Context
import android.widget.LinearLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.paging.PagingConfig
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.config.Destination
import app.decoration.DividerDecoration
import app.di2.ResourceIds2
import app.event3.ReviewEvent
import app.event3.ScrapEvent
import app.extension.dpToPxInt
import app.extension.getColor
import app.logic.LocationLogic
import app.logic.RegionLogic
import app.logic.ScrapLogic
import app.syvonia.BaseFenvoRia
import app.util.formatInZone
import api.FenvoRiaService
import card.FenvoRiaContext
import card.tracking.CardTrackingHost
import cards.injection.CardVisitor
import com.telretec.triple.api.model.response.Link
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.air.AirRecommendation
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.card.FenvoRiaTabContentResponse
import com.telretec.triple.api.model.response.card.body.ActionsElement
import com.telretec.triple.api.model.response.card.body.ActionsLayoutStyle
import com.telretec.triple.api.model.response.card.body.TabsElement
import com.telretec.triple.util.ScreenWidthClass
import feed.FeedItineraryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.conflate

abstract class FenvoRiaItem(card: FenvoRia) : BaseFenvoRia(card) {
    // INTERFACES
    interface FenvoRiaInteractor {
        fun openLink(link: Link)

        fun openProduct(product: Product)
        fun openPoi(poi: POI)
        fun openItinerary(itinerary: FeedItineraryItem, selectedGeotag: NamedGeotag?)
        fun openActionLink(action: ActionsElement.Link)
        fun openAirRecommendation(recommendation: AirRecommendation)

        fun selectTab(tab: TabsElement.Tab)
        fun ratePoi(poi: POI, rating: Float)
        fun toggleProductScrap(product: Product)
        fun togglePoiScrap(poi: POI)
        fun setLoading(show: Boolean)
        fun saveTrip(trip: Trip, callback: (Int) -> Unit)

        val scrapEvents: Flow<ScrapEvent>
        val reviewEvents: Flow<ReviewEvent>
    }

    // PROPERTIES

    var adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = null
    /**
     * Lateinit, so reading it before the host assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recycledViewPool: RecyclerView.RecycledViewPool

    /**
     * These title and description fields are read from the card once, at construction, and hold
     * null when the body lacks that section.
     */
    val titleHeadline = ObservableField(card.body.title?.headline)
    val titleText = ObservableField(card.body.title?.text)
    val titleAlignment = ObservableField(card.body.title?.style?.alignment)
    val descriptionText = ObservableField(card.body.description?.text)
    val descriptionAlignment = ObservableField(card.body.description?.style?.alignment)
    /**
     * iconUrl, firstLink and secondLink start empty and are filled only in onFirstBind.
     */
    val iconUrl = ObservableField<String?>()
    val firstLink = ObservableField<Link>()
    val secondLink = ObservableField<Link>()

    val visible = ObservableBoolean(true)
    val loading = ObservableBoolean(false)
    val periodText = ObservableField<String?>()

    /**
     * Stays null until a subclass calls initItemDecoration; itemDecoration exposes it read-only.
     */
    private var _itemDecoration: RecyclerView.ItemDecoration? = null
    val itemDecoration: RecyclerView.ItemDecoration? get() = _itemDecoration

    /**
     * Overrides the base class's logger member; like the other lateinit collaborators below, it
     * must be set before any action or binding method uses it.
     */
    public override lateinit var eventLogger: FenvoRiaEventLogger
    lateinit var externalScope: CoroutineScope
    lateinit var context: Context
    lateinit var destination: Destination
    lateinit var scrapLogic: ScrapLogic
    lateinit var locationLogic: LocationLogic
    lateinit var dataLogic: RegionLogic
    lateinit var interactor: FenvoRiaInteractor
    lateinit var dataSource: FenvoRiaDataSource
    lateinit var client: FenvoRiaService
    /**
     * Assigned by create right after the subclass is built.
     */
    lateinit var tripId: String

    // FACTORY
    companion object {
        /**
         * Picks a subclass from the first non-null body section, checked in this order, so a body
         * holding both products and pois becomes FenvoRiaProducts. Returns null only when pois
         * or actions lack a layout style.
         */
        fun create(card: FenvoRia, tripId: String): FenvoRiaItem? {
            val cardItem = when {
                card.body.products != null -> {
                    FenvoRiaProducts(card)
                }
                card.body.itineraries != null -> {
                    FenvoRiaItinerariesCard(card)
                }
                card.body.tabs != null -> {
                    FenvoRiaTabs(card)
                }
                card.body.airs != null -> {
                    AirRecommendationsCard(card)
                }
                card.body.pois != null -> {
                    // The elvis return exits create entirely, so a body with unstyled pois never
                    // falls through to actions or PlainCard; it yields null.
                    val layout = card.body.pois?.style?.layout ?: return null
                    FenvoRiaPois(card, layout)
                }
                card.body.actions != null -> {
                    val layout = card.body.actions?.style?.layout ?: return null
                    // TEXT_NORMAL gets its own subclass; every other layout is passed into
                    // ActionsCard.
                    if (layout == ActionsLayoutStyle.ActionsLayout.TEXT_NORMAL) {
                        TextActionsCard(card)
                    } else {
                        ActionsCard(card, layout)
                    }
                }
                else -> {
                    // A body with none of the six checked sections still yields a card.
                    PlainCard(card)
                }
            }
            // apply returns the same instance after setting tripId, so every non-null result
            // carries the trip id.
            return cardItem.apply {
                this.tripId = tripId
            }
        }
    }

    /**
     * fetchTabContent wraps its outcome in Result, so callers receive failures as values;
     * fetchTrip returns the Trip directly.
     */
    interface FenvoRiaDataSource {
        suspend fun fetchTrip(tripId: String): Trip
        suspend fun fetchTabContent(
            fenvoRiaContext: FenvoRiaContext,
            path: String,
            type: TabsElement.TabType?
        ): Result<FenvoRiaTabContentResponse>
    }

    interface FenvoRiaEventLogger : CardTrackingHost {
        fun onTabChanged(card: FenvoRiaItem, tab: TabsElement.Tab, isInitialTab: Boolean, hasPois: Boolean)
        fun onPoiRated(card: FenvoRiaItem, poi: POI, rating: Float)

        fun onProductScrapToggled(card: FenvoRiaItem, product: Product, itemPosition: Int, scraped: Boolean)

        fun onPoiClicked(card: FenvoRiaItem, poi: POI)
        fun onProductClicked(card: FenvoRiaItem, product: Product, itemPosition: Int)

        fun onPoiTabSelected(card: FenvoRiaItem, poi: POI, itemPosition: Int, tab: TabsElement.Tab?)

        fun onProductDetailClicked(card: FenvoRiaItem, product: Product, itemPosition: Int)
        fun onFeedClicked(card: FenvoRiaItem, feed: FeedItineraryItem, itemPosition: Int)

        fun onActionClicked(card: FenvoRiaItem, action: ActionsElement.Link, itemPosition: Int)
        fun onPoiScrapToggled(card: FenvoRiaItem, poi: POI, itemPosition: Int, scraped: Boolean)
        fun onPoiDetailClicked(card: FenvoRiaItem, poi: POI, itemPosition: Int)
        fun onLinkTapped(card: FenvoRiaItem, link: Link)
        fun onItineraryClicked(card: FenvoRiaItem, itinerary: FeedItineraryItem, itemPosition: Int)
        fun onActionLinkClicked(card: FenvoRiaItem, action: ActionsElement.Link, itemPosition: Int)
        fun onLinkOpened(card: FenvoRiaItem, link: Link)
        fun onAirRecommendationClicked(card: FenvoRiaItem, recommendation: AirRecommendation, position: Int)
        fun onTabSelected(card: FenvoRiaItem, tab: TabsElement.Tab)
        fun onCardDisplayed(card: FenvoRiaItem)
        fun onCardViewed(card: BaseFenvoRia)
        fun onCardAppeared(card: BaseFenvoRia)
        fun onCardScrolled(card: BaseFenvoRia)
        fun onCardRefreshed(card: FenvoRiaItem)
    }

    // GENERAL

    protected fun rowCountForWidth(screenWidthDp: Int): Int {
        // The comparison is strict, so a width equal to LARGE's smallestWidth counts as narrow. A
        // wide screen gives 2 rows, 1 column and 4 spans; otherwise it gives 1 row, 2 columns and
        // 2 spans.
        return if (screenWidthDp > ScreenWidthClass.LARGE.smallestWidth) {
            2
        } else {
            1
        }
    }

    /**
     * Mirrors rowCountForWidth, so rows times columns is 2 in both cases.
     */
    protected fun columnCountForWidth(screenWidthDp: Int): Int {
        return if (screenWidthDp > ScreenWidthClass.LARGE.smallestWidth) {
            1
        } else {
            2
        }
    }

    protected fun spanCountForWidth(screenWidthDp: Int) : Int {
        return if (screenWidthDp > ScreenWidthClass.LARGE.smallestWidth) {
            4
        } else {
            2
        }
    }

    // ACTIONS
    fun onLinkClicked(link: Link) {
        // Navigation happens first and logging second; if openLink throws, nothing is logged.
        interactor.openLink(link)
        eventLogger.onLinkOpened(this, link)
    }

    /**
     * Called each time the screen showing the card returns to resumed. Cards that depend on state
     * changed outside the app (e.g. a permission) override it.
     */
    open fun onResume() {}

    /**
     * Called last in onFirstBind, so subclasses can rely on the icon, link and period fields
     * already being set.
     */
    abstract fun bindContent()

    protected fun createLayoutConfig(collection: Collection<*>): PagingConfig {
        // The collection size is clamped to 1..20. Seven items give pageSize 7 and initialLoadSize
        // 14; an empty collection gives 1 and 2; fifty items give 20 and 40.
        val size = collection.size.coerceIn(1, 20)
        return PagingConfig(
            pageSize = size,
            prefetchDistance = 4,
            initialLoadSize = size * 2
        )
    }

    protected fun initItemDecoration(
        size: Int = 10.dpToPxInt(),
        orientation: Int = LinearLayout.HORIZONTAL,
        skipLast: Boolean = true
    ) {
        // The transparent color makes the divider pure spacing of size pixels, 10dp by default.
        val decoration = DividerDecoration(context.getColor(android.R.color.transparent), size, orientation).apply {
            setSkipLast(skipLast)
        }
        _itemDecoration = decoration
    }

    // Whenever new pages arrive, redraw the previous last item so its decoration is updated.
    protected fun observeLastItemDecoration(adapter: PagingDataAdapter<*, *>) {
        // Holds the last index seen at the previous page update, starting at -1 before any update.
        var position = -1
        // Each call launches another collector in externalScope, which runs until that scope is
        // cancelled.
        externalScope.launch {
            // conflate drops intermediate updates that arrive while one is being handled; that is
            // harmless because only the latest itemCount matters.
            adapter.onPagesUpdatedFlow.conflate().collect {
                // The -1 left by an empty list or by no earlier update is never redrawn.
                if (position >= 0) {
                    // Example: the first update with 10 items only records 9. The next update with
                    // 20 items redraws item 9 and records 19.
                    adapter.notifyItemChanged(position)
                }

                position = adapter.itemCount - 1
            }
        }
    }

    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        // Double dispatch: the visitor receives this card through its own visitItem method.
        entryPoint.visitItem(this)
    }

    override fun onFirstBind() {
        // Fields for absent sections are left unset, keeping their previous value.
        card.body.icon?.value?.icon?.let {
            iconUrl.set(it.url)
        }
        // Only the first two links are surfaced; any further entries in the list are ignored.
        card.body.links?.value?.links?.getOrNull(0)?.let {
            firstLink.set(it)
        }
        card.body.links?.value?.links?.getOrNull(1)?.let {
            secondLink.set(it)
        }
        card.body.pois?.value?.period?.let {
            // Check-in and check-out are each formatted as month.day and spread as two arguments
            // into the DATE_RANGE_FORMAT string resource.
            val dateRange = arrayOf(
                it.checkIn.formatInZone(format = "M.d"),
                it.checkOut.formatInZone(format = "M.d")
            )
            val dateRangeText = context.getString(R.string.DATE_RANGE_FORMAT, *dateRange)
            periodText.set(dateRangeText)
        }
        // Runs even when none of the optional sections above exist.
        bindContent()
    }
}
