/*
 * Shows the user's trips as a paged list and turns item taps, menu taps, long presses and the
 * create button into navigation, dialogs, deletions and tracking events. setUpViews connects the
 * adapter to the view model's paging data and watches its load states to drive the activity's
 * loading indicator, the empty-state view and error handling with retry. Events from tripLogic
 * only set a reload flag, which onResume consumes by refreshing the adapter. Title-change events
 * on the key-value bus instead patch the matching loaded item in place.
 */
package app.feature.trip

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.transition.TransitionManager
import app.adapter.LoadStateAdapter
import app.binding2.TripListBindingBase
import app.destination.dialog.ActionListener
import app.destination.dialog.DialogActionTracker
import app.destination.dialog.CreateDestinationDialog
import app.event.GenericEventBus
import app.ext.extractError
import app.extension.getForBackgroundLifecycle
import app.extension.setVisible
import app.extension2.isNetworkError
import app.extension2.safelyLaunch
import app.listener.DoneListener
import app.logic.TripLogic
import app.logic.TripTitleEventModel
import pageradapter.LazyFragmentPagerAdapter
import capture.ScrollHelper
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.view.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MyTripsFragment : BaseTripFragment<TripListBindingBase>(), LazyFragmentPagerAdapter.CachedFragment,
    DoneListener, TripItemListener {

    @Inject
    lateinit var tripLogic: TripLogic

    @Inject
    lateinit var keyValueEventBus: GenericEventBus

    private val tripsViewModel by viewModels<TripListViewModel>()

    private val adapter by lazy { TripListAdapter(this) }

    private val eventHandler by lazy { TripTrackingLogger(tracker) }

    private val actionListener: ActionListener by lazy { DialogActionTracker(tracker) }

    private val dialogController by lazy { CreateDestinationDialog(lifecycle) }

    /**
     * Set by the tripLogic event collector and cleared in onResume, so several events before one
     * resume lead to a single refresh.
     */
    private var needsReload: Boolean = false

    override fun onTripSelected(trip: Trip) {
        navigator.openTripHomeByTrip(trip.id)
        eventHandler.trackTripTapped(trip)
    }

    /**
     * Starting a delayed transition on the anchor's parent animates the layout change caused by
     * the selection flags toggled below.
     */
    override fun onTripMenuClicked(anchor: View, trip: Trip) {
        (anchor.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }

        adapter.snapshot().filterIsInstance<TripItem>()
            .forEach {
                // Selects only the tapped trip and deselects every other loaded item; for example,
                // with three items, tapping the second sets false, true, false.
                it.selectionState.set(it.trip.id == trip.id)
            }

        eventHandler.trackShareTrip(trip)
    }

    override fun onTripLongPressed(trip: Trip) {
        // The deletion runs only from the dialog callback, so it happens only after the user
        // confirms.
        tripLogic.showConfirmDialog(requireActivity(), trip) { deleteTrip(trip) }
        eventHandler.trackEditTrip(trip)
    }

    override fun onTripActionClicked(trip: Trip) {
        navigator.openTripSchedule(trip, trip.hasMember)
        eventHandler.trackDeleteTrip(trip)
    }

    override fun onCreateTripClicked() {
        showConfirmDialog()
        eventHandler.trackCreateTrip()
    }

    private fun showConfirmDialog() {
        dialogController.show(
            parentFragmentManager,
            onManualClick = {
                navigator.toCreateDestinations()
                actionListener.showManualEntry()
            },
            onRecommendationClick = {
                navigator.openTripRegionDefault()
                actionListener.showRecommendations()
            }
        )
    }

    private fun deleteTrip(trip: Trip) {
        // The job is registered through addJob and failures go to errorHandler; refresh runs only
        // after delete returns, so if delete throws, the list is not reloaded.
        addJob(lifecycleScope.launch(errorHandler) {
            tripLogic.delete(trip)
            adapter.refresh()
        })
    }

    override fun createBinding(): TripListBindingBase {
        return TripListBindingBase.inflate(layoutInflater)
    }

    override fun setUpViews() {
        // binds this fragment as the layout's listener variable
        binding.setVariable(31, this)

        // The footer adapter shows the paging load state below the trip rows.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(LoadStateAdapter())

        viewLifecycleOwner.lifecycleScope.launch {
            // Keying on the refresh state alone means append or prepend changes do not toggle the
            // activity's loading indicator.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .map { it.refresh is LoadState.Loading }
                .collect {
                    (requireActivity() as? BaseActivity)?.setLoadingVisible(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The empty view is decided only once a refresh has finished, so an empty list during
            // loading does not flash it.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect { loadState ->
                    binding.emptyState.root.setVisible(adapter.itemCount == 0)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Every load-state emission for which extractError returns a value is passed to
            // onError.
            adapter.loadStateFlow
                .map { it.extractError() }
                .filterNotNull()
                .collect(::onError)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            tripsViewModel.pagingDataFlow
                .collect { adapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            tripLogic.eventFlow
                .getForBackgroundLifecycle(viewLifecycleOwner.lifecycle.eventFlow)
                .collect {
                    needsReload = true
                }
        }

        viewLifecycleOwner.lifecycleScope.safelyLaunch {
            keyValueEventBus.flow
                .getForBackgroundLifecycle(viewLifecycleOwner.lifecycle.eventFlow)
                .filter { it.key == "tripTitleChange" }
                .collect { event ->
                    val (tripId: String, tripTitle: String) =
                        event.value as? TripTitleEventModel ?: return@collect
                    // Only items in the current snapshot are searched; if no loaded item has this
                    // id, nothing changes.
                    adapter.snapshot().items.filterIsInstance<TripItem>()
                        .firstOrNull { it.id == tripId }
                        ?.apply {
                            // trip update
                            trip = trip.copy(tripTitle = tripTitle)
                            title.set(tripTitle)
                        }
                }
        }
    }

    private fun onError(throwable: Throwable) {
        if (throwable.isNetworkError()) {
            // Network errors go through the retry helper with adapter.retry as the retry action;
            // all other errors go straight to errorHandler.
            retryWhenNetworkError.retry(
                throwable,
                retry = { adapter.retry() },
                errorHandler = errorHandler,
            )
        } else {
            errorHandler(throwable)
        }
    }

    override fun onResume() {
        super.onResume()
        if (needsReload) {
            // The flag is cleared before refreshing so the next resume does not reload again
            // unless a new event arrives.
            needsReload = false

            adapter.refresh()
        }
    }

    override fun onDone() {
        ScrollHelper.scrollToTop(binding.recyclerView)
    }
}
