/*
 * Runs one trip's checklist screen. It reads the trip id from the intent, asks the view model to
 * load that trip, and fills the header, the checklist and the recommendation strip from the view
 * model's LiveData. Taps on rows and cards open detail, memo and rename dialogs, and their
 * callbacks become view model calls and tracker events. The suspend service methods let other
 * components add categories and items through the same view model. Trip events for this trip
 * either close the screen or reload it, and title updates rewrite both title views.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.extension.dpToPxInt
import app.extension.setVisible
import app.extension.showToast
import app.ext.getString
import checklist.ChecklistEventListener
import checklist.DividerDecoration
import checklist.ChecklistRow
import checklist.ChecklistRow.ChecklistAddItem
import checklist.ChecklistRow.ChecklistCategoryRow
import checklist.ChecklistRow.ChecklistItemRow
import checklist.ItemAdapter
import checklist.ItemEventHandler
import checklist.ItemAdapter2
import capture.ScrollHelper
import com.telretec.triple.api.model.response.ChecklistCategory
import com.telretec.triple.api.model.response.ChecklistItem
import com.telretec.triple.api.model.response.ChecklistItemMenu
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.Trip
import app.config.DestinationId
import app.config.TripNavigationState
import app.config.fromIntentOrNull
import app.dialog.ChecklistDetailDialog
import app.view.setOnSingleClickListener
import app.checklist.ChecklistAddCategoryFragment
import app.checklist.ChecklistAddItemFragment
import fragment.ChecklistRecommendationsFragment
import app.checklist.viewmodel.ChecklistViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.extras.BackClickListener
import com.telretec.triple.view.CategoryItemListener
import app.decoration.InsetDecoration
import app.logic.InventoryLogic
import app.logic.TripLogic
import app.logic.filterByTrip
import app.ui.scroll.AppBarVisibilityListener
import app.ui.scroll.OneShotScrollListener
import checklist.ChecklistPresenter
import tracking2.ChecklistMenuTracker
import app.logging.Logger
import app.di2.R
import app.binding2.AbstractItineraryAppbarBinding
import app.lnb2.LnbHost
import app.lnb2.LnbState
import memo.InputTextDialog
import memo.MemoDialogFragment
import app.event3.TripEvent
import analytics.AnalyticsHost

/**
 * Acts as the host for several roles at once: the navigation-bar host, the category and item
 * listener, the checklist service that callers await for additions, and the analytics host.
 */
class ChecklistActivity : ComponentChecklistActivity<AbstractItineraryAppbarBinding>(), LnbHost, CategoryItemListener, ChecklistService, AnalyticsHost {

    /**
     * The one view model shared by the observers, the layout binding and the presenter built in
     * setUpViews.
     */
    private val viewModel: ChecklistViewModel by viewModels()

    /**
     * Read from resources on first use and used only as the maximum length in the memo editor.
     */
    private val memoLimit by lazy { resources.getInteger(R.integer.checklist_annotation_limit) }

    /**
     * Built on first access and keeps the trip it read then; later reloads replace this.trip but
     * not the tracker's copy.
     */
    private val menuTracker by lazy {
        ChecklistMenuTracker(
            userInteraction = eventLogger,
            trip = trip,
        )
    }

    /**
     * Supplies the trip event flow and the title flow that setUpTripEventBus collects.
     */
    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var checklistLogic: InventoryLogic

    /**
     * Set in readIntentExtras. It has to be set before onPreViewSetup, which loads the trip with
     * it and filters title updates by it.
     */
    lateinit var tripId: String

    /**
     * May stay null when the intent has no destination data; it is passed on as is in
     * navigationState.
     */
    private var navigationArgs: DestinationId? = null
    /**
     * Assigned only by the trip observer. The filterByTrip lambda and the lazy tracker read it.
     */
    private lateinit var trip: Trip

