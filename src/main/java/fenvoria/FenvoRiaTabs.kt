/*
 * Shows a card with a row of tabs and, below it, a list of POIs for the chosen tab. bindContent
 * builds the tab models, selects the first tab, and subscribes to scrap and review event streams
 * that patch rows already in the list. Each selection clears the list, then fetches the tab's
 * content on externalScope. On success it updates the empty state, the list, the links and the
 * card's visibility. requestedTab is the shared guard that drops results for a tab that is no
 * longer current, and selectedTab records the tab used by logging and refreshSelectedTab.
 */
package fenvoria

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.R
import app.event3.ReviewEvent
import app.extension2.safelyLaunch
import app.extension2.typicalLaunch
import app.filter.DocumentItem
import app.listener.PoiListener as PoiItemListener
import app.spot.TabViewModel
import app.util.DistanceUtils
import app.util.ResourceText
import card.FenvoRiaContext
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.card.body.LinksElement
import com.telretec.triple.api.model.response.card.body.PoisElement
import com.telretec.triple.api.model.response.card.body.TabsElement
import com.telretec.triple.api.model.response.card.body.TabsElement.Tab
import app.card.adapter.PoiListAdapter as FenvoRiaPoisAdapter
import app.card.adapter.SelectableAdapter
import kotlinx.coroutines.launch
import travel.feed.listener.PoiListener
import travel.feed.listener.TabListener

