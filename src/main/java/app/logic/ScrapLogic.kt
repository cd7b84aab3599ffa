/*
 * Tracks which items the user has scrapped and whether each has a memo, and runs scrap add, delete
 * and memo updates against the server. A sync fetches the server's scrap states under a mutex,
 * replaces the local repository and the in-memory map with them, and then marks the cache synced.
 * Reads use the map once synced and the repository before that, and start a background sync if
 * none is running. Add and delete publish an event before the network call and publish the
 * opposite event if the call fails. Deleting a scrap that has a memo first waits for the user to
 * confirm in a dialog.
 */
package app.logic

import android.content.Context

import app.events2.EventType
import app.events2.SubjectBus
import app.config.Destination
import app.config.DestinationKind
import app.database.ScrapEntry
import app.error5.LoadException
import app.event.ScrapEventBus
import app.extension2.safelyLaunch
import app.feature.image.CommonAlertDialog
import app.growth.AppDataStore
import app.logging.Logger
import app.scrap2.ScrapUpdateParameter
import app.persistence.ScrapRepository
import app.res.DefaultResourceIds
import app.event3.ScrapEvent
import app.spot.Spot
import app.spot.SpotType

import api.ScrapApi

import com.telretec.triple.api.model.query.ScrapListParameter
import com.telretec.triple.api.model.request.FindScrapRequest
import com.telretec.triple.api.model.request.ScrapMemoRequest
import com.telretec.triple.api.model.response.ClipResourceType
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.FindScrap
import com.telretec.triple.api.model.response.Paginated
import com.telretec.triple.api.model.response.RegionScrapCount
import com.telretec.triple.api.model.response.Reviewable
import com.telretec.triple.api.model.response.Scrap
import com.telretec.triple.api.model.response.ScrapContent
import com.telretec.triple.api.model.response.ScrapRegion
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.util.ToastHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlin.coroutines.resume
import javax.inject.Inject

/**
 * @property userLogic UserLogic
 * @property scrapApi ScrapApi
 */
