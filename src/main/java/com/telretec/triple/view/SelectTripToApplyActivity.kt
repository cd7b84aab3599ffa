/*
 * An activity that shows a paged list of trips for a set of geotags and returns the chosen trip to
 * its caller. SelectTripContract builds the launching intent with the geotags and turns the result
 * back into a TripWrapper. onPreViewSetup attaches the paged list with a load-state footer and
 * starts observing the view model, while onViewReady wires the toolbar and buttons. A trip is
 * returned either from the current selection via the complete button or from the result of the
 * trip-creation screen, and both paths end in finishWithTrip.
 */
package com.telretec.triple.view

import analytics.AnalyticsHost
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.animation.ViewAnimator
import app.view.setOnSingleClickListener
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import app.binding2.ListScreenBinding
import app.ext.extractError
import app.ext.getSerializable
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.extras.FinishClickListener
import app.adapter.LoadStateAdapter
import resources.ResourceIds
import app.trip.model.GeotagListInput
import app.trip.model.TripWrapper
import app.analytics.events.TripEventTracker
import lounge.CardItemDelegate
import app.extension2.isNetworkError
import app.extension2.toArrayList
import feature.lounge.viewmodel.SelectTripToApplyViewModel

class SelectTripToApplyActivity : SelectTripToApplyActivityBase<ListScreenBinding>(), AnalyticsHost {

    /**
     * Yields a wrapper only for RESULT_OK with a non-null intent; a cancelled screen or a missing
     * intent gives null.
     */
    class SelectTripContract : ActivityResultContract<GeotagListInput, TripWrapper?>() {
        override fun createIntent(context: Context, input: GeotagListInput): Intent {
            return Intent(context, SelectTripToApplyActivity::class.java)
                .putExtra("geotags", input.geotags.toArrayList())
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?,
        ): TripWrapper? {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                // The "trip" key must match the extra written by finishWithTrip.
                val trip = intent.getSerializable<Trip>("trip")
                return TripWrapper(trip)
            }
            return null
        }
    }

    private val viewModel by viewModels<SelectTripToApplyViewModel>()

    /**
     * Set only in readIntentExtras; reading the adapter or tapping create-trip before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var geotags: List<NamedGeotag>

    /**
     * Lazy, so it is built from the geotags only on first use, after they have been read.
     */
    private val adapter by lazy { createAdapter() }

    /**
     * Serves as the RecyclerView adapter and is the source of load states, paging data and
     * retries.
     */
    val presenter by lazy { createPresenter() }

    private fun createPresenter(): CardItemDelegate {
        return CardItemDelegate(viewModel)
    }

    private fun createAdapter(): TripEventTracker {
        return TripEventTracker(geotags, eventLogger)
    }

    override fun readIntentExtras(intent: Intent) {
        geotags = intent.getSerializable<ArrayList<NamedGeotag>>("geotags")
    }

    override fun createViewBinding(): ListScreenBinding {
        return ListScreenBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        binding.completeButton.setOnSingleClickListener {
            onCompleteClicked(it)
        }
        binding.createTripButton.setOnSingleClickListener {
            onCreateTripClicked(it)
        }
    }

    override fun onPreViewSetup() {
        binding.recyclerView.adapter = presenter.withLoadStateFooter(LoadStateAdapter())

        setUpViewModel()
    }

    private fun finishWithTrip(trip: Trip) {
        setResult(Activity.RESULT_OK, Intent().putExtra("trip", trip))
        finish()
    }

    /**
     * finish() only schedules teardown, so the adapter call below still runs after the result is
     * set.
     */
    private fun onTripSelected(trip: Trip) {
        finishWithTrip(trip)
        adapter.onTripDeleted(trip.id)
    }

    private fun onCompleteClicked(view: View) {
        viewModel.getSelectedItem()?.trip?.let {
            onTripSelected(it)
        }
    }

    private fun onCreateTripClicked(view: View) {
        navigator.openTripScheduleGeotags(geotags)

        // With no selection, an empty id is passed in place of null.
        adapter.onTripSaved(viewModel.getSelectedItem()?.trip?.id ?: "")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only request code 121 is handled; any other result is left to super.
            121 -> {
                onScheduleGeotagSelect(resultCode, data)
            }
        }
    }

    private fun onScheduleGeotagSelect(
        resultCode: Int,
        data: Intent?,
    ) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The trip from the creation screen is returned unchanged to this screen's caller.
            val trip = data.getSerializableExtra("trip") as Trip
            finishWithTrip(trip)
        }
    }

    private fun setUpViewModel() {
        viewModel.errorEvent.observe(lifecycleOwner) { throwable ->
            errorHandler(throwable)
        }

        viewModel.hasSelection.observe(lifecycleOwner) { isEnabled ->
            updateCompleteButton(isEnabled)
        }

        lifecycleScope.launch {
            // Keyed on refresh alone, so append or prepend changes don't re-emit; the loading view
            // shows only while a refresh is Loading.
            presenter.loadStateFlow
                .distinctUntilChangedBy { item ->
                    item.refresh
                }
                .map { it.refresh is LoadState.Loading }
                .collect {
                    setLoadingVisible(it)
                }
        }

        lifecycleScope.launch {
            // Every load-state emission is checked, and null results are dropped, so only real
            // errors reach handleError.
            presenter.loadStateFlow
                .map { it.extractError() }
                .filterNotNull()
                .collect {
                    handleError(it)
                }
        }

        lifecycleScope.launch {
            // Each new PagingData replaces the list; lifecycleScope cancels this collection when
            // the activity is destroyed.
            viewModel.pagingDataFlow.collect {
                presenter.submitData(it)
            }
        }
    }

    private fun handleError(e: Throwable) {
        // Network errors go to the retry helper with retryLoad as its action, and any other error
        // goes straight to errorHandler.
        if (e.isNetworkError()) {
            retryWhenNetworkError.retry(e, { retryLoad() }, errorHandler)
        } else {
            errorHandler(e)
        }
    }

    private fun retryLoad() {
        // Re-runs only the failed page loads and keeps the pages already loaded.
        presenter.retry()
    }

    override val code: Int
        get() = ResourceIds.selectTripToApplyCode

    private fun updateCompleteButton(isEnabled: Boolean) {
        // The button animates only when its visibility would actually change, so repeated values
        // don't replay the slide.
        when {
            isEnabled -> {
                if (binding.completeButton.visibility != View.VISIBLE) {
                    ViewAnimator.slideIn(binding.completeButton)
                }
            }

            else -> {
                if (binding.completeButton.visibility == View.VISIBLE) {
                    ViewAnimator.slideOutToBottom(binding.completeButton)
                }
            }
        }
    }

    override val token: String get() {
        return getString(ResourceIds.selectTripToApplyToken)
    }
}
