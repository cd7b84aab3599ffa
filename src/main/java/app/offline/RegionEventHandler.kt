/*
 * Handles taps on the offline region list. Category rows toggle expansion through the view model.
 * Region rows start, stop or clear downloads through OfflineLogic, or open the package view
 * through Navigator. Each region action is logged with the label from
 * context.getString(item.type), the name and the id.
 */
package app.offline

import android.content.Context
import app.R
import app.checklist.viewmodel.OfflinePackageViewModel
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import app.logic.OfflineLogic
import tracking2.SectionTracker

class RegionEventHandler(
        private val context: Context,
        private val viewModel: OfflinePackageViewModel,
        private val offlineLogic: OfflineLogic,
        private val navigator: Navigator,
        private val eventLogger: SectionTracker
) : RegionEventListener {
    /**
     * Category rows only flip their expanded state in the view model, with no logging.
     */
    override fun onClick(item: RegionItem.CategorizedRegion) {
        viewModel.toggleExpanded(item)
    }

    /**
     * Acts only on downloaded items (DOWNLOADED or HAS_UPDATE): it opens the offline package view
     * for the region with false as the second argument and logs trackSectionViewed. Other states
     * do nothing.
     */
    override fun onDelete(item: RegionItem.RegionModel) {
        if (item.isDownloaded) {
            navigator.openOfflinePackageView(item.regionId, false)
            eventLogger.trackSectionViewed(context.getString(item.type), item.name, item.regionId)
        }
    }

    /**
     * Stops the region's download and logs trackSectionScrolled, whatever the current state is.
     */
    override fun onCancel(item: RegionItem.RegionModel) {
        offlineLogic.stopDownload(item.regionId)
        eventLogger.trackSectionScrolled(context.getString(item.type), item.name, item.regionId)
    }

    /**
     * The observable fields are read once, so the null checks and the startDownload call see the
     * same values.
     */
    override fun onDownload(item: RegionItem.RegionModel) {
        val downloadUrl = item.downloadUrl.get()
        val signature = item.signature.get()

        // Without a name, download URL or signature the tap is ignored, and no event is logged.
        if (item.name == null || downloadUrl == null || signature == null) {
            return
        }

        // CAN_DOWNLOAD is logged with trackSectionOpened; any other state, such as HAS_UPDATE, is
        // logged with trackSectionTapped before the download starts.
        if (item.downloadState.get() == DownloadState.CAN_DOWNLOAD) {
            // Log event
            eventLogger.trackSectionOpened(context.getString(item.type), item.name, item.regionId)
        } else {
            // Log event
            eventLogger.trackSectionTapped(context.getString(item.type), item.name, item.regionId)
        }
        // item.name is a val checked for null above, so the !! does not throw here.
        offlineLogic.startDownload(
                item.regionId,
                item.name!!,
                item.areaNames.get(),
                item.imageUrl.get(),
                downloadUrl,
                signature,
                item.remoteVersion
        )
    }

    /**
     * Builds a confirmation dialog that names the region; nothing is cleared unless its positive
     * button callback runs.
     */
    override fun onLongClick(item: RegionItem.RegionModel) {
        CommonAlertDialog(context)
                .setMessage(context.getString(R.string.request_remove_offline_package, item.name))
                .setPositiveButtonCallback(R.string.btn_ok) {
                    // Clearing and its trackSectionExpanded log happen only in the OK callback;
                    // the cancel button has a null callback and does nothing.
                    offlineLogic.clearOfflinePack(item.regionId)

                    // Log event
                    eventLogger.trackSectionExpanded(context.getString(item.type), item.name, item.regionId)
                }
                .setNegativeButtonCallback(R.string.btn_cancel, null)
                .create()
    }
}