class ScrapLogic(
    private val userLogic: UserLogic,
    private val scrapApi: ScrapApi
) {
    /**
     * These fields are filled by field injection and must be set before any method that uses them
     * runs; reading one earlier throws.
     */
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var tooltipLogic: TooltipLogic
    @Inject lateinit var growthLogic: GrowthLogic
    @Inject lateinit var scrapEventBus: ScrapEventBus
    @Inject lateinit var errorMessages: ErrorMessageResolver
    @Inject lateinit var scrapRepository: ScrapRepository
    lateinit var appDataStore: AppDataStore

    // In-memory copy of the scrap states (id -> has a memo), valid once synced
    private val scrapStates = ConcurrentHashMap<String, Boolean>()

    /**
     * Repository writes and scheduled syncs run here on the Default dispatcher, detached from the
     * caller's coroutine, so callers return before that work finishes.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    /**
     * Guards sync's clear-and-refill against per-item writes and the unsynced scrap lookup; Mutex
     * is not reentrant, so code holding it must not call anything that takes it again.
     */
    private val mutex = Mutex()

    /**
     * Set true only after a sync succeeds and false after one fails; it decides whether reads come
     * from scrapStates or from the repository.
     */
    private val synced = AtomicBoolean(false)
    /**
     * Holds the background sync started by syncIfNeeded so that later calls see it is under way
     * and don't launch another; cleared when that job completes.
     */
    private val syncJob = AtomicReference<Job?>(null)

    /**
     * Lazy so that scrapEventBus is first read on access, after injection has filled it.
     */
    val scrapEvents: Flow<ScrapEvent> by lazy { scrapEventBus.flow }

    /**
     * The map is written under the lock, so this waits out a running sync rather than landing
     * between its clear and refill; the repository insert follows in the same background
     * coroutine.
     */
    private fun insertRepository(id: String, hasComment: Boolean) {
        scope.safelyLaunch {
            mutex.withLock { scrapStates[id] = hasComment }
            scrapRepository.insert(ScrapEntry(id, hasComment))
        }
    }

    /**
     * Same order as insertRepository, but ends with a repository update of the existing entry.
     */
    private fun updateRepository(id: String, hasComment: Boolean) {
        scope.safelyLaunch {
            mutex.withLock { scrapStates[id] = hasComment }
            scrapRepository.update(ScrapEntry(id, hasComment))
        }
    }

    /**
     * Removes the id from the map under the lock, then from the repository, in the background.
     */
    private fun deleteRepository(id: String) {
        scope.safelyLaunch {
            mutex.withLock { scrapStates.remove(id) }
            scrapRepository.deleteById(id)
        }
    }

    /**
     * The same ScrapEvent goes to both scrapEventBus and SubjectBus; regionId is only logged, and
     * scraped is true only for ADD.
     */
    private suspend fun publishScrapEvent(
        eventType: ScrapEvent.EventType,
        scrapType: ScrapType,
        id: String,
        regionId: String?
    ) {
        val scraped = eventType == ScrapEvent.EventType.ADD
        Logger.log("notifyScrapChanged : type: $scrapType, id: $id, scraped: $scraped, regionId: $regionId")

        val message = ScrapEvent(eventType, id, scrapType)
        scrapEventBus.send(message)
        SubjectBus.instance.post(EventType.SCRAP, message)
    }

    /**
     * Turns the throwable into display text through errorMessages and shows it as a toast.
     */
    private fun showError(context: Context, throwable: Throwable) {
        val message = errorMessages.toMessage(throwable)
        ToastHelper.showMessage(context, message)
    }

    /**
     * Launches only when not synced and no sync job is recorded. The job checks isSynced again
     * because another sync may finish before it starts. The completion handler clears syncJob on
     * success, failure or cancellation, so after a failed sync the next call can try again.
     */
    private fun syncIfNeeded(delay: Long) {
        if (!isSynced() && syncJob.get() == null) {
            val job = scope.launch {
                if (!isSynced()) {
                    sync(delay)
                }
            }

            syncJob.set(job)
            job.invokeOnCompletion { syncJob.set(null) }
        }
    }

    /**
     * The 700 ms delay runs inside sync while it holds the mutex, so item writes made in that time
     * wait until the sync ends.
     */
    fun scheduleSync() {
        syncIfNeeded(700L)
    }

    fun isSynced(): Boolean =
        synced.get()

    /**
     * Returns without touching synced when no user is logged in. If the fetch throws, nothing
     * local is cleared. If a later step throws, the repository and map may be left empty or partly
     * filled while synced is false, so reads fall back to the repository.
     */
    suspend fun sync(delay: Long = 0) {
        if (!userLogic.isLoggedIn()) {
            Logger.log("User is not logged in. Skip to sync scraps.")
            return
        }

        mutex.withLock {
            kotlinx.coroutines.delay(delay)

            runCatching {
                val scraps = withContext(Dispatchers.Default) {
                    scrapApi.getScrapStates()
                        .map { ScrapEntry(it.id, it.hasComment) }
                }

                scrapRepository.deleteAll()

                scrapStates.clear()

                scrapRepository.insertAll(scraps)
                scraps.forEach { scrapState ->
                    scrapStates[scrapState.id] = scrapState.hasComment
                }
            }.onFailure { throwable ->
                Logger.logError(throwable)
            }.onSuccess {
                // Reached only when fetch, delete and both refills completed; the failure handlers
                // log the error and reset synced to false.
                synced.set(true)
            }.onFailure { throwable ->
                synced.set(false)
                Logger.log("Fail to sync scraps : ${throwable.message}")
            }
        }
    }

    /**
     * Starts a background sync with no delay but does not wait for it. A null id gives false, and
     * a synced map with no entry for the id also gives false.
     */
    suspend fun hasMemo(id: String?): Boolean {
        syncIfNeeded(0L)

        if (id == null) {
            return false
        }

        return if (isSynced()) {
            scrapStates[id] ?: false
        } else {
            scrapRepository.hasMemo(id)
        }
    }

    suspend fun containsScrap(id: String?): Boolean {
        syncIfNeeded(0L)

        if (id == null) {
            return false
        }

        // Once synced, any key counts as scrapped, whether its memo flag is true or false.
        return if (isSynced()) {
            scrapStates.containsKey(id)
        } else {
            // Read under the sync's lock: a sync under way empties the stored scraps before it
            // writes the server's list back, and a read in between would miss a stored scrap.
            mutex.withLock { scrapRepository.isScraped(id) }
        }
    }

    /**
     * Publishes a change made elsewhere without touching the map or the repository; the type comes
     * from ScrapType.fromString, and regionId is only logged.
     */
    suspend fun notifyScrapChanged(
        objectType: String?,
        objectId: String,
        currentScrap: Boolean,
        regionId: String?
    ) {
        val eventType = if (currentScrap) {
            ScrapEvent.EventType.ADD
        } else {
            ScrapEvent.EventType.DELETE
        }

        val type = ScrapType.fromString(objectType)

        Logger.log("notifyScrapChanged : type: $objectType, id: $objectId, scraped: $currentScrap, regionId: $regionId")

        val message = ScrapEvent(eventType, objectId, type)
        scrapEventBus.send(message)
        SubjectBus.instance.post(EventType.SCRAP, message)
    }

    /**
     * The repository insert runs in the background. The feedback-dialog check runs before
     * incrementInvitationPopupCount, so it sees the count as it stood before this scrap.
     */
    fun onScrapAdded(
        context: Context,
        regionId: String?,
        scrapType: ScrapType?,
        objectId: String,
        hasComment: Boolean
    ) {
        insertRepository(objectId, hasComment)
        analytics.logScrapAdded(scrapType, objectId, regionId)

        scrapType?.let { type -> growthLogic.onScrapTypeSelected(context, type) }

        if (tooltipLogic.isCounterAtFour) {
            growthLogic.validatePromotingAppFeedbackDialog(context, DefaultResourceIds.PROMOTE_APP)
        }
        tooltipLogic.incrementInvitationPopupCount()
    }

    /**
     * Local removal is asynchronous; analytics is logged right away.
     */
    fun onScrapRemoved(regionId: String?, scrapType: ScrapType?, objectId: String) {
        deleteRepository(objectId)
        analytics.logScrapRemoved(scrapType, objectId, regionId)
    }

    /**
     * Passes the parameter's fields straight through to the scrap list request.
     */
    suspend fun findScraps(param: ScrapListParameter): Paginated<Scrap> =
        scrapApi.getScraps(
            type = param.types,
            range = param.range,
            lat = param.latitude,
            lon = param.longitude,
            isShowOnlySelectedLocation = param.isSelectedLocation(),
            pageIndex = param.page,
            pageSize = param.pageSize,
            zoneId = param.zoneId,
            regionId = param.regionId,
            tripId = param.tripId
        )

    /**
     * Returns null when the spot has no extraId or its type is none of the four handled here.
     */
    suspend fun fetchScrapContent(spot: Spot): ScrapContent<*>? {
        val id = spot.extraId ?: return null

        return when (spot.type) {
            SpotType.ATTRACTION -> scrapApi.getScrapAttractionContent(id)
            SpotType.RESTAURANT -> scrapApi.getScrapRestaurantContent(id)
            SpotType.HOTEL -> scrapApi.getScrapHotelContent(id)
            SpotType.TNA -> scrapApi.getScrapProductContent(id)
            else -> null
        }
    }

    /**
     * A null type shows a toast and throws LoadException before any event is published or any
     * request is sent.
     */
    suspend fun add(context: Context, scrapType: ScrapType?, id: String, regionId: String?) {
        if (scrapType == null) {
            val throwable = LoadException(context.getString(DefaultResourceIds.UNSUPPORTED_SPOT_TYPE))
            showError(context, throwable)
            throw throwable
        }

        // Published optimistically, reverted when the request fails
        publishScrapEvent(ScrapEvent.EventType.ADD, scrapType, id, regionId)

        // On failure the DELETE event reverts the optimistic ADD, the error is rethrown, and local
        // state is left unchanged.
        val scrapResult = try {
            scrapApi.addScrap(scrapType.group, id)
        } catch (throwable: Throwable) {
            showError(context, throwable)
            publishScrapEvent(ScrapEvent.EventType.DELETE, scrapType, id, regionId)

            throw throwable
        }

        // A null or empty comment in the response means no memo.
        val hasMemo = !scrapResult.comment.isNullOrEmpty()
        onScrapAdded(context, regionId, scrapType, id, hasMemo)
    }

    /**
     * Clips carry no region, so regionId is null.
     */
    suspend fun scrapClip(context: Context, type: ClipResourceType, id: String) {
        add(context, ScrapType.fromClipResourceType(type), id, null)
    }

    suspend fun scrapReview(context: Context, reviewable: Reviewable) {
        add(context, ScrapType.fromDocumentType(reviewable.type), reviewable.id, reviewable.regionId)
    }

    /**
     * Mirrors add: DELETE is published first and ADD is republished if the request fails. Local
     * removal and analytics happen only after the request succeeds.
     */
    private suspend fun deleteInternal(
        context: Context,
        scrapType: ScrapType,
        id: String,
        regionId: String?
    ) {
        // Published optimistically, reverted when the request fails
        publishScrapEvent(ScrapEvent.EventType.DELETE, scrapType, id, regionId)

        try {
            scrapApi.deleteScrap(scrapType.group, id)
        } catch (throwable: Throwable) {
            showError(context, throwable)
            publishScrapEvent(ScrapEvent.EventType.ADD, scrapType, id, regionId)

            throw throwable
        }
        onScrapRemoved(regionId, scrapType, id)
    }

    suspend fun delete(context: Context, scrapType: ScrapType?, id: String, regionId: String?) {
        if (scrapType == null) {
            val throwable = LoadException(context.getString(DefaultResourceIds.REMOVE_UNSUPPORTED_SPOT_TYPE))
            showError(context, throwable)
            throw throwable
        }

        // A scrap with a memo is only removed after the user confirms
        if (hasMemo(id)) {
            // OK resumes and the delete goes ahead. Cancel cancels the continuation, so delete
            // throws CancellationException and nothing is published or requested. The dialog is
            // dismissed if the caller's coroutine is cancelled while it is open.
            suspendCancellableCoroutine<Unit> { cont ->
                val dialog = CommonAlertDialog(context)
                    .setMessageRes(DefaultResourceIds.SCRAP_REMOVE_CONFIRM)
                    .setPositiveButtonCallback(DefaultResourceIds.OK) { cont.resume(Unit) }
                    .setNegativeButtonCallback(DefaultResourceIds.CANCEL) { cont.cancel() }

                cont.invokeOnCancellation { dialog.dismiss() }
                dialog.create()
            }
        }

        deleteInternal(context, scrapType, id, regionId)
    }

    suspend fun removeClip(context: Context, type: ClipResourceType, id: String) {
        delete(context, ScrapType.fromClipResourceType(type), id, null)
    }

    suspend fun removeDocument(context: Context, type: DocumentType, id: String, regionId: String?) {
        delete(context, ScrapType.fromDocumentType(type), id, regionId)
    }

    suspend fun removeReviewable(context: Context, reviewable: Reviewable) {
        delete(context, ScrapType.fromDocumentType(reviewable.type), reviewable.id, reviewable.regionId)
    }

    suspend fun removeContent(context: Context, scrapContent: ScrapContent<*>) {
        delete(context, scrapContent.type, scrapContent.id, scrapContent.regionId)
    }

    suspend fun updateMemo(param: ScrapUpdateParameter) {
        val scrapId = param.scrapId
        val id = param.objectId
        val comment = param.comment
        val scrapType = param.type
        val regionId = param.regionId

        // Read before the request so the analytics case and the rollback can compare with it; it
        // is keyed by objectId, while the request uses scrapId.
        val prevHasMemo = hasMemo(id)

        val request = ScrapMemoRequest(comment)
        try {
            scrapApi.updateScrapMemo(scrapId, request)

            val currentHasMemo = !comment.isNullOrEmpty()
            updateRepository(id, currentHasMemo)

            // Example: prevHasMemo true and a null comment give currentHasMemo false, so the
            // memo-deleted event is logged. When neither the old nor the new state has a memo,
            // nothing is logged.
            when {
                prevHasMemo.not() && currentHasMemo ->
                    analytics.logScrapMemo(scrapType, id, comment, regionId)

                prevHasMemo && currentHasMemo ->
                    analytics.logScrapMemoUpdated(scrapType, id, comment, regionId)

                prevHasMemo && currentHasMemo.not() ->
                    analytics.logScrapMemoDeleted(scrapType, id, regionId)
            }
        } catch (throwable: Exception) {
            // Rewrites the earlier state after a failed request; only Exception is caught, so
            // other Throwables pass through without this write.
            updateRepository(id, prevHasMemo)
            throw throwable
        }
    }

    suspend fun findScrap(request: FindScrapRequest): FindScrap =
        scrapApi.findScraps(request)

    suspend fun getScrapRegions(): List<ScrapRegion> =
        scrapApi.getScrapRegions()

    /**
     * Chooses the zone or the region count endpoint from the destination's level.
     */
    suspend fun getRegionScrapCount(destination: Destination): RegionScrapCount =
        when (destination.level) {
            DestinationKind.ZONE -> scrapApi.getScrapCountByZone(destination.destinationId)
            DestinationKind.REGION -> scrapApi.getScrapCountByRegion(destination.destinationId)
        }
}
