/*
 * Drives a card that downloads a region's offline pack and shows its progress. Pack states come
 * from two sources: the data source's state flow and the interactor's download events. Both are
 * mapped onto a four-value display status, and the button label and progress and update flags are
 * derived from it for data binding. On first bind, two coroutines start in the external scope: one
 * listens for events for this region, and the other loads the pack, stores it and follows its
 * state by signature. Clicks act on the current display status, and a start request does nothing
 * until the pack is stored.
 */
package app.syvonia

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import res.R
import app.entity.OfflinePackEntity
import app.event3.RegionStatusEvent
import app.ext.packSignature
import app.extension2.safelyLaunch
import app.extension2.typicalLaunch
import card.tracking.CardTrackingHost
import cards.injection.CardVisitor
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.OfflinePack
import com.telretec.triple.api.model.response.card.FenvoRia
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.logging.Logger

class FenvoRiaOffline(card: FenvoRia) : BaseFenvoRia(card) {
    @Inject override lateinit var eventLogger: EventLogger

    @Inject lateinit var context: Context

    @Inject lateinit var externalScope: CoroutineScope

    @Inject lateinit var dataSource: OfflineDataSource

    @Inject lateinit var interactor: OfflineInteractor

    override val layoutId: Int
        get() = R.layout.item_region_card_offline

    val titleText: ObservableField<String> = ObservableField(card.body.title?.text)
    val headline: ObservableField<String> = ObservableField(card.body.title?.headline)

     val description = ObservableField(card.body.description?.text)

     /**
      * Starts as DOWNLOAD, but buttonLabel stays null and the flags stay false until updateFlags
      * first runs.
      */
     val downloadStatus: ObservableField<DownloadStatus> = ObservableField(DownloadStatus.DOWNLOAD)
     val buttonLabel = ObservableField<String>()
     val downloading = ObservableBoolean()
     val needUpdate = ObservableBoolean()
     val loading = ObservableBoolean(false)

     /**
      * Null until onFirstBind has loaded the pack, and startDownload silently does nothing while
      * it is null.
      */
     private var offlinePack: OfflinePack? = null

    override fun onFirstBind() {
        // Observe download events
        externalScope.safelyLaunch {
            interactor.observeDownloadEvents()
                .collect { event ->
                    if (event.regionId == dataSource.regionId) {
                        applyDownloadState(event.status)
                    }
                }
        }

        // Initialize offline pack

        externalScope.typicalLaunch(
            start = { loading.set(true) },
            block = {
                val pack = dataSource.loadOfflinePack()
                offlinePack = pack

                dataSource.getPackStateFlow(pack.packSignature)
                    .catch {
                        // On a failing state flow, the card falls back to the plain download state
                        // and logs the error instead of letting it propagate.
                        applyDownloadState(OfflinePackEntity.DownloadStatus.NEED_DOWNLOAD)
                        Logger.e(it)
                    }
                    .collect { status ->
                        loading.set(false)
                        applyDownloadState(status)
                    }
            },
            end = { loading.set(false) }
        )
    }

    /**
     * Maps entity states to display states: COMPLETE becomes PREVIEW, and NEED_DOWNLOAD,
     * STOP_DOWNLOAD and any other state become DOWNLOAD. Both collectors call this, so the latest
     * emission from either one wins.
     */
    private fun applyDownloadState(status: OfflinePackEntity.DownloadStatus) {
        when (status) {
            OfflinePackEntity.DownloadStatus.DOWNLOADING -> downloadStatus.set(DownloadStatus.DOWNLOADING)
            OfflinePackEntity.DownloadStatus.COMPLETE -> downloadStatus.set(DownloadStatus.PREVIEW)
            OfflinePackEntity.DownloadStatus.NEED_UPDATE -> downloadStatus.set(DownloadStatus.NEED_UPDATE)
            OfflinePackEntity.DownloadStatus.NEED_DOWNLOAD,
            OfflinePackEntity.DownloadStatus.STOP_DOWNLOAD -> downloadStatus.set(DownloadStatus.DOWNLOAD)

            else -> downloadStatus.set(DownloadStatus.DOWNLOAD)
        }
        updateFlags()
    }

