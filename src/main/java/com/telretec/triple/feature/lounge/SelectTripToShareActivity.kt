/*
 * Shows a paged list of trips and routes the chosen trip into creating, editing or viewing an
 * itinerary. The view model's paging flow is submitted to the adapter, and the adapter's load
 * states drive the loading indicator and error handling. Tapping an item asks the view model to
 * check that trip, and its registrationResult decides where to navigate. On restart, statuses are
 * reloaded for the trips already in the adapter, and each loaded item's statusInfo is updated in
 * place.
 */
package com.telretec.triple.feature.lounge

import com.telretec.triple.R
import app.feature.image.CommonAlertDialog
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.telretec.triple.api.model.response.ItineraryStatus
import app.binding2.AppBarRecyclerBinding
import app.dialog.TripDialogs
import app.ext.extractError
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.extras.FinishClickListener
import app.adapter.LoadStateAdapter
import app.extension2.isNetworkError
import app.di2.ResourceIds2
import analytics.AnalyticsHost
import app.spot.ResourceText
import app.analytics.events.TripScreenListener
import app.analytics.events.TripScreenTracker
import app.feature.item.TripItemViewModel
import lounge.SpecialItemDelegate
import lounge.SpecialItemHandler
import feature.lounge.viewmodel.SelectTripToShareViewModel

class SelectTripToShareActivity : BaseSelectTripToShareActivity<AppBarRecyclerBinding>(), AnalyticsHost, SpecialItemHandler {

    private val viewModel: SelectTripToShareViewModel by viewModels()
    /**
     * Lazy, so eventLogger is read only when the first tracking call happens.
     */
    private val tripScreenTracker: TripScreenListener by lazy { TripScreenTracker(eventLogger) }
    private val adapter by lazy { SpecialItemDelegate(this) }

    override fun readIntentExtras(intent: Intent) {
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
    }

    override fun onPreViewSetup() {
        viewModel.run {
            errorEvent.observe(this@SelectTripToShareActivity) { errorHandler(it) }
            loadingEvent.observe(this@SelectTripToShareActivity) { setLoadingVisible(it) }
            errorEvents.observe(this@SelectTripToShareActivity) { e -> bindHeaderText(e) }
            minPoiCount.observe(this@SelectTripToShareActivity) { minPoiCount ->
                showMessageDialog(minPoiCount)
            }
            draftItinerary.observe(this@SelectTripToShareActivity) { itinerary ->
                navigator.toItineraryEditor(itinerary.id.id, false)
            }
            // A null status means the trip has no itinerary yet, so one is created and the
            // trip-opened event is logged. PUBLISHED asks the user whether to edit or view it, and
            // any other status opens the editor directly.
            registrationResult.observe(this@SelectTripToShareActivity) { (trip, statusInfo) ->
                if (statusInfo?.status == null) {
                    createItinerary(trip)
                    tripScreenTracker.onTripOpened(trip)
                } else if (statusInfo.status == ItineraryStatus.PUBLISHED) {
                    confirmAndProceed(statusInfo.id.id)
                } else {
                    navigator.toItineraryEditor(statusInfo.id.id)
                }
            }
            itineraryStatuses.observe(this@SelectTripToShareActivity) { statuses ->
                if (statuses.isNotEmpty()) {
                    adapter.snapshot().items.forEach { item ->
                        item.statusInfo.set(statuses.firstOrNull { it.tripId == item.trip.id })
                    }
                }
            }
        }

        // The footer adapter shows the append load state below the trip rows.
        binding.list.adapter = adapter.withLoadStateFooter(LoadStateAdapter())

        lifecycleScope.launch {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .map { it.refresh is LoadState.Loading }
                .collect { isLoading ->
                    setLoadingVisible(isLoading)
                }
        }

        lifecycleScope.launch {
            // Every emitted load state that extractError turns into a non-null error reaches
            // handleError, including append failures.
            adapter.loadStateFlow.map { it.extractError() }.filterNotNull().collect { e ->
                handleError(e)
            }
        }

        lifecycleScope.launch {
            viewModel.pagingDataFlow.collect { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    override fun onSpecialItemClick(item: TripItemViewModel) {
        // Passes the item's cached status, which may be null; the outcome comes back through
        // registrationResult.
        viewModel.checkTripStatus(item.trip, item.statusInfo.get())
    }

    override fun createViewBinding(): AppBarRecyclerBinding {
        return AppBarRecyclerBinding.inflate(layoutInflater)
    }

    override val code: Int
        get() = R.string.selectTripToShareTitle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only this request code with RESULT_OK closes the screen; any other code or result
            // keeps it open.
            222 ->
                if (resultCode == RESULT_OK) {
                    finish()
                }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Asks for statuses of just the trips currently in the adapter snapshot; the results
        // arrive through itineraryStatuses.
        viewModel.refreshStatuses(adapter.snapshot().items.map { it.trip.id })
    }

    override val token: String
        get() = getString(R.string.selectTripToShareScreenName)

    private fun handleError(e: Throwable) {
        if (e.isNetworkError()) {
            // Network errors go through the retry helper, with adapter.retry() as the retry action
            // and errorHandler as the fallback.
            retryWhenNetworkError.retry(e, { adapter.retry() }, errorHandler)
        } else {
            errorHandler(e)
        }
    }

    /**
     * Edit and view each navigate and then log an event, while cancel only logs an event.
     */
    private fun confirmAndProceed(id: String) {
        TripDialogs.showEditOrViewDialog(
                this,
                editCallback = { onEditConfirmed(id) },
                viewCallback = { onViewConfirmed(id) },
                cancelCallback = { onCancelConfirmed() }
        )
    }

    private fun onEditConfirmed(id: String) {
        navigator.toItineraryEditor(id)
        tripScreenTracker.onEditClick()
    }

    private fun onViewConfirmed(id: String) {
        navigator.toItineraryDetail(id)
        tripScreenTracker.onCreateClick()
    }

    private fun onCancelConfirmed() {
        tripScreenTracker.onDeleteClick()
    }

    private fun bindHeaderText(e: ResourceText) {
        // The ResourceText supplies both the string resource and its single format argument.
        binding.subtitle.text = getString(e.resId, e.formatArg)
    }

    private fun showMessageDialog(minPoiCount: Int?) {
        // minPoiCount is passed through as the format argument even when it is null.
        val message = getString(R.string.minPoiCountMessage, minPoiCount)
        CommonAlertDialog(this)
                .setMessage(message)
                .setPositiveButtonCallback(R.string.confirm)
                .setCancelable(false)
                .create()
    }
}
