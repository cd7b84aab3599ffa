/*
 * Shows the featured list in a RecyclerView under a toolbar, fed by FeaturedListViewModel and
 * drawn by FeaturedListAdapter. Setup creates the adapter with this activity as its item listener.
 * It then registers observers for errors, loading state and items, and only after that asks the
 * view model to load. Each list the view model publishes goes to the adapter. Item actions open
 * the item's target and are logged through FeaturedListTracker.
 */
package com.telretec.triple.feature.curation

import com.telretec.triple.R
import androidx.activity.viewModels
import app.binding2.RecyclerToolbarBinding
import app.di2.ResourceIds2
import app.extras.FinishClickListener
import com.telretec.triple.api.model.response.FeaturedItem

class FeaturedListActivity : FeaturedListBaseActivity<RecyclerToolbarBinding>(), FeaturedItemClickListener {

    private val viewModel by viewModels<FeaturedListViewModel>()

    /**
     * Lazy, so the tracker is built on the first callback and reads eventLogger then, not while
     * the activity is being constructed.
     */
    private val tracker: FeaturedListTracker by lazy { tracker(this) }

    override val code: Int
        get() = R.string.featuredListCode

    override fun onPreViewSetup() {
        val adapter = FeaturedListAdapter(this)

        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))

        viewModel.errorEvent.observe(this) { errorHandler(it) }
        viewModel.loadingEvent.observe(this) { setLoadingVisible(it) }

        viewModel.featuredItems.observe(this) { list ->
            submitItems(adapter, list)
        }

        viewModel.getFeaturedList()
    }

    override fun createViewBinding(): RecyclerToolbarBinding {
        return RecyclerToolbarBinding.inflate(layoutInflater)
    }

    override fun onItemClicked(item: FeaturedItem, position: Int) {
        tracker.trackItemClick(item, position)
    }

    /**
     * Navigation is resolved before the action is logged.
     */
    override fun onItemAction(item: FeaturedItem, position: Int) {
        navigator.resolve(item.target)
        tracker.trackItemAction(item, position)
    }

    override val token: String
        get() = getString(R.string.featuredListToken)

    private fun submitItems(adapter: FeaturedListAdapter, list: List<FeaturedItem>) {
        adapter.submitList(list)
    }

    companion object {
        private fun tracker(self: FeaturedListActivity): FeaturedListTracker {
            return FeaturedListTrackerImpl(self.eventLogger)
        }
    }

}
