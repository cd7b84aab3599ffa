/*
 * Shows a destination's articles in category tabs, and lets the user switch the destination
 * through a geotag picker. Intent extras give the starting destination, trip and category, and
 * onPreViewSetup loads the trip and destination and pushes them into the view model. The view
 * model's LiveData then drives the screen: each destination emission sets the title and reloads
 * the categories, which fill the pager adapter. Page changes send the selected category back to
 * the view model. destinationId, tripId and currentCategoryId are shared state that these
 * observers keep rewriting.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsHost
import app.feature.text.ArticleListViewModel
import app.feature.text.CategoryPagerAdapter
import app.binding2.OverlayBinding
import app.binding2.ToolbarTabPagerBinding
import app.view.setOnSingleClickListener
import app.config.Destination
import app.config.DestinationId
import app.config.DestinationReferrer
import app.config.TripContextViewModel
import app.config.TripGeotag
import app.config.TripNavigationState
import app.config.fromDestination
import app.config.fromIntent
import app.extension2.safelyLaunch
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.dialog.InduceLocationPermissionDialog
import androidx.core.content.ContextCompat
import app.extras.ExtrasReader
import extension.combine
import app.extension.setVisible
import app.extras.FinishClickListener
import app.lnb2.LnbHost
import app.lnb2.LnbState
import app.logging.Logger
import app.logic.ContentLogic
import app.logic.DestinationLogic
import app.logic.LocationLogic
import app.logic.TooltipLogic
import app.logic.TripLogic
import app.persistence.DestinationTagRepository
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.spot.ArticleTagUiModel
import app.spot.SearchType
import app.logic.EventLogger as TrackingLogger
import analytics3.FaParam
import com.google.android.material.tabs.TabLayoutMediator
import com.telretec.triple.api.model.response.DocumentType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import permission.PermitLauncher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ArticleListActivity : InjectingArticleListBase<ToolbarTabPagerBinding>(), AnalyticsHost, LnbHost {

    /**
     * Built from the current destinationId on each read, so it follows destination changes made by
     * the observers.
     */
    override val token: String get() {
        return getString(ResourceIds2.articleListTitle, destinationId.toPath())
    }

    override fun getLnbState(): LnbState{
        return LnbState.VisibleState()
    }

    @Inject lateinit var destinationLogic: DestinationLogic
    @Inject lateinit var contentLogic: ContentLogic
    @Inject lateinit var tooltipLogic: TooltipLogic
    @Inject lateinit var tripLogic: TripLogic
    @Inject lateinit var locationLogic: LocationLogic
    @Inject lateinit var articleTagRepository: DestinationTagRepository
    @Inject lateinit var trackingLogger: TrackingLogger
    @Inject lateinit var permitLauncher: PermitLauncher

    private val articleViewModel: ArticleListViewModel by viewModels()

    /**
     * Set first from the intent, then replaced whenever the view model's destination maps to a
     * non-null id.
     */
    lateinit var destinationId: DestinationId
    var tripId: String? = null
        private set
    private var categoryId: String? = null

    private var destinationState: DestinationReferrer? = null

    /**
     * Must be assigned in onInjected before applyCategories reads it, or the lateinit access
     * throws.
     */
    private lateinit var currentCategoryId: String

    private lateinit var pagerAdapter: CategoryPagerAdapter

    override val code: Int get() = ResourceIds2.articleListScreenName

    override fun createViewBinding(): ToolbarTabPagerBinding {
        return ToolbarTabPagerBinding.inflate(layoutInflater)
    }

    override fun readIntentExtras(intent: Intent) {
        destinationId = intent.fromIntent()
        // A missing "tripId" extra falls back to the shared TripContextViewModel id, which may
        // itself be null.
        tripId = ExtrasReader.getStringExtraOrNull(intent, "tripId") ?: TripContextViewModel.obscuredTripId
        categoryId = ExtrasReader.getStringExtraOrNull(intent, "category_id")
    }

    override fun onPreViewSetup() {
        startPageLoadTrace()
        observeViewModel()

        setUpPager()

        // Trip is resolved before destination because getDestinationForTrip needs it; a failure
        // goes to errorHandler and skips the rest of the block.
        lifecycleScope.launch(errorHandler) {
            val trip = tripLogic.getTripByDestination(destinationId, tripId)
            val destination = destinationLogic.getDestinationForTrip(trip, destinationId)

            destinationState = DestinationReferrer(destination)

            articleViewModel.setTrip(trip)
            articleViewModel.setDestination(destination)

            // Only a pending tooltip triggers a dialog: with location terms accepted it asks for
            // permission, otherwise it asks for the terms first.
            if (tooltipLogic.isPendingAndNotShown()) {
                if (locationLogic.isTermsOfLocationAccepted()) {
                    InduceLocationPermissionDialog.show(supportFragmentManager, destination)
                } else {
                    AcceptTermsOfLocationDialogFragment.show(supportFragmentManager, true)
                }
            }

        }.subscribeWithLoadingAlways()
    }

    override fun onViewReady() {
        with(binding) {
            toolbar.setNavigationOnClickListener(FinishClickListener(this@ArticleListActivity))
            backButton.setOnSingleClickListener {
                // Does nothing until a destination has been loaded, because search needs one.
                val destination = articleViewModel.destinationLiveData.value ?: return@setOnSingleClickListener
                navigator.toSearch(tripId, destination, SearchType.ALL, DocumentType.ARTICLE)
                logAction(ResourceIds2.searchClicked)
            }
        }
    }

    // destination picker dialog logic
    private fun showGeotagSelectDialog(geotags: List<TripGeotag>) {
        lifecycleScope.launch(errorHandler) {

            val current = articleViewModel.destinationLiveData.value?.destinationId
            // A null result (the picker gave no geotag) ends the coroutine without changes.
            val geotag = destinationLogic.showGeotagSelectDialog(supportFragmentManager, geotags, current)
                ?: return@launch

            // Choosing the destination already shown changes nothing and logs nothing.
            if (current == geotag.id) return@launch

            val destination = destinationLogic.getDestinationForGeotag(geotag)
            articleViewModel.setDestination(destination)

            logFaEvent(ResourceIds2.filterChanged, FaParam("filter" to destination.destinationId))

        }
    }

    // api call
    private fun getArticleCategories(destination: Destination) {

        // On failure the error is logged, and handleError gets a retry callback that fetches the
        // same destination's categories again.
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Logger.error(exception)

                handleError(exception) {
                    getArticleCategories(destination)
                }
            }
        }

        lifecycleScope.launch(handler) {
            val categories: List<ArticleTagUiModel> = contentLogic.getArticleCategories(destination)
                .map {
                    // Each fetched tag is paired with the stored tag for the same id and
                    // destination before it becomes a UI model.
                    ArticleTagUiModel.fromArticleTag(it, articleTagRepository.findTag(it.id, destination.destinationId))
                }

            applyCategories(categories)

            /* ================= [log] Badge shown ================= */
            categories
                .filter { it.newIndicator.get() }
                .forEach { category ->
                    logFaEvent(
                        ResourceIds2.tabBadgeShown,
                        FaParam("tab_name" to category.name)
                    )
                }
            /* ================= [log] Badge shown ================= */

            binding.tabLayout.setVisible(categories.size > 1)
        }
    }

    private fun applyCategories(categories: List<ArticleTagUiModel>) {

        // The adapter is updated before the empty check, so an empty result still clears the
        // existing pages.
        pagerAdapter.categories = categories
        pagerAdapter.notifyDataSetChanged()
        if (categories.isEmpty()) return

        // indexOfFirst gives -1 when the remembered id is absent, and the coerce turns that into
        // 0. For example, currentCategoryId "x" not in the list gives index -1, then 0, and the
        // first tab is chosen.
        val currentIndex = categories.indexOfFirst { it.id == currentCategoryId }
            .coerceAtLeast(0)

        // Selecting explicitly makes sure the view model gets the category even if the pager is
        // already on that index and fires no page change.
        selectCategory(categories[currentIndex])
        binding.viewPager.setCurrentItem(currentIndex, false)
    }

    private fun selectCategory(category: ArticleTagUiModel) {
        currentCategoryId = category.id
        articleViewModel.setCategory(category)
    }

    // Tab
    private fun setUpPager() {
        pagerAdapter = CategoryPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter

        // Tab views are built from the adapter's current categories, so the tabs follow whatever
        // applyCategories last assigned.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val category = pagerAdapter.categories[position]
            tab.customView = OverlayBinding.inflate(layoutInflater, null, false).apply {
                // Binds the category model into the inflated tab layout through the generated
                // binding variable.
                setVariable(86, category)
            }.root

        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The first onPageSelected after registration is not logged, so only later tab changes
            // produce a tab-selected event.
            private var hasSelected = false

            override fun onPageSelected(position: Int) {
                val category = pagerAdapter.getCategory(position)
                selectCategory(category)

                /* ================= [log] Tab selected ================= */
                if (hasSelected) {
                    logFaEvent(
                        ResourceIds2.tabSelected,
                        FaParam(
                            "tab_name" to category.name,
                            "badge" to category.newIndicator.get()
                        )
                    )
                }
                hasSelected = true
            }
        })
    }

    /**
     * Clears the badge in the UI at once, but saves the tag only when a latest-update time exists.
     * It saves under the current destination's key and logs badge-off in both cases.
     */
    fun setCurrentCategoryBadgeOff(tagCategory: ArticleTagUiModel) {
        tagCategory.newIndicator.set(false)

        tagCategory.articleLatestUpdatedAt?.let { latestUpdate ->
            lifecycleScope.safelyLaunch {
                articleTagRepository.insertTag(tagCategory.id, destinationId.key, tagCategory.name, latestUpdate)
            }
        }

        /* ================= [log] Badge off ================= */
        logFaEvent(
            ResourceIds2.badgeOff,
            FaParam("tab_name" to tagCategory.name)
        )

    }

    // UI change
    private fun observeViewModel() {
        // Keeps tripId, and through it navigationState and search navigation, in step with the
        // view model.
        articleViewModel.getTripLiveData().observe(this) { trip ->
            tripId = trip.id
        }

        articleViewModel.destinationLiveData.observe(this) {
            // When fromDestination yields null, the previous destinationId stays in place.
            destinationId = it.fromDestination() ?: return@observe
        }

        // update title
        articleViewModel.destinationLiveData.observe(this) { destination ->
            binding.titleText.text = getString(ResourceIds2.titleFormat, destination.getName())
            // Every destination emission starts a new category fetch, including the one caused by
            // the first load.
            getArticleCategories(destination)
        }

        // Geotag
        articleViewModel.getArticlesLiveData().observe(this) { articles ->
            if (articles.size > 1) {
                // More than one entry turns the title into a picker trigger with a down arrow;
                // otherwise the arrow and click handler are removed.
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    ContextCompat.getDrawable(this, DrawableResources.arrowDown), null
                )
                binding.titleText.setOnSingleClickListener {
                    showGeotagSelectDialog(articles)
                    logAction(ResourceIds2.titleClicked)
                }
            } else {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.titleText.setOnClickListener(null)
            }
        }

        // distinctUntilChanged drops repeated equal trip–destination pairs, so the check below
        // does not run again for the same pair.
        combine(articleViewModel.getTripLiveData(), articleViewModel.destinationLiveData) { trip, destination ->
            trip to destination
        }.distinctUntilChanged().observe(this) { (trip, destination) ->

            val geotags = TripGeotag.buildTripGeotags(trip)
            // If the trip has geotags and none matches the current destination, the first geotag
            // is loaded instead. A trip without geotags leaves the destination unchanged.
            if (geotags.isNotEmpty() && geotags.none { it.id == destination.destinationId }) {
                loadDestination(geotags.first())
            }
        }
    }

    private fun loadDestination(geotag: TripGeotag) {
        lifecycleScope.launch(errorHandler) {
            val destination = destinationLogic.getDestinationForGeotag(geotag)
            // Setting the destination re-triggers the destination observers, which update the
            // title and fetch categories again.
            articleViewModel.setDestination(destination)
        }.subscribeWithLoading()
    }

    override fun onInjected() {
        super.onInjected()
        // Uses the intent's "category_id" when present, otherwise the configured primary article
        // category.
        currentCategoryId = categoryId ?: tripleConfig.articlePrimaryCategoryId
    }

    /**
     * Built from the latest tripId and destinationId on each read.
     */
    override val navigationState: TripNavigationState get() {
        return TripNavigationState(tripId, destinationId)
    }
}
