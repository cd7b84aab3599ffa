/*
 * Drives the search-POI map screen's bottom sheet and the views around it from a single
 * SearchState flow. Callers push states through setState, setStateWithCallback or updateState.
 * Once startCollectors has run, each new state selects a layout routine that sets the sheet's
 * position and flags and toggles the result lists, header padding, search bar, colors and map
 * buttons. A second collector feeds the sheet's own state changes back into the flow and fires a
 * pending one-shot callback when the sheet reaches its target state. A third collector reacts to
 * slide offsets. Each view controller is built lazily on first access.
 */
package com.telretec.triple.feature.searchpoi.map

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.BottomSheetEvent
import bottomsheet.bottomSheetEvent
import com.telretec.triple.view.widget.LockableBottomSheetBehavior
import app.planning.map.BottomSheetColorController
import app.planning.map.MapButtonsController
import app.planning.map.MapOverlayLayout
import app.planning.map.PoiEmptyStateController
import app.planning.map.QuickSearchToggler
import app.planning.map.SearchBarController
import app.planning.map.SearchResultListController
import app.planning.map.SelectedItemController
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import com.google.android.gms.maps.GoogleMap as GoogleMapWrapper
import app.search4.SearchState
import app.search3.SearchPoiTabModel
import databinding.ActivitySearchPoiMapBinding

/**
 * The map argument may be null. The overlays initializer captures this constructor parameter, not
 * the map property, so a later setMap reaches the overlays only through overlays.setMap.
 */