    /**
     * Created in setUpViews on every non-null trip emission, so showCategories relies on a trip
     * having arrived first.
     */
    private lateinit var checklistAdapter: ItemAdapter

    private lateinit var recommendationAdapter: ItemAdapter2

    /**
     * Attached to the detail dialog for rows already in the checklist, in onItemDetailRequest.
     */
    private val itemActionListener = object : ChecklistDetailDialog.Listener {

        override fun onItemSelected(item: ChecklistItemRow) {
            // Checked items open the memo choice dialog, unchecked ones go straight to the memo
            // editor; the tracker gets the checked state either way.
            if (item.checked) onItemMemoRequest(item) else showEditMemo(item)
            menuTracker.trackCheckToggled(item.checked)
        }

        // The menu's link goes to the navigator first, then the tap is tracked with both the item
        // and the link.
        override fun onMenuSelected(item: ChecklistItemRow, link: ChecklistItemMenu) {
            navigator.handleUrl(link.link)
            menuTracker.trackItemLinkTapped(item, link)
        }
    }

    /**
     * Attached to the detail dialog for recommendation cards; selecting a card adds it to the
     * checklist.
     */
    private val recommendationActionListener = object : ChecklistDetailDialog.Listener {

        override fun onItemSelected(item: ChecklistItemRow) {
            // The coroutine is tied to the activity's lifecycle, so a pending add is cancelled if
            // the screen is destroyed.
            lifecycleScope.launch(
                CoroutineExceptionHandler { context, exception ->
                    Logger.error(exception)
                    // On failure the setLoadingVisible(false) inside the block is skipped, so the
                    // handler turns the spinner off itself.
                    errorHandler(exception)
                    setLoadingVisible(false)
                },
            ) {
                setLoadingVisible(true)
                addItem(item.toChecklistItem())
                setLoadingVisible(false)
            }
            // Runs as soon as the coroutine is launched, without waiting for the add to finish or
            // succeed.
            menuTracker.trackItemOpened(item)
        }

        override fun onMenuSelected(item: ChecklistItemRow, link: ChecklistItemMenu) {
            navigator.handleUrl(link.link)
            menuTracker.trackItemLinkOpened(item, link)
        }
    }

    /**
     * Called before onPreViewSetup; both values come from the intent that started the screen.
     */
    override fun readIntentExtras(intent: Intent) {
        tripId = intent.getString("tripId")
        navigationArgs = intent.fromIntentOrNull()
    }

    override fun createViewBinding(): AbstractItineraryAppbarBinding {
        return AbstractItineraryAppbarBinding.inflate(layoutInflater)
    }

