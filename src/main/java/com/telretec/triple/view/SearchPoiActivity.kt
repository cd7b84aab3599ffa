/*
 * Lets a user search and pick places for a trip, then hands the chosen place or places back to the
 * caller as an activity result. readIntentExtras stores the launch options first. onViewReady
 * registers a result launcher and, in a coroutine, resolves the destination before onRegionReady
 * wires the views, initializes the view model and observes its LiveData streams, each feeding one
 * section adapter. Typing, the search key, item taps and the done button go either to the view
 * model or to the navigator. Every outcome ends in a return helper that finishes the activity with
 * an Intent tagged by a ResultType.
 */
package com.telretec.triple.view

import search.ui.SearchPoiAdapter
import search.ui.PoiListAdapter as LodgingAdapter
import adapter.PoiEventListener
import search.ui.SearchResultAdapter
import analytics.AnalyticsHost
import analytics3.FaParam as TrackParams
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.animation.ViewAnimator as ButtonAnimator
import app.extras.BackClickListener
import com.telretec.triple.R
import com.telretec.triple.api.model.response.LodgingType
import app.extension2.safelyLaunch as launchWithLifecycle
import com.telretec.triple.view.DocumentPlace as CustomPoiPickerResult
import databinding.ActivitySearchPoiMapBinding as ActivitySearchPoiBinding
import di.ActivityComponent
import app.ext.getBoolean as getBooleanExtraOrDefault
import app.ext.getSerializableOr as getEnumExtra
import app.ext.getInt as getIntExtraOrDefault
import app.ext.getIntOrNull as getIntExtraOrNull
import app.ext.getString as getRequiredStringExtra
import app.ext.getStringOrNull as getStringExtraOrNull
import app.adapter.PaginatedAdapter as SelectedAdapter
import app.extension.showKeyboard
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import app.logic.DestinationLogic
import logic.SearchPoiViewModelFactory
import app.logic.TooltipLogic.Companion as TooltipFactory
import app.spot.ListItem
import poievent.PoiEventHandler
import poisearch.SearchPoiUiModel as PoiItemEventBroadcaster
import poilist.PoiListItemListener
import search.SearchPoiType
import search.SelectionMode
import bottomsheet.afterTextChangeEvents as textChanges
import com.telretec.triple.util.PopupHelper as TooltipPositioner
import touch.ScrollTouchListener as PoiTouchListener
import app.config.Destination
import app.config.DestinationId as DestinationOptions
import app.config.getDestinationId as readDestinationOptions
import app.extension.dpToPxInt
import app.paging.setPaginatedLoadHandler
import app.extension.hideKeyboard
import app.binding.setVisibleOrGoneAnimated as setVisibleAnimated
import app.extension.showToast
import app.extension.getTextOrEmpty as textValue
import app.loading.LoadingState as LoadState
import app.loading.NonNullObserver as LoadingStateObserver
import viewmodel.SearchPoiViewModel

/**
 * Implements the item and event listener interfaces so that the adapters, which all receive this
 * activity as their first argument, can call back into it.
 */