    /**
     * The flags are read back from downloadStatus, so this must run after every status change. For
     * example, NEED_UPDATE sets needUpdate to true, downloading to false and the label to the
     * update text.
     */
    private fun updateFlags() {
        needUpdate.set(downloadStatus.get() == DownloadStatus.NEED_UPDATE)
        downloading.set(downloadStatus.get() == DownloadStatus.DOWNLOADING)
        buttonLabel.set(resolveButtonText(downloadStatus))
    }

    /**
     * A null status falls to the else branch and gets the plain download label.
     */
    private fun resolveButtonText(downloadStatus: ObservableField<DownloadStatus>): String = when (downloadStatus.get()) {
        DownloadStatus.DOWNLOADING -> context.getString(R.string.region_card_download_progress)
        DownloadStatus.PREVIEW -> context.getString(R.string.region_card_download_preview)
        DownloadStatus.DOWNLOAD -> context.getString(R.string.region_card_download)
        DownloadStatus.NEED_UPDATE -> context.getString(R.string.region_card_download_update)
        else -> context.getString(R.string.region_card_download)
    }

    /**
     * The geotag is loaded inside the coroutine, so the interactor's start call happens after this
     * method has already returned.
     */
    private fun startDownload() {
        offlinePack?.let {
            externalScope.launch {
                interactor.startDownload(it, dataSource.loadGeotag())
            }
        }
    }

    /**
     * DOWNLOADING pauses the download. PREVIEW stops it and logs a preview. NEED_UPDATE requests a
     * start and logs an update. For DOWNLOAD, resumeDownload is called right after the start
     * coroutine is launched, possibly before interactor.startDownload has run.
     */
    private fun onDownloadClicked() {
        when (downloadStatus.get()) {
            DownloadStatus.DOWNLOADING -> {
                interactor.pauseDownload()
            }

            DownloadStatus.PREVIEW -> {
                interactor.stopDownload()
                eventLogger.logPreview(this)
            }

            DownloadStatus.DOWNLOAD -> {
                startDownload()
                eventLogger.logDownload(this)
                interactor.resumeDownload()
            }

            DownloadStatus.NEED_UPDATE -> {
                startDownload()
                eventLogger.logUpdate(this)
            }

            null -> {}
        }
    }

    /**
     * Stops without checking the status. The display changes only when a new state or event
     * arrives.
     */
    fun onStopClick() {
        interactor.stopDownload()
    }

    fun onDownloadClick() {
        onDownloadClicked()
    }

    /**
     * Double dispatch: the visitor receives this card through its offline-specific entry.
     */
    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitOffline(this)
    }

    enum class DownloadStatus {
        DOWNLOAD,
        NEED_UPDATE,
        DOWNLOADING,
        PREVIEW
    }

    /**
     * regionId is used to filter interactor events, and getPackStateFlow is called with the
     * signature of the loaded pack.
     */
    interface OfflineDataSource {
        val regionId: String?
        suspend fun loadOfflinePack(): OfflinePack
        suspend fun loadGeotag(): Geotag

        fun getPackStateFlow(signature: String?): Flow<OfflinePackEntity.DownloadStatus>
    }

    interface OfflineInteractor {
        fun startDownload(offlinePack: OfflinePack, region: Geotag)
        fun stopDownload()
        fun pauseDownload()
        fun resumeDownload()
        fun observeDownloadEvents(): Flow<RegionStatusEvent>
    }

    interface EventLogger : CardTrackingHost {
        fun logUpdate(card: BaseFenvoRia)
        fun logPreview(card: BaseFenvoRia)
        fun logDownload(card: BaseFenvoRia)
    }
}