    /**
     * Sets up back handling, scroll decorations and the observers, then the event bus, and only
     * then starts the load, so every response already has a listener.
     */
    override fun onPreViewSetup() {
        setUpBackPressed()
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))

        binding.appBar.addOnOffsetChangedListener(AppBarVisibilityListener(binding.collapsedTitleLayout, 20))

        // The inset size is given in dp and converted to pixels for this device.
        binding.recommendList.addItemDecoration(InsetDecoration(0, 0, 10.dpToPxInt(), 0))
        binding.itemList.addItemDecoration(DividerDecoration(this))
        // The listener shows the scroll hint toast when the list scrolls.
        binding.itemList.addOnScrollListener(OneShotScrollListener { showToast(R.string.checklist_scroll_message) })

        // The trip is stored before setUpViews, because the adapters built there get the lazily
        // created tracker, which reads trip when first touched; touching it before this point
        // throws on the unset lateinit.
        viewModel.tripLiveDataView.observe(this) { trip ->
            if (trip != null) {
                this.trip = trip
                showTripHeader(trip)
                setUpViews(trip)
            }
        }
        // Transient errors are only reported, while the error at 166 also closes the screen.
        viewModel.errorEvent.observe(this) { showError(it) }
        viewModel.loadingEvent.observe(this) { setLoadingVisible(it) }
        viewModel.checklistLiveDataView.observe(this) { showCategories(it) }
        viewModel.recommendationLiveDataView.observe(this) { showRecommendations(it) }
        viewModel.meLiveDataView.observe(this) { showUserName(it) }
        // An error on this stream ends the screen after it is reported.
        viewModel.errorLiveDataView.observe(this) {
            showError(it)
            finish()
        }

        // binds the view model to the layout's variable
        binding.setVariable(101, viewModel)

        // Subscribed before the load so trip events during loading are not missed.
        setUpTripEventBus()

        viewModel.loadTripById(tripId)
    }

    private fun setUpBackPressed() {
        // Registered with this activity as owner, so the callback is removed with its lifecycle.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back works in steps. An open fragment is popped first; otherwise, if
                    // allCheckedState is set, one press only toggles it off; a further press
                    // finishes the activity.
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    } else {
                        if (viewModel.allCheckedState.get()) {
                            viewModel.toggleAllChecked()
                        } else {
                            finish()
                        }
                    }
                }
            },
        )
    }

    private fun setUpTripEventBus() {
        // The filterByTrip lambda reads the trip field each time it is called, so it uses the
        // latest trip.
        lifecycleScope.launch {
            tripLogic.eventFlow
                .filterByTrip { trip }
                .collect { event ->
                    val deleted = event.kind == TripEvent.Kind.ADDED || event.kind == TripEvent.Kind.DELETED
                    // Events of kind ADDED or DELETED close the screen, and any other kind reloads
                    // the trip with the same id.
                    if (deleted) {
                        finish()
                    }
                    else {
                        viewModel.reloadTrip(tripId)
                    }
                }
        }

        // Collection pauses while the activity is below STARTED. Only titles whose tripId matches
        // this screen's are applied.
        lifecycleScope.launchWhenStarted {
            tripLogic.tripTitleFlow
                .filter { it.tripId == tripId }
                .collect {
                    binding.titleText.text = it.tripTitle
                    binding.appbarTitleText.text = it.tripTitle
                }
        }

    }

    /**
     * Does nothing, not even tracking, while the trip LiveData has no value yet.
     */
    fun openRecommendations() {
        viewModel.tripLiveDataView.value?.let { trip ->
            ChecklistRecommendationsFragment.open(this, trip)
            menuTracker.trackSearchOpened()
        }
    }

    /**
     * The item returned by the view model, not the argument, is highlighted, scrolled to and
     * returned, so the caller gets the stored version.
     */
    override suspend fun addItem(item: ChecklistItem): ChecklistItem {
        val newChecklist = viewModel
            .addRecommendation(ChecklistItemRow(item))

        viewModel.highlightChecklistItem(newChecklist)
        scrollToItem(newChecklist)

        return newChecklist
    }

    override fun onItemDetailRequest(item: ChecklistItemRow) {
        // The dialog title depends on the checked state, and itemActionListener then decides what
        // happens on selection.
        val titleResId = if (item.checked) R.string.checklist_recommendation_checked_popup_title else R.string.checklist_recommendation_unchecked_popup_title

        ChecklistDetailDialog.show(supportFragmentManager, item, titleResId)
            .listener = itemActionListener
    }

    override fun onItemMemoRequest(item: ChecklistItemRow) {
        // Opens the memo choice dialog with the row's memo and photos. Its first action opens the
        // editor and its second deletes the memo.
        val dialog = MemoDialogFragment.newInstance(item.memo, item.getPhotoModels())
        dialog.setListener(CompletionListener(item))
        dialog.show(supportFragmentManager, "MemoDialogFragment")
    }

    override fun onItemClicked(item: ChecklistAddItem) {
        // Opens the add-item fragment scoped to the row's category id and name.
        ChecklistAddItemFragment.open(this, tripId, item.categoryId, item.category.name)
    }

    fun scrollToItem(checklistItem: ChecklistItem) {
        val list = viewModel.checklistModels
        // Matches the row key against the item id; indexOfFirst gives -1 when no row matches, and
        // that -1 is passed on unchanged.
        val pos = list.indexOfFirst { it.key == checklistItem.id }
        scrollToPosition(pos)
    }

    fun scrollToPosition(position: Int) {
        // Collapses the app bar with animation before scrolling, so the list has the full height
        // for the target row.
        binding.appBar.setExpanded(false, true)
        ScrollHelper.scrollTo(binding.itemList, position)
    }

    /**
     * These service methods only forward to the view model and return what it returns.
     */
    override suspend fun addCategory(name: String, templateId: String?): ChecklistCategory {
        return viewModel.addCategory(name, templateId)
    }

    override suspend fun addChecklistItem(categoryId: String, item: ChecklistItem): ChecklistItem {
        return viewModel.addCandidateItem(categoryId, item)
    }

    override suspend fun addCustomChecklistItem(categoryId: String, name: String): ChecklistItem {
        return viewModel.addCustomItem(categoryId, name)
    }

    override fun onAddCategoryRequest() {
        ChecklistAddCategoryFragment.show(this, tripId)
    }

    override fun onCategorySelected(category: ChecklistCategoryRow) {
        // The rename dialog opens prefilled with the current category name, with its length capped
        // by a resource value.
        val dialog = InputTextDialog.newTextInstance(
            title = getString(R.string.checklist_rename_title),
            hint = getString(R.string.checklist_rename_description),
            description = category.name,
            maxLength = resources.getInteger(R.integer.checklist_name_limit),
        )
        // Only the entered text is used; the second callback argument is ignored.
        dialog.setOnOkCallback { description, list ->
            viewModel.updateCategoryName(category, description)
        }
        dialog.show(supportFragmentManager, "ChecklistRenameItem")
    }

    override fun onItemRenameRequest(item: ChecklistItemRow) {
        // The same rename dialog as for categories, prefilled with the item name and sharing the
        // dialog tag.
        val dialog = InputTextDialog.newTextInstance(
            title = getString(R.string.checklist_rename_title),
            hint = getString(R.string.checklist_rename_description),
            description = item.name,
            maxLength = resources.getInteger(R.integer.checklist_name_limit),
        )
        dialog.setOnOkCallback { description, list ->
            viewModel.updateItemName(item, description)
        }
        dialog.show(supportFragmentManager, "ChecklistRenameItem")
    }

    fun showEditMemo(item: ChecklistItemRow) {
        // The memo editor takes the current memo and photos, capped at memoLimit.
        val dialog = InputTextDialog.newTextImageInstance(
            title = getString(R.string.common_memo),
            hint = getString(R.string.checklist_rename_memo_description),
            description = item.memo,
            maxLength = memoLimit,
            attachments = item.getPhotoModels(),
        )
        dialog.setOnOkCallback { description, list ->
            if (item.checked) {
                viewModel.updateItemMemo(item, description, list)
            } else {
                viewModel.writeItemMemo(item, description, list)
            }
        }
        dialog.show(supportFragmentManager, "ChecklistMemo")
    }

    /**
     * Runs again on each non-null trip emission, each time replacing the click listeners and both
     * adapters.
     */
    private fun setUpViews(trip: Trip) {
        binding.showAllRecommendationsButton.setOnSingleClickListener {
            openRecommendations()
        }

        binding.editButton.setOnSingleClickListener {
            // editMode is read after the toggle, so the tracker and the navigation bar follow
            // the new state.
            viewModel.toggleAllChecked()
            if (viewModel.allCheckedState.get()) {
                menuTracker.trackMenuOpened()
                hideLnb()
            } else {
                menuTracker.trackMenuClosed()
                showLnb()
            }
        }
        // Handles the recommendation cards: a click opens the recommendation detail dialog, and
        // each bound card is reported to the tracker.
        val itemEventHandler = object : ItemEventHandler {
            override fun onItemClicked(itemModel: ChecklistItemRow) {
                showItemDetailDialog(itemModel)
                // The destination name is read from the view model's current trip and may be null.
                menuTracker.trackDestinationSelected(viewModel.tripLiveDataView.value?.destinationName, itemModel)
            }

            override fun onItemBound(itemModel: ChecklistItemRow) {
                menuTracker.trackItemSelected(itemModel)
            }
        }
        // Passing menuTracker here is the tracker's first use on this path, which is why trip must
        // be set before this method runs.
        checklistAdapter = ItemAdapter(
            ChecklistPresenter(viewModel, this, menuTracker),
        ).also {
            binding.itemList.adapter = it
        }

        // The card width comes from a dimension resource in pixels.
        recommendationAdapter = ItemAdapter2(
            resources.getDimensionPixelSize(R.dimen.menu_card_recommended_place_width),
            itemEventHandler,
        ).also {
            binding.recommendList.adapter = it
        }
    }

    fun showUserName(me: Me?) {
        // A null user leaves the name text unchanged.
        me?.let {
            binding.userNameText.text = me.name
        }
    }

    fun showTripHeader(trip: Trip) {
        val dateText: String?
        val dayCount = trip.dayCount

        // For example, dayCount 3 gives the format filled with 2 nights and 3 days, and 1 gives
        // the one-day string. Zero or less gives null, which clears the date text and hides the
        // dot.
        when {
            dayCount == 1 -> dateText = getString(R.string.common_one_day)
            trip.dayCount > 1 -> dateText = getString(R.string.trip_nights_days_format, trip.dayCount - 1, trip.dayCount)
            else -> dateText = null
        }
        with(trip.title) {
            binding.titleText.text = this
            binding.appbarTitleText.text = this
        }
        binding.dateText.text = dateText
        binding.expandedDotTextView.setVisible(dateText != null)
    }

    fun showItemDetailDialog(itemModel: ChecklistItemRow) {
        // Recommendation cards always use the same popup title and the recommendation listener.
        ChecklistDetailDialog
            .show(supportFragmentManager, itemModel, R.string.checklist_detail_popup_title)
            .listener = recommendationActionListener
    }

    /**
     * The list, or null, goes straight to the adapter.
     */
    fun showCategories(list: List<ChecklistRow>?) {
        checklistAdapter.submitList(list)
    }

    fun showRecommendations(list: List<ChecklistItemRow>?) {
        recommendationAdapter.submitList(list)
    }

    /**
     * Null errors are ignored; anything else goes to errorHandler.
     */
    fun showError(error: Throwable?) {
        error?.let {
            errorHandler(it)
        }
    }

    /**
     * Built fresh on each read from the current trip id and navigation args.
     */
    override val navigationState: TripNavigationState get() {
        return TripNavigationState(tripId, navigationArgs)
    }

    /**
     * Returns a string resource id, not a count.
     */
    override val code: Int get() {
        return R.string.checklist_title
    }

    /**
     * This screen always reports a visible state.
     */
    override fun getLnbState(): LnbState {
        return LnbState.VisibleState()
    }

    /**
     * The screen path string is formatted with this trip's id.
     */
    override val token: String get() {
        return getString(R.string.checklist_screen_path, tripId)
    }

    /**
     * Inner so it can reach the activity's dialogs, view model and tracker. It keeps the row
     * captured when the memo dialog opened.
     */
    private inner class CompletionListener(item: ChecklistItemRow) : MemoDialogFragment.CompletionListener {
        private val item: ChecklistItemRow = item

        override fun onFirstAction() {
            showEditMemo(item)
            menuTracker.trackMemoOpened()
        }

        override fun onSecondAction() {
            viewModel.deleteItemMemo(item)
            menuTracker.trackMemoClosed()
        }
    }
}
