/*
 * Shows the search results for one query as pages in a view pager, one page per document type,
 * with an optional tab strip and a map button. Intent extras are copied into fields first, and
 * then onPreViewSetup wires the toolbar, the tabs and the pager. For an ALL search, a coroutine
 * fetches the counts for each type and writes them into the shared DocumentCountLabel list. It
 * then refreshes the pager and picks the starting tab. Tab changes and that pick both pass through
 * updateMapButton, and a failed count goes to handleError with a retry action that runs the count
 * again.
 */
package com.telretec.triple.view

import analytics3.FaParam
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.animation.ViewAnimator
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.util.overrideExitTransition
import app.binding2.SearchTabBinding
import app.config.DestinationId
import app.config.TripNavigationState
import app.config.fromDestination
import app.config.fromIntentOrNull
import app.extension.dpToPx
import app.ext.getBoolean
import app.ext.getSerializableOr
import app.ext.getSerializableOrNull
import app.ext.getString
import app.ext.getStringOrNull
import app.checklist.SearchResultFragment
import io.TargetBuilder
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.extras.FinishClickListener
import app.lnb2.LnbHost
import app.lnb2.LnbState
import app.logging.Logger
import app.logic.ContentLogic
import app.logic.LocationLogic
import app.logic.RegionLogic
import app.logic.SearchLogic
import app.logic.TripLogic
import app.extension2.orZero
import pageradapter.CachedFragmentPagerAdapter
import permission.PermitLauncher
import app.map.SearchRequest
import resource.R
import app.spot.DocumentCountLabel
import app.spot.SearchType
import app.binding.TabLayoutUtils
import analytics.AnalyticsHost

class SearchResultActivity : SearchResultActivityBase<SearchTabBinding>(), AnalyticsHost, LnbHost {

    @Inject
    lateinit var regionLogic: RegionLogic

    @Inject
    lateinit var searchLogic: SearchLogic

    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var contentLogic: ContentLogic

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var permitLauncher: PermitLauncher

    private var tripId: String? = null

    private var destinationId: DestinationId? = null

    /**
     * Set from the "q" extra in readIntentExtras, and token and the setup code read it, so reading
     * it before the extras are read throws.
     */
    lateinit var query: String

    /**
     * The tab the caller asked for; the default ALL means "first tab that has results" in
     * selectTabByType.
     */
    lateinit var searchResultTabType: DocumentType

    private var searchType: SearchType = SearchType.ALL

    private var sortBy: String? = null

    private var preferredGeotag: NamedGeotag? = null

    private var noActivityCloseTransition = false

    private lateinit var adapter: CachedFragmentPagerAdapter

    /**
     * Lazy, so the list is built on first access, after readIntentExtras has set searchType; the
     * activity and the pager adapter hold the same list.
     */
    private val resultTabs = lazy { createResultTabModels() }

    private val resultTabModels: List<DocumentCountLabel>
        get() = resultTabs.value

    override fun getLnbState(): LnbState = LnbState.VisibleState()

    override val token: String
        get() = getString(R.string.token_search, destinationId?.key, query)

    override fun createViewBinding(): SearchTabBinding = SearchTabBinding.inflate(layoutInflater)

