/*
 * A bottom slide-in dialog that lets the user pick one of a community's trips, or no trip, and
 * hands the choice back through onTripSelected. Arguments are read in restoreArguments, and
 * dialogCaller must be set before actionListener is first used, because the lazy listener reads
 * it. onBindComplete attaches the adapters, loads the category's geotags for communityId, and then
 * pages trips for those geotags. The current choice lives in selectedItem together with row 0 of
 * selectedTripAdapter, and the selection button reports that choice, fires analytics and dismisses
 * the dialog.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import app.adapter.LoadStateAdapter
import app.animation.ViewAnimator
import app.binding2.ListLayoutBinding2
import androidx.core.os.bundleOf
import app.di2.DimenRes
import app.di2.DrawableResources
import com.telretec.triple.R.string as ResourceIds2
import app.ext.defaultPageSize
import app.ext.extractError
import app.ext.getNullableString
import app.extras.ExtrasReader
import app.ext.getSerializableOr
import app.logic.AnalyticsTracker
import app.logic.TripLogic
import logic.TripPlanLogic
import app.feature.trip.TripPagingSource
import app.remote.CategoryRepository
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.view.setOnSingleClickListener
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SelectTripForCommunityDialogFragment : SlideDialogFragment<ListLayoutBinding2>(), BaseDialogFragment.DialogCallbacksListener, ItemActionListener, DialogCallback {

    /**
     * Each caller carries the string resource ids used by the analytics listener; REPLY_DETAIL
     * reuses the post-detail action ids and differs only in its screen category.
     */
    enum class CallerType(val screenCategoryId: Int, val selectionClearActionId: Int, val selectionActionId: Int, val completeActionId: Int) {
        POST_FORM(ResourceIds2.screen_category_post_form, ResourceIds2.action_post_form_selection_clear, ResourceIds2.action_post_form_selection, ResourceIds2.action_post_form_complete),
        POST_DETAIL(ResourceIds2.screen_category_post_detail, ResourceIds2.action_post_detail_selection_clear, ResourceIds2.action_post_detail_selection, ResourceIds2.action_post_detail_complete),
        REPLY_DETAIL(ResourceIds2.screen_category_reply_detail, ResourceIds2.action_post_detail_selection_clear, ResourceIds2.action_post_detail_selection, ResourceIds2.action_post_detail_complete)
    }

    @Inject lateinit var tripPlanLogic: TripPlanLogic

    @Inject lateinit var communityRepository: CategoryRepository

    @Inject lateinit var analytics: AnalyticsTracker

    @Inject lateinit var tripLogic: TripLogic

    /**
     * Preselected trip id from the arguments; it is matched against each trip row as it binds, and
     * null means the "no trip" row starts selected.
     */
    private var tripId: String? = null

    /**
     * Set only in restoreArguments; reading it earlier, including through actionListener, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dialogCaller: CallerType

    /**
     * The chosen trip row, or null when "no trip" is chosen; complete passes the choice on.
     */
    private var selectedItem: ScheduleItem.TripItem? = null

    var onTripSelected: ((trip: Trip?) -> Unit)? = null

    // Item 0 is the "no trip" option, selected while no trip is chosen
    private val selectedTripAdapter = PlanAdapter(this).apply {
        add(PlanAdapter.PlanItem())
    }

    private val tripListAdapter = TripItemAdapter(this)

    /**
     * Lazy because dialogCaller is not known when the fragment is constructed.
     */
    private val actionListener: TripSelectionActionListener by lazy {
        createActionListener()
    }

    /**
     * Replaced in restoreArguments by a required argument before the category is fetched.
     */
    private var communityId: String = ""

    // No injecting base stands for this dialog: its members come from the fragment component (SelectTripForCommunityComponent), as the others' bases do.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as SelectTripForCommunityComponent).inject(this)
    }

    override fun getContentMargin(): Int {
        return resources.getDimensionPixelSize(DimenRes.dialog_content_margin)
    }

    /**
     * Clears the "no trip" row and moves the checked state to the tapped row. Tapping the already
     * selected row keeps it selected but still reports a selection to analytics.
     */
    override fun onItemAdded(item: ScheduleItem.TripItem) {
        selectedTripAdapter.getItem(0)?.selectedState?.set(false)
        if (item != selectedItem) {
            selectedItem?.selectedState?.set(false)
            item.selectedState.set(true)
            selectedItem = item
        }

        if (binding.selectionButton.visibility != View.VISIBLE) {
            ViewAnimator.slideIn(binding.selectionButton)
        }

        actionListener.onSelection()
    }

    override fun onItemBound(item: ScheduleItem.TripItem) {
    }

    /**
     * Reverses onItemAdded: the "no trip" row becomes checked and any trip row is unchecked.
     */
    override fun onSelectionCleared() {
        selectedTripAdapter.getItem(0)?.selectedState?.set(true)
        selectedItem?.selectedState?.set(false)
        selectedItem = null

        if (binding.selectionButton.visibility != View.VISIBLE) {
            ViewAnimator.slideIn(binding.selectionButton)
        }

        actionListener.onSelectionClear()
    }

    /**
     * The fixed "no trip" row sits above the paged trips and their load-state footer in a single
     * list.
     */
    private fun setUpAdapters() {
        val tripListWithFooter = tripListAdapter.withLoadStateFooter(LoadStateAdapter())

        binding.recyclerView.adapter = ConcatAdapter(selectedTripAdapter, tripListWithFooter)

        // With a preset tripId, the selection is instead restored in onTripItemBound once the
        // matching row binds.
        if (tripId == null) {
            selectedTripAdapter.getItem(0)?.selectedState?.set(true)
        }
    }

    /**
     * Page size and initial load use the shared default, and the next page is fetched when the
     * user scrolls within four items of the end.
     */
    private fun showTripList(geotags: List<NamedGeotag>) {
        val tripFlow = Pager(
            config = PagingConfig(
                pageSize = PagingConfig.defaultPageSize,
                prefetchDistance = 4,
                initialLoadSize = PagingConfig.defaultPageSize
            ),
            pagingSourceFactory = { buildTripResult(geotags) }
        ).flow
        val toTripItems = generateSelectTripItemMapper(::onTripItemBound)
        // cachedIn keeps loaded pages in the fragment's scope, so a new collection reuses them
        // instead of reloading.
        val tripItems = tripFlow
            .map { toTripItems(it) }
            .cachedIn(lifecycleScope)

        viewLifecycleOwner.lifecycleScope.launch {
            tripItems.collect { tripListAdapter.submitData(it) }
        }

        // Every load state that carries an error, in refresh or append, goes to errorHandler.
        viewLifecycleOwner.lifecycleScope.launch {
            tripListAdapter.loadStateFlow
                .map { it.extractError() }
                .filterNotNull()
                .collect { errorHandler(it) }
        }

        // Shows the loading indicator while the list refreshes
        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes in refresh state pass, so appending pages does not toggle the loading
            // view.
            tripListAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .map { it.refresh is LoadState.Loading }
                .collect { showLoadingView(it) }
        }
    }

    /**
     * Paging calls this factory for every new generation and needs a fresh source each time.
     */
    private fun buildTripResult(geotags: List<NamedGeotag>): TripPagingSource {
        return TripPagingSource(tripLogic, geotags)
    }

    /**
     * Restores the preselection without notifying analytics, because it is not a user action.
     */
    private fun onTripItemBound(item: ScheduleItem.TripItem) {
        if (item.trip.id == tripId) {
            item.selectedState.set(true)
            selectedItem = item
        }
    }

    private fun onSelectionButtonClicked(view: View) {
        complete()
    }

    /**
     * The callback runs before dismissal. A null trip means the user chose "no trip" or made no
     * selection.
     */
    private fun complete() {
        selectedItem ?.let {
            onTripSelected ?.invoke(it.trip)
        } ?: onTripSelected?.invoke(null)

        this.actionListener.onComplete()

        dismissSafely()
    }

    private fun createActionListener(): TripSelectionActionListener {
        return TripSelectionAnalyticsListener(analytics, dialogCaller)
    }
    override fun createBinding(parent: ViewGroup?): ListLayoutBinding2 {
        return ListLayoutBinding2.inflate(layoutInflater, parent, false)
    }

    override fun onPrepareView() {
        binding.selectionButton.setOnSingleClickListener { onSelectionButtonClicked(it) }
    }

    /**
     * The adapters are attached before the network call, so the "no trip" row shows at once. A
     * failure in getCategoryInfo goes to errorHandler and the trip list is never built.
     */
    override fun onBindComplete() {
        setUpAdapters()

        lifecycleScope.launch(errorHandler) {
            val category = communityRepository.getCategoryInfo(communityId, null)
            showTripList(category.geotags)
        }
    }

    /**
     * Shows the dialog under a fixed fragment tag.
     */
    fun show(supportFragmentManager: FragmentManager) {
        showDialogOnce(supportFragmentManager, "SelectTripForCommunityDialogFragment" )
    }

    fun getLayoutId(): Int {
        return DrawableResources.select_trip_for_community_dialog
    }

    /**
     * A missing caller falls back to POST_DETAIL, and a missing tripId leaves no trip preselected.
     */
    override fun restoreArguments(bundle: Bundle?) {
        this.communityId = ExtrasReader.getRequiredString(bundle, "communityId")

        this.tripId = bundle.getNullableString("tripId")

        this.dialogCaller = bundle.getSerializableOr("caller", CallerType.POST_DETAIL)
    }

    override fun getEdge(): Edge {
        return Edge.BOTTOM
    }


    companion object {

        /**
         * The keys must match those read in restoreArguments. CallerType is an enum, so it is
         * Serializable and can go into the bundle.
         */
        fun newInstance(communityId: String, tripId: String?, dialogCaller: CallerType): SelectTripForCommunityDialogFragment {
            val fragment = SelectTripForCommunityDialogFragment()
            fragment.arguments = bundleOf(
                "communityId" to communityId,
                "tripId" to tripId,
                "caller" to dialogCaller
            )
            return fragment
        }
    }
}
