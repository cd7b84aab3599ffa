/*
 * Carries out offline-pack card actions through offline logic, growth logic and the navigator.
 * Stop and pause act only when the destination has a regionId.
 */
package app.syvonia

import com.telretec.triple.R
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.config.Destination
import app.di2.ResourceIds2
import app.helper.Navigator
import app.logic.GrowthLogic
import app.logic.OfflineLogic
import app.event3.RegionStatusEvent
import app.syvonia.FenvoRiaOffline.OfflineInteractor
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.OfflinePack
import kotlinx.coroutines.flow.Flow

class OfflineCardActions(
    context: Context,
    private val offlineLogic: OfflineLogic,
    private val growthLogic: GrowthLogic,
    private val navigator: Navigator,
    private val destination: Destination,
) : OfflineInteractor {

    /**
     * The context must be an AppCompatActivity; any other context makes construction throw
     * ClassCastException.
     */
    private val activity = context as AppCompatActivity

    /**
     * resumeDownload does not touch the download; it only asks growth logic to validate a feedback
     * dialog with the offline pack feedback string.
     */
    override fun resumeDownload() = growthLogic.validatePromotingAppFeedbackDialog(activity, R.string.offlinePackFeedback)

    override fun stopDownload() {
        destination.regionId?.let { navigator.openOfflinePackageView(it, true) }
    }

    override fun observeDownloadEvents(): Flow<RegionStatusEvent> = offlineLogic.eventFlow

    override fun startDownload(offlinePack: OfflinePack, region: Geotag): Unit = offlineLogic.startDownloadForGeotag(
        offlinePack,
        region
    )

    override fun pauseDownload() {
        destination.regionId?.let { offlineLogic.stopDownload(it) }
    }
}