    /**
     * Missing extras fall back as follows: searchType and the tab type to ALL, and the nullable
     * fields to null.
     */
    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getStringOrNull("tripId")
        destinationId = fromIntentOrNull(intent)
        query = intent.getString("q")
        searchType = intent.getSerializableOr("searchType", SearchType.ALL)
        searchResultTabType = intent.getSerializableOr("searchTabType", DocumentType.ALL)
        sortBy = intent.getStringOrNull("sort_by")
        preferredGeotag = intent.getSerializableOrNull("preferredGeotag") as NamedGeotag?
        noActivityCloseTransition = intent.getBoolean("noActivityCloseTransition")
    }

    override fun onPreViewSetup() {
        startPageLoadTrace()

        binding.run {
            // Returns RESULT_CANCELED with searchEnd=true, while the back image sends
            // clearText=true instead, so the caller gets a different flag from each control.
            toolbar.setNavigationOnClickListener { view ->
                with(Intent().apply {
                    putExtra("searchEnd", true)
                }) {
                    setResult(Activity.RESULT_CANCELED, this)
                }
                FinishClickListener(this@SearchResultActivity).onClick(view)
            }

            searchInput.setText(query)

            // Tabs are linked before the adapter is built; for ALL this also starts the count
            // coroutine, which reads adapter only after countDocumentsByType returns.
            setupTabLayout()

            setupViewPager()
        }
    }

    override fun onViewReady() {
        binding.run {
            // This screen never edits the query: focusing the search field just closes it.
            searchInput.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    finish()
                }
            }

            imageBack.setOnSingleClickListener {
                with(Intent().apply {
                    putExtra("clearText", true)
                }) {
                    setResult(Activity.RESULT_CANCELED, this)
                    finish()
                }
                logAction(R.string.ga_action_search_result_back_button)
            }

            actionButton.setOnSingleClickListener {
                // The tap does nothing unless the current page is a SearchResultFragment whose
                // params are set; a null searchText is sent to the map as "".
                val fragment = adapter.getFragment(viewPager.currentItem) as? SearchResultFragment ?: return@setOnSingleClickListener
                val params = fragment.params ?: return@setOnSingleClickListener
                navigator.toMap(ScreenType.SEARCH, SearchRequest(tripId, fromDestination(params.destination), params.searchText ?: "", params.latitude, params.longitude, params.sortBy, params.type, preferredGeotag))
                logAction(R.string.ga_action_search_result_map_button)
            }
        }
    }

    override val navigationState: TripNavigationState get() {
        return TripNavigationState(tripId, destinationId)
    }

    override val code: Int get() = R.string.screen_search_result

    /**
     * The zero transition is applied after super.finish, so the closing animation is dropped only
     * when the caller passed noActivityCloseTransition.
     */
    override fun finish() {
        super.finish()
        if (noActivityCloseTransition) {
            overrideExitTransition(0, 0)
        }
    }

    private fun setupViewPager() {
        adapter = ResultPagerAdapter(
            activity = this,
            tripId = tripId,
            destinationId = destinationId,
            searchType = searchType,
            query = query,
            sortBy = sortBy,
            resultTabModels = resultTabModels,
            preferredGeotag = preferredGeotag
        )

        binding.viewPager.run {
            // Keeps every page alive: four tabs give a limit of 3; a single tab gives 0, which
            // ViewPager raises to 1.
            offscreenPageLimit = resultTabModels.size - 1
            adapter = this@SearchResultActivity.adapter
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Swiping re-evaluates the map button with that tab's stored count, which stays at
                // its initial value until the count load finishes.
                override fun onPageSelected(position: Int) {
                    val tab = resultTabModels[position]
                    updateMapButton(tab.documentType, tab.count)
                    logFaEvent(R.string.fa_event_search_result, FaParam("tab_name" to tab.title))
                }
            })
        }
    }

    private fun setupTabLayout() {
        // Only ALL searches show tabs and load counts, so for REVIEW and LODGING selectTabByType
        // never runs and the button is hidden on page changes.
        if (searchType == SearchType.ALL) {
            binding.tabLayout.run {
                visibility = View.VISIBLE
                setupWithViewPager(binding.viewPager)
                TabLayoutUtils.setTabMargins(this, 0f, 6f.dpToPx())
            }
            loadSearchResultCount()
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }

    private fun loadSearchResultCount() {
        // Runs in lifecycleScope with CoroutineErrorHandler, so a failure is logged and surfaced
        // instead of reaching the default handler.
        lifecycleScope.launch(CoroutineErrorHandler(this)) {
            val counts = searchLogic.countDocumentsByType(tripId, destinationId, query)
            resultTabModels.forEach { model ->
                model.count = counts[model.documentType].orZero().toInt()
            }
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page and re-reads
            // the titles.
            adapter.notifyDataSetChanged()
            selectTabByType()
        }
    }

    /**
     * ALL gives four tabs in a fixed order (ARTICLE, ATTRACTION, RESTAURANT, HOTEL); REVIEW and
     * LODGING each give one untitled tab.
     */
    private fun createResultTabModels(): List<DocumentCountLabel> {
        val items = mutableListOf<DocumentCountLabel>()

        when (searchType) {
            SearchType.ALL -> {
                items.addAll(
                    listOf(
                        DocumentCountLabel(DocumentType.ARTICLE, getString(R.string.search_result_tab_place)),
                        DocumentCountLabel(DocumentType.ATTRACTION, getString(R.string.search_result_tab_attraction)),
                        DocumentCountLabel(DocumentType.RESTAURANT, getString(R.string.search_result_tab_restaurant)),
                        DocumentCountLabel(DocumentType.HOTEL, getString(R.string.search_result_tab_lodging)),
                    )
                )
            }

            SearchType.REVIEW -> {
                items.add(DocumentCountLabel(DocumentType.POIS, null))
            }

            SearchType.LODGING -> {
                items.add(DocumentCountLabel(DocumentType.HOTEL, null))
            }
        }
        return items
    }

    private fun selectTabByType() {
        // With ALL and counts 0, 5, 3, 0, ATTRACTION at index 1 is chosen; if every count is 0, or
        // the requested type has no tab, index 0 is used.
        val tab = (if (searchResultTabType == DocumentType.ALL) {
            resultTabModels.firstOrNull { it.count > 0 }
        } else {
            resultTabModels.firstOrNull { it.documentType == searchResultTabType }
        }) ?: resultTabModels[0]
        binding.viewPager.currentItem = resultTabModels.indexOf(tab)
        updateMapButton(tab.documentType, tab.count)
        // Zone and region are null when the search has no destination.
        analytics.logSearchResults(destinationId?.zoneId?.value, destinationId?.regionId, query, tab.documentType, tab.count)
        logFaEvent(R.string.fa_event_search_result_loaded, FaParam("tab_name" to tab.title))
    }

    /**
     * Hidden for non-ALL searches and for ARTICLE tabs; otherwise a hidden button is animated in
     * when count > 0 and a visible one is animated out when count is 0. A visible button with
     * results is left alone.
     */
    private fun updateMapButton(type: DocumentType, itemCount: Int) {
        if (searchType != SearchType.ALL) {
            binding.actionButton.visibility = View.GONE
            return
        }

        if (type == DocumentType.ARTICLE) {
            // The visibility checks avoid replaying the show or hide animation on a button already
            // in that state.
            if (binding.actionButton.visibility == View.VISIBLE) {
                binding.actionButton.run { ViewAnimator.hide(this) }
            }
            return
        }

        if (binding.actionButton.visibility != View.VISIBLE && itemCount > 0) {
            binding.actionButton.run { ViewAnimator.show(this) }
            return
        }

        if (binding.actionButton.visibility == View.VISIBLE && itemCount == 0) {
            binding.actionButton.run { ViewAnimator.hide(this) }
        }
    }

    /**
     * Builds one SearchResultFragment per tab, and the page count and titles come from the same
     * label list the activity updates.
     */
    private class ResultPagerAdapter(
        private val activity: AppCompatActivity,
        private val tripId: String?,
        private val destinationId: DestinationId?,
        private val searchType: SearchType,
        private val query: String,
        private val sortBy: String?,
        private val resultTabModels: List<DocumentCountLabel>,
        private val preferredGeotag: NamedGeotag?
    ) : CachedFragmentPagerAdapter(activity.supportFragmentManager) {

        private fun getResultTabType(position: Int) = resultTabModels[position].documentType

        override fun createFragment(position: Int): Fragment {
            return SearchResultFragment().also {
                // The argument keys mirror the activity's own extras; only searchTabType differs
                // per page, taken from the tab at that position.
                TargetBuilder.from(activity, it)
                    .putArguments(
                        "tripId" to tripId,
                        "searchTabType" to getResultTabType(position),
                        "searchType" to searchType,
                        "destinationId" to destinationId,
                        "q" to query,
                        "sort_by" to sortBy,
                        "preferredGeotag" to preferredGeotag
                    )
                    .commit()
            }
        }

        override fun getCount(): Int = resultTabModels.size

        // Forces every page to be recreated after notifyDataSetChanged()
        override fun getItemPosition(`object`: Any): Int = PagerAdapter.POSITION_NONE

        /**
         * Read again on each rebuild after the counts change.
         */
        override fun getPageTitle(position: Int): CharSequence = resultTabModels[position].getLabel()
    }

    /**
     * Acts as a plain function, so handleError can call it to re-run the count load.
     */
    private class ReloadCountAction(
        private val activity: SearchResultActivity
    ) : () -> Unit {
        fun reloadCount() = activity.loadSearchResultCount()

        override fun invoke() = reloadCount()
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so launch routes uncaught exceptions
     * from the count coroutine here.
     */
    private class CoroutineErrorHandler(
        private val activity: SearchResultActivity
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Logger.error(exception)
            activity.handleError(exception, ReloadCountAction(activity))
        }
    }
}
