/*
 * Manages downloadable offline region packs: it records each pack as an OfflinePackEntity, has the
 * system DownloadManager fetch a zip archive, unpacks it into the region's offline directory, and
 * publishes status changes on RegionStatusEventBus. startDownload stores the entity, clears old
 * files and enqueues the request, and the broadcast receiver later matches the finished download
 * back to its region through downloadIds and extracts it on an IO coroutine. Failures at either
 * stage go through showToastAndClear, which deletes the row and files and reports NEED_DOWNLOAD.
 * The injected lateinit fields must be set before any public method runs, since every path reaches
 * the repository or the event bus.
 */
package app.logic

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.content.ContextCompat
import api.OfflinePackService
import app.extension2.safelyLaunch as safelyLaunch2
import app.di2.ResourceIds2
import app.entity.OfflinePackEntity
import app.error5.MessageOrCauseException
import app.event.RegionStatusEventBus
import app.event3.RegionStatusEvent
import app.ext.packSignature
import app.foreground.CurrentActivityProvider
import app.growth.AppDataStore
import app.logging.Logger
import app.persistence.OfflinePackRepository
import app.util.FileUtils
import com.telretec.triple.api.model.response.Geotag
import com.telretec.triple.api.model.response.OfflinePack
import com.telretec.triple.util.AppStorageHelper
import com.telretec.triple.util.ToastHelper.showToast
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.zip.ZipFile
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class OfflineLogic(
    private val context: Context,
    private val applicationScope: CoroutineScope,
) {
    /*
    Lateinit Fields
     */
    @Inject
    lateinit var offlineEventBus: RegionStatusEventBus

    @Inject
    lateinit var offlinePackRepository: OfflinePackRepository

    @Inject
    lateinit var geotagLogic: GeotagLogic

    @Inject
    lateinit var appDataStore: AppDataStore

    @Inject
    lateinit var region: OfflinePackService

    @Inject
    lateinit var currentActivityHolder: CurrentActivityProvider

    /*
    Local Field
     */
    private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Maps region id to the DownloadManager id of its active download; concurrent because
     * coroutines write it while the receiver reads it on the main thread.
     */
    private val downloadIds = ConcurrentHashMap<String, Long>()

    /**
     * Guards registration of the single shared receiver, which serves every region by looking up
     * ids in downloadIds.
     */
    private val receiverRegistered = AtomicBoolean(false)

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

            // Completion broadcasts arrive for every app download, so ids not started here, or
            // already removed by stopDownload, are ignored.
            if (downloadId !in downloadIds.values) {
                return
            }

            val regionId = downloadIds.entries.find { it.value == downloadId }?.key

            if (regionId.isNullOrBlank()) {
                // Download 이 실패한 id 임
                showToastAndClear(regionId)

            } else {
                val zipFile = File(
                    "${AppStorageHelper.getOfflineDirectoryPath(context, regionId)}${File.separator}${regionId}.zip"
                )

                // Removed before checking the status so a repeated broadcast for the same id is
                // ignored at the check above.
                downloadIds.remove(regionId)

                // Only an explicit STATUS_FAILED counts as failure; a null cursor or an empty
                // result falls back to false and extraction proceeds.
                val failed = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))?.use { cursor ->
                    cursor.moveToFirst() &&
                        cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED
                } ?: false

                if (failed) {
                    showToastAndClear(regionId)
                    return
                }

                // onReceive runs on the main thread, so extraction is moved onto a fresh IO scope
                // separate from applicationScope.
                val scope = CoroutineScope(Dispatchers.IO)

                scope.safelyLaunch2 {
                    // Extract the downloaded archive into the region's offline directory
                    val targetDirectory = AppStorageHelper.getOfflineDirectory(context, regionId)
                    // The trailing separator keeps sibling directories from passing the prefix
                    // test: with target /x/Offline/R1, entry "../R10/a" resolves to
                    // /x/Offline/R10/a, which does not start with "/x/Offline/R1/".
                    val targetPath = targetDirectory.canonicalPath + File.separator

                    ZipFile(zipFile).use { zip ->
                        zip.entries().asSequence().forEach { entry ->
                            val target = File(targetDirectory, entry.name)

                            // Skip entries that would end up outside the target directory
                            if (!target.canonicalPath.startsWith(targetPath)) return@forEach

                            if (entry.isDirectory) {
                                target.mkdirs()
                            } else {
                                target.parentFile?.mkdirs()
                                zip.getInputStream(entry).use { input ->
                                    target.outputStream().use { output -> input.copyTo(output) }
                                }
                            }
                        }
                    }

                    // The archive is deleted only after all entries are written, before
                    // completeDownload measures the directory size.
                    zipFile.delete()

                    completeDownload(regionId)
                }
            }
        }
    }

    /**
     * Shared failure path for the receiver and startDownload: shows a toast only when an activity
     * is in the foreground, then always clears the pack.
     */
    private fun showToastAndClear(regionId: String?) {
        currentActivityHolder.currentActivity?.let {
            showToast(
                it,
                ResourceIds2.n4
            )
        }
        clearOfflinePack(regionId)
    }

    /*
    Public Members
     */

    fun startDownloadForGeotag(offlinePack: OfflinePack?, region: Geotag) {
        // A null pack starts nothing; a null pack version falls back to 1.
        if (offlinePack == null) return

        return startDownload(
            regionId = offlinePack.regionId,
            regionName = region.name,
            regionAreaNames = region.fullName,
            regionImageUrl = region.media?.backgroundSmallImage,
            downloadUrl = offlinePack.url,
            signature = offlinePack.packSignature,
            version = offlinePack.version?.toInt() ?: 1
        )
    }

    /**
     * Entity fields are filled as written: checksum holds the area names, version the image URL,
     * imageUrl the signature and progress the version number. getStatusBySignatures later compares
     * the signature against imageUrl.
     */
    fun startDownload(
        regionId: String,
        regionName: String,
        regionAreaNames: String?,
        regionImageUrl: String?,
        downloadUrl: String,
        signature: String,
        version: Int
    ) {
        val date = Date()
        val newEntity = OfflinePackEntity(regionId).apply {
            title = regionName
            url = downloadUrl
            checksum = regionAreaNames
            this.version = regionImageUrl
            imageUrl = signature
            status = OfflinePackEntity.DownloadStatus.DOWNLOADING
            progress = version
            startedAt = date
            updatedAt = date
        }

        // Any exception in the steps below, including the one rethrown by enqueueDownload, is
        // logged and removes the half-created pack.
        applicationScope
            .launch(
                context = CoroutineExceptionHandler { _, throwable ->
                    Logger.e(throwable)
                    showToastAndClear(regionId)
                },
            ) {
                offlinePackRepository.insert(newEntity)

                // Deletes the region directory before enqueuing, so files from an earlier pack do
                // not mix with the new archive's content.
                removeFile(regionId)

                enqueueDownload(newEntity)

                offlineEventBus.send(
                    RegionStatusEvent(regionId, OfflinePackEntity.DownloadStatus.DOWNLOADING)
                )
            }
    }

    /**
     * Removing the id first makes the receiver drop any completion broadcast that still arrives
     * for the cancelled download.
     */
    fun stopDownload(regionId: String) {
        downloadIds[regionId]?.let {
            downloadIds.remove(regionId)
            downloadManager.remove(it)
        }

        applicationScope.safelyLaunch2 {
            // A region with no stored entity is left as is and no event is sent.
            findEntity(regionId)?.apply {
                status = OfflinePackEntity.DownloadStatus.STOP_DOWNLOAD
                updatedAt = Date()

                offlinePackRepository.insert(this)

                offlineEventBus.send(
                    RegionStatusEvent(regionId, OfflinePackEntity.DownloadStatus.STOP_DOWNLOAD)
                )
            }
        }
    }

    suspend fun updateEntity(entity: OfflinePackEntity): Int {
        return offlinePackRepository.update(entity)
    }

    fun clearOfflinePack(regionId: String?) {
        // A null id does nothing, so the toast path may pass the result of a failed lookup
        // directly.
        if (regionId == null) return

        applicationScope.safelyLaunch2 {
            offlinePackRepository.delete(regionId)

            removeFile(regionId)

            offlineEventBus.send(
                RegionStatusEvent(regionId, OfflinePackEntity.DownloadStatus.NEED_DOWNLOAD)
            )
        }
    }

    suspend fun getAllEntities(): List<OfflinePackEntity> {
        return offlinePackRepository.findAll()
    }

    suspend fun findEntity(
        regionId: String
    ): OfflinePackEntity? {
        return offlinePackRepository.findByObjectId(regionId)
    }

    suspend fun getOfflinePack(
        regionId: String
    ): OfflinePack? {
        return region.getOfflinePackage(regionId).offlinePackage
    }

    /**
     * A pack counts as usable only when it is COMPLETE or NEED_UPDATE and its recorded size is
     * above zero.
     */
    private fun OfflinePackEntity.isReady(): Boolean {
        return when (status) {
            OfflinePackEntity.DownloadStatus.COMPLETE,
            OfflinePackEntity.DownloadStatus.NEED_UPDATE -> {
                size > 0
            }
            else -> false
        }
    }

    suspend fun getValidDownloadedOfflinePacks(): List<OfflinePackEntity> {
        return getAllEntities()
            .filter {
                it.isReady()
            }
    }

    /**
     * Only a COMPLETE entity is checked against disk. For example, stored signature "a" with "b"
     * passed gives NEED_UPDATE. With matching signatures, an empty directory gives NEED_DOWNLOAD,
     * and so does a directory of 1200 bytes against a stored size of 1000. Any other status is
     * emitted unchanged. A null signature against a stored one also yields NEED_UPDATE.
     */
    fun getStatusBySignatures(
        regionId: String,
        signature: String?
    ): Flow<OfflinePackEntity.DownloadStatus> {
        return flow {
            val entity = offlinePackRepository.getOrCreate(regionId)

            val status = if (entity.status == OfflinePackEntity.DownloadStatus.COMPLETE) {
                val fileSize = FileUtils.directorySize(
                    AppStorageHelper.getOfflineDirectory(context, regionId)
                )

                when {
                    signature != entity.imageUrl -> OfflinePackEntity.DownloadStatus.NEED_UPDATE
                    fileSize.toInt() == 0 -> OfflinePackEntity.DownloadStatus.NEED_DOWNLOAD
                    fileSize != entity.size -> OfflinePackEntity.DownloadStatus.NEED_DOWNLOAD
                    else -> OfflinePackEntity.DownloadStatus.COMPLETE
                }
            } else {
                entity.status
            }

            emit(status)

        }.flowOn(Dispatchers.IO)
    }

    /**
     * Lazy so the injected bus is read on first access rather than at construction, when the
     * lateinit field is not yet set.
     */
    val eventFlow: Flow<RegionStatusEvent> by lazy {
        offlineEventBus.flow
    }

    /**
     * An IOException is logged and rethrown as MessageOrCauseException, so callers' exception
     * handlers treat it as a failed operation.
     */
    private suspend fun removeFile(regionId: String) {
        withContext(Dispatchers.IO) {
            try {
                val directoryPath =
                    AppStorageHelper.getOfflineDirectoryPath(context, regionId)

                File(directoryPath).deleteRecursively()
            } catch (e: IOException) {
                Logger.e(e)
                throw MessageOrCauseException(e)
            }
        }
    }

    /**
     * Records the extracted directory size, which isReady and getStatusBySignatures later compare
     * against; a missing entity skips the update and the event.
     */
    private fun completeDownload(regionId: String) {
        applicationScope.safelyLaunch2 {
            findEntity(regionId)?.apply {
                val offlineFile =
                    AppStorageHelper.getOfflineDirectory(context, regionId)

                size =
                    FileUtils.directorySize(offlineFile)

                status =
                    OfflinePackEntity.DownloadStatus.COMPLETE

                updatedAt =
                    Date()

                offlinePackRepository.insert(this)

                offlineEventBus.send(
                    RegionStatusEvent(regionId, OfflinePackEntity.DownloadStatus.COMPLETE)
                )
            }
        }
    }

    private fun enqueueDownload(entity: OfflinePackEntity) {
        // A missing or unparsable URL returns without enqueuing or registering anything, and
        // startDownload then continues to its event.
        val downloadUrl = entity.url ?: return
        val uri = Uri.parse(downloadUrl) ?: return

        // Relative to the app's external files directory; the receiver rebuilds the same zip path
        // from AppStorageHelper, so both must agree.
        val fileDestination =
            "${File.separator}Offline${File.separator}${entity.regionId}${File.separator}${entity.regionId}.zip"

        try {
            val request = DownloadManager.Request(uri).apply {
                setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                setAllowedOverRoaming(true)
                // The title is non-null on the startDownload path because it is set from
                // regionName.
                setTitle("${entity.title!!} 정보 다운로드")
                setDestinationInExternalFilesDir(context, null, fileDestination)
            }

            val downloadId = downloadManager.enqueue(request)

            downloadIds[entity.regionId] = downloadId

            val intentFilter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

            // compareAndSet registers the receiver only on the first enqueue, even when downloads
            // start concurrently.
            if (receiverRegistered.compareAndSet(false, true)) {
                ContextCompat.registerReceiver(
                    context,
                    downloadReceiver,
                    intentFilter,
                    Context.RECEIVER_EXPORTED
                )
            }

        } catch (e: IllegalStateException) {
            Logger.warn(e)
            // Rethrown so startDownload's exception handler clears the pack.
            throw e
        }
    }

    /**
     * Runs once per install: the stored flag is set when the Offline directory is missing or after
     * all rows are inserted. An exception from a geotag lookup aborts the batch before the flag is
     * set, so a later call retries.
     */
    fun restoreOfflinePackEntityFromFile() {
        val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            Logger.e(throwable)
        })

        scope.launch {
            if (appDataStore.isOfflinePackRestored()) return@launch

            val offlineFile = "${context.getExternalFilesDir(null)}${File.separator}Offline"

            val offlineDirectory = File(offlineFile)

            if (offlineDirectory.exists().not() || offlineDirectory.isDirectory.not()) {
                appDataStore.setOfflinePackRestored(true)
                return@launch
            }

            val dirs = offlineDirectory.listFiles()?.toList() ?: emptyList()

            val entities = mutableListOf<OfflinePackEntity>()

            dirs.forEach { dir ->
                ensureActive()
                // Each subdirectory name is taken as a region id; the entity itself is keyed by
                // the geotag's id.
                val regionId = dir.name
                val geotag = geotagLogic.getGeotag2(regionId)
                val fileSize = FileUtils.directorySize(dir)

                val date = Date()
                val newEntity = OfflinePackEntity(geotag.id).apply {
                    title = geotag.name
                    checksum = geotag.fullName
                    version = geotag.media?.backgroundSmallImage
                    // NEED_UPDATE with a positive size makes restored packs pass isReady, while no
                    // signature or URL is stored for them.
                    status = OfflinePackEntity.DownloadStatus.NEED_UPDATE
                    size = fileSize
                    startedAt = date
                    updatedAt = date
                }

                entities += newEntity
            }

            offlinePackRepository.insertAll(entities)

            appDataStore.setOfflinePackRestored(true)
        }
    }
}
