/*
 * Merges three region lists (recommended, downloaded and the whole catalogue) into one flat list
 * with section headers and collapsible categories for display. Each list is loaded by its own
 * coroutine into a MutableLiveData, and the MediatorLiveData behind offlineItems rebuilds the
 * combined list whenever any of them changes, first syncing download states from the downloaded
 * list into the other two. Events from offlineLogic's flow reload the downloaded list and post a
 * toast when a download completes. Once all three lists have values, stored entities are refreshed
 * a single time with image urls and area names from the catalogue.
 */
package app.checklist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.entity.OfflinePackEntity.DownloadStatus
import app.event3.RegionStatusEvent
import app.extension2.safelyLaunch
import app.logging.Logger
import app.logic.OfflineLogic
import app.logic.RegionLogic
import app.offline.DownloadState
import app.offline.RegionItem
import com.telretec.triple.api.model.response.RegionState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class OfflinePackageViewModel constructor(
    private val offlineLogic: OfflineLogic,
    private val regionLogic: RegionLogic,
) : ViewModel() {
    /**
     * Rebuilt by buildItemList on every source change and on each category toggle; its sources are
     * only observed while offlineItems itself has an active observer.
     */
    private val _offlineItems = MediatorLiveData<List<RegionItem>>()
    val offlineItems: LiveData<List<RegionItem>> get() = _offlineItems

    /**
     * Set only when loading the downloaded regions fails.
     */
    private val errorEvents = MutableLiveData<ErrorResult<Throwable>>()
    val errorEventsLiveData: LiveData<ErrorResult<Throwable>> get() = errorEvents

    private val recommendedRegions = MutableLiveData<List<RegionItem.RegionModel>>()
    private val downloadedRegions = MutableLiveData<List<RegionItem.RegionModel>>()
    private val wholeRegions = MutableLiveData<List<RegionItem>>()
    /**
     * Header instances are reused across every rebuild, so the same objects appear in each emitted
     * list.
     */
    private val recommendedHeader = RegionItem.Header(R.string.region_list_recommended_header, true)
    private val downloadedHeader = RegionItem.Header(R.string.region_list_downloaded_header, true)
    private val wholeHeader = RegionItem.Header(R.string.region_list_whole_header, false)

    /**
     * Works as a once-only flag: it turns true when the image url refresh starts and is never
     * reset.
     */
    private val _imageUrlUpdated = MediatorLiveData<Boolean>()
    val imageUrlUpdated: LiveData<Boolean> get() = _imageUrlUpdated

    /**
     * Carries the region id of a completed download, not a finished message text.
     */
    private val toastMessages = MutableLiveData<ErrorResult<String>>()
    val toastMessage: LiveData<ErrorResult<String>> get() = toastMessages

    init {
        // Collection runs for the life of viewModelScope; every event reloads the downloaded list.
        safelyLaunch(viewModelScope) {
            offlineLogic.eventFlow.collect(DownloadStateCollector())
        }

        // The argument is ignored; states and the list are rebuilt from the current values of all
        // three sources.
        val onRegionsChanged: (List<RegionItem>) -> Unit = { _ ->
            syncRegionStates()
            _offlineItems.value = buildItemList()
        }

        // Downloaded regions are applied after a short delay
        val onDownloadedChanged: (List<RegionItem.RegionModel>?) -> Unit = { regions ->
            safelyLaunch(viewModelScope) {
                // Rebuilds for downloaded changes wait 600 ms, so a downloaded change and a later
                // recommended or whole change may rebuild in either order.
                delay(600)
                onRegionsChanged(regions!!)
            }
        }

        // Each list triggers its own rebuild as it arrives, so the combined list can be shown
        // partially before all loads finish.
        _offlineItems.addSource(recommendedRegions, onRegionsChanged)
        _offlineItems.addSource(downloadedRegions, onDownloadedChanged)
        _offlineItems.addSource(wholeRegions, onRegionsChanged)

        // Refresh stored image urls once, when all three region lists have been loaded
        val onBaseDatasReady: (List<RegionItem>) -> Unit = {
            val recommended = recommendedRegions.value
            val downloaded = downloadedRegions.value
            val whole = wholeRegions.value

            if (recommended != null && downloaded != null && whole != null) {
                // Because this source fires on every rebuild, the flag keeps the refresh to one
                // run per view model.
                if (_imageUrlUpdated.value != true) {
                    _imageUrlUpdated.value = true
                    updateRegionImageUrl()
                }
            }
        }

        // The check only runs while imageUrlUpdated has an active observer, since a
        // MediatorLiveData observes its sources only then.
        _imageUrlUpdated.addSource(_offlineItems, onBaseDatasReady)
    }

    /**
     * Both counts read 0 until their list has loaded.
     */
    val downloadedCount get() =
        downloadedRegions.value?.size ?: 0

    val recommendedCount get() =
        recommendedRegions.value?.size ?: 0

    /**
     * The three loads run as independent coroutines, and their completion order is not fixed.
     */
    fun loadAllRegions() {
        loadRecommendedRegions()
        loadDownloadedRegions()
        loadWholeRegions()
    }

    /**
     * buildItemList reads collapsed, so the flag must be flipped before the rebuild.
     */
    fun toggleExpanded(item: RegionItem.CategorizedRegion) {
        item.collapsed.set(!item.collapsed.get())
        _offlineItems.value = buildItemList()
    }

    /**
     * Only catalogue models typed with the whole header match.
     */
    private fun findWholeRegion(regionId: String): RegionItem.RegionModel? {
        return wholeRegions.value
            ?.filterIsInstance<RegionItem.RegionModel>()
            ?.find { it.type == R.string.region_list_whole_header && it.regionId == regionId }
    }

    /**
     * Falls back to CAN_DOWNLOAD when the region is not in the downloaded list or that list has
     * not loaded.
     */
    private fun resolveDownloadStatus(regionModel: RegionItem.RegionModel): DownloadState {
        return downloadedRegions.value
            ?.find { it.regionId == regionModel.regionId }
            ?.downloadState
            ?.get()
            ?: DownloadState.CAN_DOWNLOAD
    }

    private fun buildItemList(): List<RegionItem> {
        val result = mutableListOf<RegionItem>()
        val downloads = downloadedRegions.value
        // Recommended regions already downloaded are dropped; if downloads is still null, the
        // comparison with true fails for each item, so the recommended section stays hidden until
        // the downloaded list loads.
        val recommended = recommendedRegions.value?.filter { recommended ->
            downloads?.none { it.regionId == recommended.regionId } == true
        }

        if (!recommended.isNullOrEmpty()) {
            result.add(recommendedHeader)
            result.addAll(recommended)
        }

        if (!downloads.isNullOrEmpty()) {
            result.add(downloadedHeader)
            result.addAll(downloads)
        }

        val whole = wholeRegions.value
        if (!whole.isNullOrEmpty()) {
            result.add(wholeHeader)
            // The flag resets at each category row, and regions that come before any category are
            // always shown.
            var collapsed = false

            // Regions that follow a collapsed category are hidden
            whole.forEach { item ->
                when (item) {
                    is RegionItem.CategorizedRegion -> {
                        collapsed = item.collapsed.get()
                        result.add(item)
                    }
                    is RegionItem.RegionModel -> {
                        if (!collapsed) {
                            result.add(item)
                        }
                    }
                    else -> result.add(item)
                }
            }
        }

        return result
    }

    /**
     * Downloaded models are updated from the catalogue first, then the recommended and catalogue
     * states are derived from the downloaded list.
     */
    private fun syncRegionStates() {
        downloadedRegions.value.orEmpty().forEach { downloaded ->
            wholeRegions.value
                ?.filterIsInstance<RegionItem.RegionModel>()
                ?.find { it.regionId == downloaded.regionId }
                ?.let { target ->
                    if (downloaded.signature.get() != target.signature.get() &&
                        downloaded.downloadState.get() == DownloadState.DOWNLOADED
                    ) {
                        // A DOWNLOADED item whose signature differs from the catalogue takes the
                        // new signature and becomes HAS_UPDATE; on the next sync the signatures
                        // match, so the state is not changed again.
                        downloaded.signature.set(target.signature.get())
                        downloaded.downloadState.set(DownloadState.HAS_UPDATE)
                    }
                    // Size, url and remote version are copied whether or not the signature
                    // changed, so a later update uses catalogue values.
                    downloaded.fileSize.set(target.fileSize.get())
                    downloaded.downloadUrl.set(target.downloadUrl.get())
                    downloaded.remoteVersion = target.remoteVersion
                }
        }

        recommendedRegions.value?.forEach { recommended ->
            recommended.downloadState.set(resolveDownloadStatus(recommended))
        }

        wholeRegions.value
            ?.filterIsInstance<RegionItem.RegionModel>()
            ?.forEach { target ->
                target.downloadState.set(resolveDownloadStatus(target))
            }
    }

    /**
     * On failure the list is set to empty rather than left null, so the mediator still rebuilds
     * and the error is exposed once.
     */
    private fun loadDownloadedRegions() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            errorEvents.value = ErrorResult(throwable)
            downloadedRegions.value = emptyList()
        }

        viewModelScope.launch(exceptionHandler) {
            val entities = offlineLogic.getAllEntities()
            downloadedRegions.value = entities
                .filter {
                    // Entities in any other status are left out of the downloaded section.
                    it.status == DownloadStatus.COMPLETE ||
                        it.status == DownloadStatus.DOWNLOADING ||
                        it.status == DownloadStatus.NEED_UPDATE
                }
                .map { pack ->
                    RegionItem.RegionModel(
                        type = R.string.region_list_downloaded_header,
                        entity = pack,
                    )
                }
        }
    }

    private fun loadRecommendedRegions() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.log(throwable)
            recommendedRegions.value = emptyList()
        }

        viewModelScope.launch(exceptionHandler) {
            // Both requests run in parallel; a failure in either reaches the handler, which sets
            // an empty list.
            val categoriesDeferred = async { regionLogic.getCategorizedRegions() }
            val recommendedDeferred = async { regionLogic.getRecommendOfflinePacks() }

            val categories = categoriesDeferred.await()
            val recommendedPacks = recommendedDeferred.await()
            val allRegions = categories.flatMap { it.regions }

            // If the downloaded list is still null when this runs, none returns null and the elvis
            // yields false, so every pack is filtered out. Packs whose region is missing from all
            // categories are dropped too.
            val resolved = recommendedPacks
                .filter { pack ->
                    downloadedRegions.value?.none { it.regionId == pack.regionId } ?: false
                }
                .filter { pack ->
                    allRegions.any { region ->
                        region.id == pack.regionId
                    }
                }
                .map { pack ->
                    RegionItem.RegionModel(
                        type = R.string.region_list_recommended_header,
                        region = allRegions.first { it.id == pack.regionId },
                        pack = pack,
                    )
                }
            recommendedRegions.value = resolved
        }
    }

    private fun loadWholeRegions() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.log(throwable)
            wholeRegions.value = emptyList()
        }

        viewModelScope.launch(exceptionHandler) {
            val categorizedRegionsDeferred = async { regionLogic.getCategorizedRegions() }
            val offlinePacksDeferred = async { regionLogic.getOfflinePacks() }

            val categorizedRegions = categorizedRegionsDeferred.await()
            val offlinePacks = offlinePacksDeferred.await()
            val items = mutableListOf<RegionItem>()

            // Only the first category starts expanded: with three categories the collapsed values
            // are false, true, true.
            categorizedRegions.forEachIndexed { index, category ->
                items.add(RegionItem.CategorizedRegion(category.name, index != 0))
                // A region is listed only if its state is NEW or NORMAL and an offline pack exists
                // for it.
                items.addAll(
                    category.regions
                        .filter { data ->
                            data.state == RegionState.NEW || data.state == RegionState.NORMAL
                        }
                        .filter { region ->
                            offlinePacks.any { it.regionId == region.id }
                        }
                        .map { data ->
                            RegionItem.RegionModel(
                                type = R.string.region_list_whole_header,
                                region = data,
                                pack = offlinePacks.first { it.regionId == data.id },
                            )
                        }
                )
            }

            wholeRegions.value = items
        }
    }

    /**
     * Entities without a matching catalogue region are skipped; for the rest, the catalogue image
     * url is stored in version and the area names in checksum, the entity is persisted, and the
     * in-memory downloaded model gets the same values.
     */
    private fun updateRegionImageUrl() {
        safelyLaunch(viewModelScope) {
            offlineLogic.getAllEntities().forEach { entity ->
                val target = findWholeRegion(entity.regionId) ?: return@forEach
                entity.version = target.imageUrl.get()
                entity.checksum = target.areaNames.get()
                offlineLogic.updateEntity(entity)

                val downloadedEntity = downloadedRegions.value
                    ?.firstOrNull { it.regionId == entity.regionId }
                downloadedEntity?.apply {
                    imageUrl.set(target.imageUrl.get())
                    areaNames.set(target.areaNames.get())
                }
            }
        }
    }

    /**
     * Inner class so it can reach the view model's loaders and LiveData.
     */
    private inner class DownloadStateCollector : FlowCollector<RegionStatusEvent> {
        override suspend fun emit(value: RegionStatusEvent) {
            collectState(value)
        }

        private suspend fun collectState(status: RegionStatusEvent) {
            // This only launches a reload and does not wait for it to finish before the toast is
            // posted.
            loadDownloadedRegions()
            if (status.status == DownloadStatus.COMPLETE) {
                toastMessages.postValue(ErrorResult(status.regionId))
            }
        }
    }
}
