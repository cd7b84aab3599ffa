/*
 * Lists offline region packages from OfflinePackageViewModel in a RegionAdapter. onPreViewSetup
 * sets the toolbar's back action and the adapter; onViewReady attaches observers for the items,
 * image urls, errors and toasts and then asks the view model for all regions. Errors and toast
 * messages arrive as events whose content is read once with getContentOrNull.
 */
package com.telretec.triple.view

import android.content.Intent
import androidx.activity.viewModels
import analytics.AnalyticsHost
import app.binding2.ToolbarListBinding3
import app.checklist.viewmodel.OfflinePackageViewModel
import app.extension.showToast
import app.extras.ExtrasReader
import app.extras.FinishClickListener
import app.logic.GeotagLogic
import app.logic.NetworkLogic
import app.offline.RegionAdapter
import app.offline.RegionEventHandler
import com.telretec.triple.R
import javax.inject.Inject
import tracking2.SectionTrackerImpl

/**
 * Offline packages: recommended, downloaded and all regions (Navigator.openOfflinePackageList).
 *
 * Intent extra "preview": whether the list was opened for a preview.
 */
class OfflinePackageListActivity : OfflinePackageListBaseActivity<ToolbarListBinding3>(), AnalyticsHost {

    @Inject
    lateinit var geotagLogic: GeotagLogic

    @Inject
    lateinit var networkLogic: NetworkLogic

    private var preview = false

    private val offlineViewModel by viewModels<OfflinePackageViewModel>()

    private val regionAdapter by lazy {
        // offlineLogic, navigator and eventLogger are not declared here and come from the base
        // activity; the handler gets the view model and a section tracker over eventLogger.
        RegionAdapter(RegionEventHandler(this, offlineViewModel, offlineLogic, navigator, SectionTrackerImpl(eventLogger)))
    }

    override val token: String? get() = ViewConstants.defaultKey

    override val code: Int get() = R.string.offline_package_screen_code

    override fun readIntentExtras(intent: Intent) {
        preview = ExtrasReader.getBooleanExtraOrDefault(intent, "preview", false)
    }

    override fun createViewBinding(): ToolbarListBinding3 {
        return ToolbarListBinding3.inflate(layoutInflater)
    }

    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.recyclerView.adapter = regionAdapter
    }

    override fun onViewReady() {
        offlineViewModel.offlineItems.observe(this) { regionAdapter.submitList(it) }
        // The stored image urls are refreshed only while this is observed.
        offlineViewModel.imageUrlUpdated.observe(this) { }
        // Only events that still carry content reach errorHandler; a null content shows nothing.
        offlineViewModel.errorEventsLiveData.observe(this) { event -> event.getContentOrNull()?.let { errorHandler(it) } }
        // Toasts follow the same rule: an event without content shows no toast.
        offlineViewModel.toastMessage.observe(this) { event -> event.getContentOrNull()?.let { showToast(it) } }
        // Called after every observer is attached, so the loaded list and any error or toast are
        // received.
        offlineViewModel.loadAllRegions()
    }
}