class SearchPoiActivity : RegularActivity<ActivitySearchPoiBinding>(), AnalyticsHost,
    PoiListItemListener, PoiEventHandler, PoiEventListener {

    /**
     * Forwards results from the launcher registered in onViewReady to onPlaceResult, which acts
     * only on RESULT_OK with a tripId extra.
     */
    private val activityResultCallback: ActivityResultCallback<ActivityResult> = ActivityResultCallback {
        onPlaceResult(it)
    }

    /**
     * Must be set, here through inject, before viewModel is first read, because the lazy block
     * below reads it on that first access.
     */
    lateinit var viewModelFactory: SearchPoiViewModelFactory

    /**
     * Created on first access, which happens in observeViewModel; ViewModelProvider returns the
     * same instance for this owner while it is retained.
     */
    private val viewModel: SearchPoiViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[SearchPoiViewModel::class.java]
    }

    lateinit var destinationLogic: DestinationLogic

    /**
     * Assigned only inside the onViewReady coroutine; reading it before that throws
     * UninitializedPropertyAccessException, since it is lateinit.
     */
    private lateinit var destination: Destination

    lateinit var tripId: String

    private var destinationOptions: DestinationOptions? = null

    private var recommendedQuery: String? = null
    /**
     * Null when the launch intent has no planDay; navigation then falls back to day 1, and the
     * value is echoed into the POI, POIS and NEW_CUSTOM_POI results.
     */
    var planDay: Int? = null
        private set

    private var searchHint: String? = null

    /**
     * One broadcaster is shared by every adapter, the view model and the layout binding; its
     * keyword field starts out holding the launch query.
     */
    private val poiEventListener = PoiItemEventBroadcaster()

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Decides whether the empty view's title and subtitle are visible, and is passed on to the
     * view model.
     */
    private var canAddCustomPoi = false

    private var searchPoiType = SearchPoiType.DEFAULT

    /**
     * A string resource id for the analytics category, exposed through code; the launcher can
     * replace it with the screenCategory extra.
     */
    private var screenCategory = R.string.ga_category_search_poi_for_directions

    /**
     * Each section gets its own adapter and its own ObservableInt, and receives lists only from
     * its matching LiveData in observeViewModel.
     */
    private val searchResultAdapter = SearchResultAdapter(this, poiEventListener, ObservableInt())
    private val nearbyAdapter = SearchPoiAdapter(this, poiEventListener, ObservableInt())
    private val popularAdapter = SearchPoiAdapter(this, poiEventListener, ObservableInt())
    private val historyAdapter = SearchPoiAdapter(this, poiEventListener, ObservableInt())
    private val scrapAdapter = SearchPoiAdapter(this, poiEventListener, ObservableInt())
    private val planAdapter = SearchPoiAdapter(this, poiEventListener, ObservableInt())

    /**
     * The order of these adapters is the order of the sections in presetPoiRecyclerView: search
     * results come first and plan items come last.
     */
    private var concatAdapter =
        ConcatAdapter(
            searchResultAdapter,
            nearbyAdapter,
            popularAdapter,
            historyAdapter,
            scrapAdapter,
            planAdapter
        )

    /**
     * Recent items are wrapped in the paginated adapter so that a loading footer can be added
     * below them in searchResultRecyclerView.
     */
    private var recentAdapter = SearchPoiAdapter(this, poiEventListener, ObservableInt())
    private var selectedAdapter = SelectedAdapter(recentAdapter)
    /**
     * Shows the selected items; it is attached to its list only when the selection mode is not
     * SINGLE, although lists are submitted to it either way.
     */
    private var lodgingAdapter = LodgingAdapter(this)

    /**
     * Inflated once on first use with attachToRoot false, so the view is not added to the recycler
     * view itself; the paginated adapter places it as a footer.
     */
    private val loadingFooter: View by lazy {
        LayoutInflater.from(this)
            .inflate(R.layout.view_default_loading_footer, binding.searchResultRecyclerView, false)
    }

    fun inject(component: ActivityComponent) {
        component.inject(this)
    }

    override fun createViewBinding(): ActivitySearchPoiBinding {
        return ActivitySearchPoiBinding.inflate(layoutInflater)
    }

    @JvmName("footerView") // the lazy loadingFooter's getter takes getLoadingFooter on the JVM
    private fun getLoadingFooter(): View {
        return loadingFooter
    }

    // Loading and error events of the view model, shown the way BaseMapActivity's observers show them.
    private fun loadingEventObserver() = Observer<Boolean> { setLoadingVisible(it) }

    private fun errorEventObserver() = Observer<Throwable> { errorHandler(it) }

    override fun onItemSelected(selectedItem: ListItem) {
        viewModel.onSelectedItemClick(selectedItem)
    }

    /**
     * Only tripId is read as required; every other extra falls back to null, false, DEFAULT or the
     * default analytics category when absent.
     */
    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getRequiredStringExtra("tripId")
        destinationOptions = intent.readDestinationOptions()
        searchHint = intent.getStringExtraOrNull("searchHint")
        recommendedQuery = intent.getStringExtraOrNull("q")
        planDay = intent.getIntExtraOrNull("planDay")
        screenCategory = intent.getIntExtraOrDefault(
            "screenCategory",
            R.string.ga_category_search_poi_for_directions
        )
        searchPoiType = intent.getEnumExtra("searchPoiType", SearchPoiType.DEFAULT)
        canAddCustomPoi = intent.getBooleanExtraOrDefault("canAddCustomPoi", false)

        // Seeds the shared keyword with the launch query, or with an empty string when there is
        // none.
        poiEventListener.keyword.set(recommendedQuery.orEmpty())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 117 is handled, and only with RESULT_OK and a non-null parcel; its
        // address becomes the description of a MY_PLACE item that is returned at once.
        when (requestCode) {
            117 -> {
                if (resultCode == RESULT_OK) {
                    val result = data?.getParcelableExtra<CustomPoiPickerResult>("customPoiPickerResult")
                    if (result != null) {
                        returnNewCustomPoi(
                            ListItem.PoiItem(
                            poiItemType = ListItem.PoiItem.PoiItemType.MY_PLACE,
                            name = result.name,
                            documentType = result.documentType,
                            latitude = result.latitude,
                            longitude = result.longitude,
                            placeId = result.placeId,
                            description = result.address
                        ))
                    }
                }
            }
        }
    }

    /**
     * The screen name is formatted with the destination key, which is null when no destination
     * options were passed in.
     */
    override val token: String get() {
        return getString(R.string.screen_name_search_poi, destinationOptions?.key)
    }

    override val code: Int get() {
        return screenCategory
    }

    override fun onPreViewSetup() {
        binding.submitButton.setOnClickListener {
            onDoneClick(it)
        }

        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            onSearchEditorAction(actionId)
        }

        binding.emptyView.titleView.setOnClickListener {
            onAddMyPlaceClick(it)
        }
    }

    /**
     * The launcher is registered before the destination lookup, so it already exists when
     * openTripDay receives it later.
     */
    override fun onViewReady() {
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResultCallback)

        // Any exception from the lookup reaches the handler and finishes the activity, so
        // onRegionReady runs only once destination has been assigned.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> finish() }) {
            destination = destinationLogic.getDestinationForTripAndDestination(tripId, getDestinationOptions())
            onRegionReady()
        }
    }

    private fun onRegionReady() {
        // Runs first so the view model is initialized with destination and the options before the
        // load handlers are attached and load is called below.
        observeViewModel()

        binding.backButton.setOnClickListener(BackClickListener(this))

        if (!searchHint.isNullOrBlank()) {
            binding.editText.hint = searchHint
        }

        // The keyboard opens only when there is no preset query to show.
        if (recommendedQuery.isNullOrBlank()) {
            binding.editText.showKeyboard()
        }

        binding.searchLayout.setOnTouchListener(PoiTouchListener())

        // With a 400 ms debounce, typing "par" and then "paris" inside that window sends only
        // "paris"; collectLatest cancels a slower earlier handler when newer text arrives.
        lifecycleScope.launchWithLifecycle(block = {
            binding.editText
                .textChanges()
                .debounce(400.milliseconds)
                .collectLatest {
                    viewModel.onTextChanged(it)
                }
        })

        if (canAddCustomPoi) {
            binding.emptyView.titleView.visibility = View.VISIBLE
            binding.emptyView.subtitleView.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the space these views take in the empty view's
            // layout.
            binding.emptyView.titleView.visibility = View.INVISIBLE
            binding.emptyView.subtitleView.visibility = View.INVISIBLE
        }

        binding.presetPoiRecyclerView.adapter = concatAdapter
        binding.presetPoiRecyclerView.setPaginatedLoadHandler(viewModel.poiListLoadHandler())

        binding.searchResultRecyclerView.adapter = selectedAdapter
        binding.searchResultRecyclerView.setPaginatedLoadHandler(viewModel.recentListLoadHandler())

        if (searchPoiType.selectionMode != SelectionMode.SINGLE) {
            binding.selectedItemRecyclerView.adapter = lodgingAdapter
        }

        // Called last, after every observer and load handler has been attached.
        viewModel.load()
    }

    private fun observeViewModel() {
        viewModel.initialize(
            poiEventListener,
            destination,
            tripId,
            searchPoiType,
            planDay,
            canAddCustomPoi,
            screenCategory
        )

        // data binding variable id of the event broadcaster
        binding.setVariable(67, poiEventListener)

        viewModel.loadingEvent().observe(this, loadingEventObserver())
        viewModel.errorEvent().observe(this, errorEventObserver())

        viewModel.loadState().observe(this, LoadingStateObserver {
            // Every load state other than NONE shows the loading footer under the recent list.
            when (it) {
                LoadState.NONE -> {
                    selectedAdapter.removeFooter()
                }
                else -> {
                    selectedAdapter.addFooter(getLoadingFooter())
                }
            }
        })

        viewModel.searchResultItems().observe(this) { list ->
            searchResultAdapter.submitList(list)
        }

        viewModel.nearbyItems().observe(this) { list ->
            nearbyAdapter.submitList(list)
        }

        viewModel.popularItems().observe(this) { list ->
            popularAdapter.submitList(list)
        }

        viewModel.historyItems().observe(this) { list ->
            historyAdapter.submitList(list)
        }

        viewModel.scrapItems().observe(this) { list ->
            scrapAdapter.submitList(list)
        }

        viewModel.planItems().observe(this) { list ->
            planAdapter.submitList(list)
        }

        viewModel.recentItems().observe(this) { list ->
            recentAdapter.submitList(list)

            // With a blank trimmed query, both the empty view and the results are hidden; with a
            // query, results are shown when the list has items, and the empty view is shown
            // otherwise.
            val text = binding.editText.text?.trim()
            if (!text.isNullOrBlank()) {
                if (!list.isNullOrEmpty()) {
                    binding.emptyView.container.visibility = View.GONE
                    binding.searchResultRecyclerView.visibility = View.VISIBLE
                } else {
                    binding.emptyView.container.visibility = View.VISIBLE
                    binding.searchResultRecyclerView.visibility = View.GONE
                }
            } else {
                binding.emptyView.container.visibility = View.GONE
                binding.searchResultRecyclerView.visibility = View.GONE
            }
        }

        viewModel.selectedItems().observe(this) { items ->
            lodgingAdapter.submitList(items)

            // The visibility checks stop the show and hide animations from replaying when the
            // views already have the wanted state.
            if (items.isNotEmpty()) {
                if (binding.selectedItemContainer.visibility != View.VISIBLE) {
                    binding.selectedItemContainer.setVisibleAnimated(true)
                }

                if (binding.submitButton.visibility != View.VISIBLE) {
                    ButtonAnimator.show(binding.submitButton)
                }
            } else {
                if (binding.selectedItemContainer.visibility == View.VISIBLE) {
                    binding.selectedItemContainer.setVisibleAnimated(false)
                }

                if (binding.submitButton.visibility == View.VISIBLE) {
                    ButtonAnimator.hide(binding.submitButton)
                }
            }
        }

        viewModel.selectedItemScrollPosition().observe(this) { position ->
            binding.selectedItemRecyclerView.smoothScrollToPosition(position)
        }

        // A single chosen POI finishes the screen at once with a POI result.
        viewModel.selectedPoi().observe(this) { poi ->
            returnPoi(poi)
        }

        viewModel.moreButtonEvent().observe(this) {
            navigator.openTripDay(
                tripId,
                planDay ?: 1,
                activityResultLauncher
            )
        }

        viewModel.scrollPosition().observe(this) { position ->
            binding.presetPoiRecyclerView.smoothScrollToPosition(position)
        }

        viewModel.toastMessage().observe(this) { message ->
            showToast(message)
        }
    }

    /**
     * The selection is copied into an ArrayList because putParcelableArrayListExtra takes one; a
     * null value becomes an empty list, so the result can carry zero items.
     */
    private fun onDoneClick(view: View) {
        val selectedItems = viewModel.selectedItems().value ?: listOf()

        returnPois(ArrayList(selectedItems))
        logAction(R.string.ga_action_search_poi_selected_done)
    }

    /**
     * Returns true only for the search action, which consumes it; other actions return false so
     * that default editor handling continues.
     */
    private fun onSearchEditorAction(action: Int): Boolean {
        if (action == EditorInfo.IME_ACTION_SEARCH) {
            val query = binding.editText.text.toString().trim()

            // A blank query skips the search, but the keyboard is still hidden and the search is
            // still logged.
            if (query.isNotEmpty()) {
                viewModel.onSearch()
            }

            binding.editText.hideKeyboard()

            trackSearchAction(query)
            return true
        }

        return false
    }

    private fun onPlaceResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // The trip day defaults to 1 both when the extra is missing and when the result has no
            // data.
            val tripId = result.data?.getStringExtraOrNull("tripId")
            if (tripId != null) {
                returnRecommendation(
                    tripId,
                    tripDay = result.data?.getIntExtraOrDefault("tripDay", 1) ?: 1
                )
            }
        }
    }

    /**
     * Makes the same request as onAddMyPlace; the two differ only in the analytics action they
     * log.
     */
    private fun onAddMyPlaceClick(view: View) {
        submitAddMyPlace()
        logAction(R.string.ga_action_search_poi_empty_view_add_my_place)
    }

    override fun onAddMyPlace() {
        submitAddMyPlace()
        logAction(R.string.ga_action_search_poi_add_my_place)
    }

    private fun submitAddMyPlace() {
        // Passes the text currently in the search field on as the initial query for the new place.
        navigator.toAddCustomPoi(tripId, destination, query = binding.editText.textValue())
    }

    override fun onPoiAdded(poiModel: ListItem.PoiItem) {
        viewModel.onPoiAdded(poiModel)
        trackPoiAction(R.string.ga_action_search_poi_selected, poiModel)
    }

    override fun onPoiSelected(poiModel: ListItem.PoiItem) {
        val placeId = poiModel.placeId
        val poiId = poiModel.poiId
        val lodgingId = poiModel.lodgingId
        val hotelItemType = poiModel.lodgingType
        val type = poiModel.poiItemType
        val customPoiId = poiModel.placeId

        // Lodging items route by lodging type, and each type needs its own id: CUSTOM_POI and
        // RESERVED_HOTEL need lodgingId, and POI_HOTEL needs poiId. Other types do nothing. For
        // example, a POI_HOTEL item with a null poiId opens nothing.
        if (type == ListItem.PoiItem.PoiItemType.LODGING && hotelItemType != null) {
            when (hotelItemType) {
                LodgingType.CUSTOM_POI -> {
                    if (lodgingId != null) {
                        navigator.openCustomPoiHotel(placeId, lodgingId, tripId)
                    }
                }
                LodgingType.POI_HOTEL -> {
                    if (poiId != null) {
                        navigator.toPoiLodgingDetail(placeId, poiId, tripId)
                    }
                }
                LodgingType.RESERVED_HOTEL -> {
                    if (lodgingId != null) {
                        navigator.toCreatedMyHotelDetail(placeId, lodgingId, tripId)
                    }
                }
                else -> {
                    /* Do nothing */
                }
            }
        } else if (poiId != null) {
            navigator.openPoiDetail(poiModel.documentType, placeId, poiId)
        } else if (customPoiId != null) {
            navigator.openCustomPoiHotel(destination.regionId, customPoiId, tripId)
        }

        // The view model is notified and the event logged whether or not any screen was opened
        // above.
        viewModel.onPoiSelected(destination, poiModel)
        trackPoiAction(R.string.ga_action_poi_select, poiModel)
    }

    override fun onMoreButtonClick(moreButton: ListItem.MoreButtonItem) {
        viewModel.onMoreButtonClick(moreButton)
    }

    override fun showInfoTooltip(view: View, info: String) {
        val window = TooltipFactory.createPopup(
            view.context,
            true,
            R.layout.view_search_poi_recommend_tooltip,
            message = info
        )

        // Drops the tooltip below the anchor view, shifted 4 dp left and 2 dp up.
        TooltipPositioner.showMeasuredDropDown(window, view, (-4).dpToPxInt(), (-2).dpToPxInt())

        logAction(R.string.ga_action_search_poi_info_tooltip)
    }

    override fun onRecommendationClick() {
        // Opens the trip day with the launcher, so the chosen trip comes back through
        // onPlaceResult and ends as a RECOMMENDATION result.
        navigator.openTripDay(
            tripId,
            planDay ?: 1,
            activityResultLauncher
        )

        logAction(R.string.ga_action_search_poi_go_to_recommendation)
    }

    /**
     * Each return helper tags the result with a ResultType, adds its own payload key and planDay,
     * sets RESULT_OK and finishes; the caller reads the payload key that matches the type.
     */
    private fun returnPoi(poi: ListItem.PoiItem) {
        val intent = Intent()
        intent.putExtra("searchPoiResultType", ResultType.POI)
        intent.putExtra("searchPoi", poi)
        intent.putExtra("planDay", planDay)
        setResult(RESULT_OK, intent)

        finish()
    }

    private fun returnPois(pois: ArrayList<ListItem.PoiItem>) {
        val intent = Intent()
        intent.putExtra("searchPoiResultType", ResultType.POIS)
        intent.putParcelableArrayListExtra("searchPois", pois)
        intent.putExtra("planDay", planDay)
        setResult(RESULT_OK, intent)

        finish()
    }

    private fun returnNewCustomPoi(newCustomPoi: ListItem.PoiItem) {
        val intent = Intent()
        intent.putExtra("searchPoiResultType", ResultType.NEW_CUSTOM_POI)
        intent.putExtra("searchNewCustomPoi", newCustomPoi)
        intent.putExtra("planDay", planDay)
        setResult(RESULT_OK, intent)

        finish()
    }

    /**
     * Unlike the other helpers, this one carries the tripId and tripDay returned by the trip-day
     * screen instead of planDay.
     */
    private fun returnRecommendation(tripId: String, tripDay: Int) {
        val intent = Intent()
        intent.putExtra("searchPoiResultType", ResultType.RECOMMENDATION)
        intent.putExtra("tripId", tripId)
        intent.putExtra("tripDay", tripDay)
        setResult(RESULT_OK, intent)

        finish()
    }

    private fun trackSearchAction(query: String) {
        logFaEvent(
            R.string.ga_action_search,
            TrackParams(
                "query" to query
            )
        )
    }

    /**
     * For lodging items, item_id is a fixed label rather than an id; query is the launch query,
     * not the text typed into the field.
     */
    private fun trackPoiAction(eventResId: Int, poiModel: ListItem.PoiItem) {
        val label = poiModel.name
        val id =
            if (poiModel.poiItemType == ListItem.PoiItem.PoiItemType.LODGING) getString(R.string.ga_label_myhotel) else poiModel.poiId
        val method = getPoiMethodName(poiModel.poiItemType)

        logFaEvent(
            eventResId,
            TrackParams(
                "query" to recommendedQuery,
                "method" to method,
                "item_id" to id,
                "item_name" to label
            )
        )
    }

    /**
     * LODGING and SCRAP share one method value, while a null type or any type not listed yields
     * null.
     */
    private fun getPoiMethodName(poiItemType: ListItem.PoiItem.PoiItemType?): String? {
        return when (poiItemType) {
            ListItem.PoiItem.PoiItemType.RECOMMEND -> getString(R.string.ga_value_search_poi_method_recommend_per_day)
            ListItem.PoiItem.PoiItemType.POPULAR -> getString(R.string.ga_value_search_poi_method_global_popular)
            ListItem.PoiItem.PoiItemType.SEARCHED -> getString(R.string.ga_value_search_poi_method_searched_poi)
            ListItem.PoiItem.PoiItemType.LODGING, ListItem.PoiItem.PoiItemType.SCRAP -> getString(R.string.ga_value_search_poi_method_lodging_or_scrap)
            ListItem.PoiItem.PoiItemType.HISTORY -> getString(R.string.ga_value_search_poi_method_history)
            ListItem.PoiItem.PoiItemType.PLAN -> getString(R.string.ga_value_search_poi_method_plan)
            else -> null
        }
    }

    fun getDestinationOptions(): DestinationOptions? {
        return destinationOptions
    }

    /**
     * Tells the caller which payload to read: POI uses searchPoi, POIS uses searchPois,
     * NEW_CUSTOM_POI uses searchNewCustomPoi, and RECOMMENDATION uses tripId and tripDay.
     */
    enum class ResultType {
        POI,
        POIS,
        NEW_CUSTOM_POI,
        RECOMMENDATION
    }
}