class SearchPoiMapCoordinator(
    private val binding: ActivitySearchPoiMapBinding,
    private val bottomSheetBehaviorState: LockableBottomSheetBehavior<ConstraintLayout>,
    private val activity: SearchPoiMapActivity,
    private val onChangedBottomSheet: () -> Unit,
    map: GoogleMapWrapper?
) {

    /**
     * Pending one-shot callback and the sheet state that releases it. Both are null when nothing
     * is pending, and registering a new pair replaces the old one without running it.
     */
    private var callback: (() -> Unit)? = null
    private var targetState: Int? = null

    private val searchBar: SearchBarController by lazy {
        SearchBarController(binding, activity)
    }

    private val overlays: MapOverlayLayout by lazy {
        MapOverlayLayout(binding, activity, map)
    }

    /**
     * The two lambdas let the list controller slide the map button in and out through slideButton.
     */
    private val searchResultsPreset: SearchResultListController by lazy {
        SearchResultListController(
            binding,
            activity,
            bottomSheetBehaviorState,
            { slideButton(true) },
            { slideButton(false) }
        )
    }

    private val selectedItemController: SelectedItemController by lazy {
        SelectedItemController(binding)
    }

    private val colorController: BottomSheetColorController by lazy {
        BottomSheetColorController(binding, activity)
    }

    private val headerSection: PoiEmptyStateController by lazy {
        PoiEmptyStateController(binding, activity)
    }

    private val actionButtonsSection: MapButtonsController by lazy {
        MapButtonsController(binding)
    }

    private val quickSearchToggler: QuickSearchToggler by lazy {
        QuickSearchToggler(binding)
    }

    private var map: GoogleMapWrapper? = map

    /**
     * Runs the pending callback, if any, and then resets both fields. With nothing pending it only
     * resets them.
     */
    private fun clearCallbackForRace() {
        callback?.invoke()
        callback = null
        targetState = null
    }

    // The callback runs once the bottom sheet reports the given target state.
    private fun setCallbackForRace(targetState: Int, callback: () -> Unit) {
        this.targetState = targetState
        this.callback = callback
    }

    /**
     * Preset routines keep the sheet draggable and not hideable, and show the preset views instead
     * of the results. Collapsed, expanded and half-expanded differ only in the target sheet state
     * and the header padding: expanded uses default padding, the other two use compact padding.
     */
    private fun applyCollapsedState() {
        bottomSheetBehaviorState.isDraggable = true
        bottomSheetBehaviorState.isHideable = false
        // Setting the sheet state here produces an OnStateChanged event that loops back into
        // updateState. Example: Preset(4) applies state 4, the sheet reports 4, and updateState(4)
        // finds the value unchanged, so the loop stops.
        bottomSheetBehaviorState.state = STATE_COLLAPSED

        colorController.showIcon()
        colorController.animateToDefault()
        headerSection.animateToCompactPadding()

        setSearchResultsVisible(false)
        searchResultsPreset.animateResultsToBottom()
        searchResultsPreset.removeScrollListener()
        searchBar.hideKeyboardIfFocused()
        searchBar.hideKeyboardIfFocused()
        actionButtonsSection.hideMapButton()
    }

    private fun applyExpandedState() {
        bottomSheetBehaviorState.isDraggable = true
        bottomSheetBehaviorState.isHideable = false
        bottomSheetBehaviorState.state = STATE_EXPANDED

        colorController.showIcon()
        colorController.animateToDefault()
        headerSection.animateToDefaultPadding()

        setSearchResultsVisible(false)
        searchResultsPreset.animateResultsToBottom()
        searchResultsPreset.removeScrollListener()
        searchBar.hideKeyboardIfFocused()
        searchBar.hideKeyboardIfFocused()
        actionButtonsSection.hideMapButton()
    }

    private fun applyHalfExpandedState() {
        bottomSheetBehaviorState.isDraggable = true
        bottomSheetBehaviorState.isHideable = false
        bottomSheetBehaviorState.state = STATE_HALF_EXPANDED

        colorController.showIcon()
        colorController.animateToDefault()
        headerSection.animateToCompactPadding()

        setSearchResultsVisible(false)
        searchResultsPreset.animateResultsToBottom()
        searchResultsPreset.removeScrollListener()
        searchBar.hideKeyboardIfFocused()
        searchBar.hideKeyboardIfFocused()
        actionButtonsSection.hideMapButton()
    }

    /**
     * SearchResult routines mirror the Preset ones, with the same padding rule, but show the
     * result list and hide the preset views.
     */
    private fun applyCollapsedLayout() {
        bottomSheetBehaviorState.isHideable = false
        bottomSheetBehaviorState.isDraggable = true
        bottomSheetBehaviorState.state = STATE_COLLAPSED

        setSearchResultsVisible(true)
        searchResultsPreset.removeScrollListener()
        searchResultsPreset.animateResultsToBottom()
        searchBar.hideKeyboardIfFocused()
        searchBar.hideKeyboardIfFocused()
        colorController.showIcon()
        colorController.animateToDefault()
        headerSection.animateToCompactPadding()
        actionButtonsSection.hideMapButton()
    }

    private fun applyExpandedLayout() {
        bottomSheetBehaviorState.isHideable = false
        bottomSheetBehaviorState.isDraggable = true
        bottomSheetBehaviorState.state = STATE_EXPANDED

        setSearchResultsVisible(true)
        searchResultsPreset.animateResultsToBottom()
        searchResultsPreset.removeScrollListener()
        searchBar.hideKeyboardIfFocused()
        searchBar.hideKeyboardIfFocused()
        colorController.showIcon()
        colorController.animateToDefault()
        headerSection.animateToDefaultPadding()
        actionButtonsSection.hideMapButton()
    }

    private fun applyHalfExpandedLayout() {
        bottomSheetBehaviorState.isHideable = false
        bottomSheetBehaviorState.isDraggable = true
        bottomSheetBehaviorState.state = STATE_HALF_EXPANDED

        setSearchResultsVisible(true)
        searchResultsPreset.animateResultsToBottom()
        searchResultsPreset.removeScrollListener()
        searchBar.hideKeyboardIfFocused()
        searchBar.hideKeyboardIfFocused()
        colorController.showIcon()
        colorController.animateToDefault()
        headerSection.animateToCompactPadding()
        actionButtonsSection.hideMapButton()
    }

    /**
     * The Searching layout locks dragging and forces the sheet to expanded, but leaves isHideable
     * as it is. The state-change collector turns isHideable on once the sheet reports expanded
     * while the state is still Searching.
     */
    private fun applyHiddenState() {
        bottomSheetBehaviorState.isDraggable = false
        bottomSheetBehaviorState.state = STATE_EXPANDED

        setSearchResultsVisible(true)
        colorController.hideIcon()
        colorController.animateToHighlight()
        colorController.applyHighlightColor()
        headerSection.animateToDefaultPadding()
        searchResultsPreset.animateResultsToTop()
        searchBar.expand()
        searchBar.applyHighlightColor()
    }

    /**
     * Two independent switches, one for the map button and one for the result padding.
     * needScrollTop, true by default, goes to whichever padding call runs.
     */
    fun applyBottomLayout(showButton: Boolean, showPadding: Boolean, needScrollTop: Boolean = true) {
        if (showButton) {
            actionButtonsSection.showMapButton()
        } else {
            actionButtonsSection.hideMapButton()
        }

        if (showPadding) {
            searchResultsPreset.expandResultsPadding(needScrollTop)
        } else {
            searchResultsPreset.collapseResultsPadding(needScrollTop)
        }
    }

    /**
     * These three setters each toggle one header empty view on the header controller: primary,
     * secondary or compact.
     */
    fun setHeaderVisible(show: Boolean) {
        if (show) {
            headerSection.showPrimaryEmptyView()
        } else {
            headerSection.hidePrimaryEmptyView()
        }
    }

    fun setHeaderContentVisible(show: Boolean) {
        if (show) {
            headerSection.showSecondaryEmptyView()
        } else {
            headerSection.hideSecondaryEmptyView()
        }
    }

    fun setHeaderTitleVisible(show: Boolean) {
        if (show) {
            headerSection.showCompactEmptyView()
        } else {
            headerSection.hideCompactEmptyView()
        }
    }

    /**
     * Each call leaves exactly one of the two groups, results or preset views, shown and the other
     * hidden, showing one before hiding the other.
     */
    fun setSearchResultsVisible(show: Boolean) {
        if (show) {
            searchResultsPreset.showSearchResults()
            searchResultsPreset.hidePresetViews()
        } else {
            searchResultsPreset.showPresetViews()
            searchResultsPreset.hideSearchResults()
        }
    }

    /**
     * Toggles the selected-item views rather than any button on this class.
     */
    fun setSearchResultsBtnVisible(show: Boolean) {
        if (show) {
            selectedItemController.showSelectedItemViews()
        } else {
            selectedItemController.hideSelectedItemViews()
        }
    }

    /**
     * Uses restore and conceal calls, which are separate from the show and hide calls that
     * applyBottomLayout makes on the same button.
     */
    fun slideButton(slideIn: Boolean) {
        if (slideIn) {
            actionButtonsSection.restoreMapButton()
        } else {
            actionButtonsSection.concealMapButton()
        }
    }

    /**
     * Starts as Preset(expanded). The layout collector skips whatever value the flow holds when
     * collection starts, so no routine runs for that value.
     */
    private val stateFlow = MutableStateFlow<SearchState>(SearchState.Preset(STATE_EXPANDED))

    /**
     * Keeps the kind of state and replaces only the sheet position. Example: Preset(3) with 4
     * becomes Preset(4), while Preset(4) with 4 stays unchanged. For Searching, the same object is
     * assigned again, which StateFlow treats as no change, so no collector runs.
     */
    fun updateState(newState: Int) {
        when (val currentState = this.state.value) {
            is SearchState.Preset -> if (currentState.bottomSheetState != newState) {
                stateFlow.value = SearchState.Preset(newState)
            }
            is SearchState.Searching -> stateFlow.value = SearchState.Searching
            is SearchState.SearchResult -> if (currentState.bottomSheetState != newState) {
                stateFlow.value = SearchState.SearchResult(newState)
            }
        }
    }

    /**
     * Reads the position recorded in the flow, not the behavior's live state, so the two can
     * differ while the sheet is moving.
     */
    fun getCurrentState(): Int = stateFlow.value.bottomSheetState

    /**
     * This method and the next two act only on the search bar's text and keyboard.
     */
    fun hideMarkers() {
        searchBar.hideKeyboardIfFocused()
    }

    fun showMarkers() {
        searchBar.clearTextAndShowKeyboard()
    }

    fun refreshMarkers() {
        searchBar.clearText()
    }

    /**
     * Called from the slide collector on every offset at or below 0.9.
     */
    fun restoreMap() {
        overlays.updateFloatingButtons()
        overlays.applyMapPadding()
    }

    /**
     * Stores the map and forwards it, which builds the overlay layout if it does not exist yet.
     */
    fun setMap(map: GoogleMapWrapper) {
        this.map = map
        overlays.setMap(map)
    }

    fun setTabType(tabType: SearchPoiTabModel.SearchPoiTab) {
        headerSection.showEmptyStateForTab(tabType)
    }

    fun setBottomButtonVisible(show: Boolean) {
        if (show) {
            actionButtonsSection.showFindAgainButton()
        } else {
            actionButtonsSection.hideFindAgainButton()
        }
    }

    /**
     * Must stay declared after stateFlow, because property initializers run top to bottom.
     */
    val state: StateFlow<SearchState> = stateFlow.asStateFlow()
    fun setState(state: SearchState) {
        stateFlow.value = state
    }

    /**
     * The callback is registered before the state is set. If the behavior already sits at the
     * target state, the callback fires at once. Otherwise the state-change collector fires it when
     * an event reports that state. Example: SearchResult(6) while the sheet is at 3 leads the
     * layout collector to apply half-expanded, the sheet reports 6, and the callback runs.
     */
    fun setStateWithCallback(state: SearchState, onUpdatedCallback: () -> Unit) {
        setCallbackForRace(state.bottomSheetState, onUpdatedCallback)
        setState(state)
        if (bottomSheetBehaviorState.state == state.bottomSheetState) {
            clearCallbackForRace()
        }
    }

    fun scrollListToPosition(recyclerView: RecyclerView, targetPosition: Int) {
        searchResultsPreset.blinkItemAt(recyclerView, targetPosition)
    }

    /**
     * Launches three coroutines in the activity's lifecycle scope. Each call launches another set,
     * so every event would then be handled once per call.
     */
    fun startCollectors() {

        activity.lifecycleScope.launch {
            stateFlow
                .drop(1)
                .collect(object : FlowCollector<SearchState> {

                    private fun handleState(state: SearchState) {
                        // Quick search appears only for Preset states with a slide offset of at
                        // most 0.9, the same threshold the slide collector uses. Example: Preset
                        // at 0.5 shows it, Preset at 0.95 hides it, and any SearchResult hides it.
                        val isPresetState = state is SearchState.Preset
                        when (state) {
                            is SearchState.Preset -> when (state.bottomSheetState) {
                                STATE_COLLAPSED -> this@SearchPoiMapCoordinator.applyCollapsedState()
                                STATE_HALF_EXPANDED -> this@SearchPoiMapCoordinator.applyHalfExpandedState()
                                STATE_EXPANDED -> this@SearchPoiMapCoordinator.applyExpandedState()
                            }
                            SearchState.Searching -> this@SearchPoiMapCoordinator.applyHiddenState()
                            is SearchState.SearchResult -> when (state.bottomSheetState) {
                                STATE_COLLAPSED -> this@SearchPoiMapCoordinator.applyCollapsedLayout()
                                STATE_HALF_EXPANDED -> this@SearchPoiMapCoordinator.applyHalfExpandedLayout()
                                STATE_EXPANDED -> this@SearchPoiMapCoordinator.applyExpandedLayout()
                            }
                        }

                        if (isPresetState && bottomSheetBehaviorState.calculateSlideOffset() <= 0.9f) {
                            quickSearchToggler.showQuickSearch()
                        } else {
                            quickSearchToggler.hideQuickSearch()
                        }
                    }

                    override suspend fun emit(value: SearchState) {
                        handleState(value)
                    }
                })
        }

        activity.lifecycleScope.launch {
            // Only state changes pass, and the first one delivered is skipped.
            bottomSheetBehaviorState
                .bottomSheetEvent()
                .filterIsInstance<BottomSheetEvent.OnStateChanged>()
                .drop(1)
                .collect(object : FlowCollector<BottomSheetEvent.OnStateChanged> {

                    private fun handleState(event: BottomSheetEvent.OnStateChanged) {
                        // Other states, such as intermediate ones, update nothing here but still
                        // reach the callback check below.
                        when (event.newState) {
                            STATE_EXPANDED -> {
                                if (state.value is SearchState.Searching) {
                                    bottomSheetBehaviorState.isHideable = true
                                }
                                updateState(STATE_EXPANDED)
                                onChangedBottomSheet()
                            }
                            STATE_COLLAPSED -> {
                                updateState(STATE_COLLAPSED)
                                onChangedBottomSheet()
                            }
                            STATE_HALF_EXPANDED -> {
                                updateState(STATE_HALF_EXPANDED)
                                onChangedBottomSheet()
                            }
                        }

                        // With no pending callback, targetState is null and never equals an Int
                        // state, so nothing runs.
                        if (event.newState == targetState) {
                            clearCallbackForRace()
                        }
                    }

                    override suspend fun emit(value: BottomSheetEvent.OnStateChanged) {
                        handleState(value)
                    }
                })
        }

        // Slide events are not skipped; every offset is handled.
        activity.lifecycleScope.launch {
            bottomSheetBehaviorState
                .bottomSheetEvent()
                .filterIsInstance<BottomSheetEvent.OnSlide>()
                .collect(object : FlowCollector<BottomSheetEvent.OnSlide> {

                    private fun handleSlide(event: BottomSheetEvent.OnSlide) {
                        // Example: an offset of 0.9 restores the map padding and shows the
                        // my-location button, while 0.91 hides the button.
                        val isDefaultZoom = event.slideOffset <= 0.9f
                        val isPresetState = state.value is SearchState.Preset && isDefaultZoom

                        if (isDefaultZoom) {
                            restoreMap()
                            actionButtonsSection.showMyLocationButton()
                        } else {
                            actionButtonsSection.hideMyLocationButton()
                        }

                        if (isPresetState) {
                            quickSearchToggler.showQuickSearch()
                        } else {
                            quickSearchToggler.hideQuickSearch()
                        }
                    }

                    override suspend fun emit(value: BottomSheetEvent.OnSlide) {
                        handleSlide(value)
                    }
                })
        }
    }

    /**
     * These values are compared directly with the behavior's state and event codes, so they must
     * equal the Material BottomSheetBehavior constants, which they match.
     */
    companion object {
        private const val STATE_COLLAPSED = 4
        private const val STATE_EXPANDED = 3
        private const val STATE_HALF_EXPANDED = 6
    }
}