class FenvoRiaTabs(
    card: FenvoRia,
) : FenvoRiaItem(card),
    TabListener,
    PoiItemListener,
    PoiListener {

    /**
     * Distance label for the default notice; it starts from 500 and is replaced in bindContent
     * with the destination's default range.
     */
    private var emptyLabel: String? = DistanceUtils.formatDistance(500)

    /**
     * Set only in updateNotice, so it changes as soon as a selection starts, before that tab's
     * content arrives.
     */
    private var selectedTab: Tab? = null

    /**
     * Latest tab asked for; async steps compare against it by identity and discard results
     * belonging to an older tab.
     */
    private var requestedTab: Tab? = null

    val tabAdapter: SelectableAdapter = SelectableAdapter(this)

    init {
        // The adapter is set here, so the direct casts in the listener methods succeed.
        adapter = FenvoRiaPoisAdapter(this, this)
    }

    override val layoutId: Int
        get() = R.layout.item_region_card_default_tabs

    val poisEmpty = ObservableBoolean()

    val notice = ObservableField<String>()

    // region TabListener

    override fun onTabSelected(
        tab: Tab,
        position: Int,
    ) {
        requestedTab = tab
        // The callback runs once the clearing is done; only then is the empty flag reset and the
        // new tab fetched.
        getPoiAdapter()?.submitList(null) {
            poisEmpty.set(false)
            select(tab, false)
        }
    }

    private fun select(
        tab: Tab,
        isInitialTab: Boolean,
    ) {
        requestedTab = tab
        val cardContext = FenvoRiaContext(
            tripId = tripId,
            destination = destination,
        )

        // loading is true from before the fetch until the launch ends.
        externalScope.typicalLaunch(
            start = {
                loading.set(true)
            },
            block = {
                val result = dataSource.fetchTabContent(cardContext, tab.path, tab.type)
                if (requestedTab !== tab) return@typicalLaunch
                if (result.isSuccess) {
                    val pois = result.getOrThrow()
                    updateEmptyState(tab, pois.pois)
                    setContentAdapter(pois.pois, tab, isInitialTab)
                    updateLinks(pois.links)
                    updatePoiVisibility(pois.pois)
                } else {
                    updateEmptyState(tab, null)
                    updatePoiVisibility(null)
                }
            },
            end = {
                loading.set(false)
            },
        )

        // The notice is set straight away, without waiting for the fetch.
        updateNotice(tab)
    }

    // endregion

    // region TabItem

    private fun createTabItem(
        index: Int,
        tab: Tab,
    ): TabViewModel {
        return TabViewModel(tab).apply {
            // Only index 0 starts selected, which matches bindContent fetching the first tab.
            setSelected(index == 0)
        }
    }

    // endregion

    private fun setContentAdapter(
        pois: PoisElement?,
        tab: Tab,
        isInitialTab: Boolean,
    ) {
        externalScope.safelyLaunch {
            // If pois, style or layout is missing, the list stays cleared and no tab change is
            // logged.
            val data = pois ?: return@safelyLaunch

            val style = data.style ?: return@safelyLaunch

            val layout = style.layout ?: return@safelyLaunch
            val itemList = data.value.pois
            val location = locationLogic.lastLocation

            val items = itemList.map {
                DocumentItem(
                    document = it,
                    destination = destination,
                    myLocation = location,
                    isScraped = scrapLogic.containsScrap(it.id),
                )
            }
            // Checked again because building the items happens after the first check; a tab switch
            // in between drops these items.
            if (requestedTab !== tab) return@safelyLaunch
            getPoiAdapter()?.apply {
                setLayout(layout)
                submitList(items)
            }
            // Logs whether the tab actually had POIs.
            eventLogger.onTabChanged(this@FenvoRiaTabs, tab, isInitialTab, itemList.isNotEmpty())
        }
    }

    private fun updateEmptyState(
        tab: Tab,
        pois: PoisElement?,
    ) {
        // Example: an empty or null list on a TOPIC tab gives false, and an empty list on a SCRAPS
        // tab gives true.
        poisEmpty.set(pois?.value?.pois.orEmpty().isEmpty() && tab.type != TabsElement.TabType.TOPIC)
    }

    private fun updatePoiVisibility(pois: PoisElement?) {
        // The card is visible only with at least one POI, so a failed fetch hides it.
        visible.set(pois?.value?.pois.orEmpty().isNotEmpty())
    }

    private fun updateLinks(links: LinksElement?) {
        val data = links?.value?.links.orEmpty()
        // Only the first two links are used; missing ones become null.
        firstLink.set(data.getOrNull(0))
        secondLink.set(data.getOrNull(1))
    }

    // region PoiListener

    override fun onPoiAdd(poi: POI) {
        externalScope.launch {
            val pois = adapter as FenvoRiaPoisAdapter
            val position = pois.findPosition(poi)
            // Read before the toggle, so it records whether this call adds or removes the scrap.
            val isAdd = !scrapLogic.containsScrap(poi.id)

            interactor.togglePoiScrap(poi)
            eventLogger.onPoiScrapToggled(this@FenvoRiaTabs, poi, position + 1, isAdd)
        }
    }

    override fun onPoiRemove(poi: POI) {
        val pois = adapter as FenvoRiaPoisAdapter

        // Logs only, with a one-based position and the current selectedTab.
        eventLogger.onPoiTabSelected(this, poi, pois.findPosition(poi) + 1, selectedTab)
    }

    override fun onPoiClick(poi: POI) {
        interactor.openPoi(poi)
        eventLogger.onPoiClicked(this, poi)
    }

    // endregion

    // region PoiItemListener

    fun onPoiItemClick(poi: POI) {
        val pois = adapter as FenvoRiaPoisAdapter
        val position = pois.findPosition(poi)
        interactor.openPoi(poi)
        eventLogger.onPoiDetailClicked(this, poi, position + 1)
    }

    override fun onPoiRated(
        poi: POI,
        rating: Float,
        fromUser: Boolean,
    ) {
        // Only ratings changed by the user are saved and logged.
        if (fromUser) {
            interactor.ratePoi(poi, rating)
            eventLogger.onPoiRated(this, poi, rating)
        }
    }

    // endregion

    override fun bindContent() {
        // 거리 캐싱
        emptyLabel = DistanceUtils.formatDistance(destination.getDefaultRange())

        // Without a tabs element nothing below runs, including the event subscriptions and item
        // decoration.
        val tabModel = card.body.tabs ?: return

        fun Tab.toItem(index: Int) = createTabItem(index, this)

        tabModel.value.tabs.let { tabs ->
            tabs.firstOrNull()?.let {
                // The first tab is fetched as the initial tab; an empty tab list selects nothing.
                select(it, true)
            }

            tabAdapter.submitList(tabs.mapIndexed { index, tab ->
                tab.toItem(index)
            })
        }

        // poi 스크랩
        externalScope.launch {
            // collect keeps running for as long as externalScope does, updating each row's scraped
            // flag by object id.
            interactor.scrapEvents
                .collect { model ->
                    getPoiAdapter()?.updateScraped(model.objectId, model.isAdd)
                }
        }

        // poi 평점
        externalScope.launch {
            // A DELETE event, or one with no value, resets the row's rating to 0.
            interactor.reviewEvents
                .collect { model ->
                    getPoiAdapter()?.updateRating(
                        poiId = model.objectId,
                        rating = if (model.type == ReviewEvent.Type.DELETE) 0 else model.value?.rating ?: 0,
                    )
                }
        }

        initItemDecoration()
    }

    private fun updateNotice(tab: Tab) {
        // On SCRAPS tabs the message depends on the path, and "attraction" is checked before
        // "restaurant".
        val notice = if (tab.type == TabsElement.TabType.SCRAPS) {
            when {
                tab.path.contains("attraction") -> ResourceText.getString(R.string.card_region_tabs_attraction_empty_message)
                tab.path.contains("restaurant") -> ResourceText.getString(R.string.card_region_tabs_restaurant_empty_message)
                else -> ResourceText.getString(R.string.card_region_tabs_scrap_empty_message)
            }
        } else {
            ResourceText.getFormattedString(R.string.card_region_tabs_default_message, emptyLabel)
        }

        this.notice.set(notice)
        selectedTab = tab
    }

    fun refreshSelectedTab() {
        val tab = selectedTab ?: return
        // Does nothing until a tab has been selected.
        interactor.selectTab(tab)
        eventLogger.onTabSelected(this, tab)
    }

    private fun getPoiAdapter(): FenvoRiaPoisAdapter? {
        // A safe cast, so it gives null if the adapter is of another type.
        return adapter as? FenvoRiaPoisAdapter
    }
}
