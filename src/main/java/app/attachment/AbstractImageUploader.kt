/*
 * Queues keyed upload requests and runs at most MAX_CONCURRENCY of them at once in a supervised
 * scope. Each outcome is published on results, and status moves through PENDING, RUNNING and
 * COMPLETED. enqueue adds requests to pendingRequests and allRequests, startWithDelay launches
 * jobs recorded in activeJobs, and each finishing job frees its slot, starts one more pending
 * request, and marks COMPLETED once nothing remains. Successful results with media are kept in an
 * LRU cache by key, so a repeated key is answered without calling upload. retryAll replays
 * allRequests, and subclasses supply upload.
 */
package app.attachment

import androidx.collection.LruCache
import app.cloudinary.KeyedRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.logging.Logger
import upload.cloudinary.UploadResultInfo
import java.util.HashMap
import java.util.LinkedList
import kotlin.math.min

/**
 * 이미지 업로더
 *
 * @param scope 코루틴 스코프
 * @param strategy 업로드 전략*/
abstract class AbstractImageUploader<Key : Any, Request : KeyedRequest<Key>, R : UploadResultInfo>(
    scope: CoroutineScope,
    private val strategy: ImageUploadStrategy,
) {
    companion object {
        /**
         * 최대 동시 업로드 수
         * */
        const val MAX_CONCURRENCY = 10
    }

    /*업로드 결과 캐시*/
    private val cache = LruCache<Key, R>(strategy.maxUploadCount * 2)

    /*대기 중인 요청*/
    private val pendingRequests = LinkedList<Request>()

    /**
     * Holds every request enqueued since the last completion; retryAll replays it, and it is
     * cleared once no job or pending request remains.
     */
    private val allRequests = LinkedList<Request>()

    /*동작 중*/
    private val activeJobs: HashMap<Key, Job> = HashMap()

    /** UploadScope */
    open val scope = scope + SupervisorJob()

    private val mutableStatus = MutableStateFlow(UploadState.PENDING)

    open val status = mutableStatus.asStateFlow()

    /**
     * With no replay, a result emitted while nobody collects is lost, and emit suspends until
     * current subscribers take it.
     */
    private val mutableResults = MutableSharedFlow<Result<R>>()

    open val results: SharedFlow<Result<R>> = mutableResults.asSharedFlow()

    /**
     * 업로더 상태 설정
     * */
    private fun setUploaderStatus(state: UploadState) {
        // Status is set from a launched coroutine, so the new value lands asynchronously and may
        // arrive after the caller has moved on.
        scope.launch { mutableStatus.emit(state) }
    }

    /**
     * Both callers pass a block that wraps upload in runCatching, so a failure arrives as
     * Result.failure and is still emitted; cancellation is rethrown and skips the cleanup below.
     */
    private suspend fun runUploadRequest(
        request: Request,
        delayInMillis: Long,
        block: suspend (request: Request) -> Result<R>,
    ) {
        // A cache hit skips both the delay and the upload.
        val value = cache.get(request.key)

        if (value != null) {
            setUploaderStatus(UploadState.RUNNING)
            mutableResults.emit(Result.success(value))
        } else {
            delay(delayInMillis)
            setUploaderStatus(UploadState.RUNNING)

            block(request).also { result ->
                result.getOrNull()?.takeIf { it.hasMedia() }?.let {
                    // Only successful results with media are cached; failures and empty results
                    // are re-uploaded next time.
                    cache.put(request.key, it)
                }
                mutableResults.emit(result)
            }
        }

        // The job is removed first, so the emptiness check at the end counts it as done.
        activeJobs.remove(request.key)

        // 다음 대기 요청 시작
        pendingRequests.poll()?.let { nextRequest ->
            activeJobs[nextRequest.key] = this@AbstractImageUploader.scope.launch {
                // The follow-up starts with no delay, so each finished job chains into at most one
                // new job.
                runUploadRequest(nextRequest, 0L) { r ->
                    runCatching { upload(r) }.onFailure { e -> if (e is CancellationException) throw e; Logger.error(e) }
                }
            }
        }

        // For example, when the last of three jobs ends with nothing queued, status becomes
        // COMPLETED and allRequests is forgotten.
        if (activeJobs.isEmpty() && pendingRequests.isEmpty()) {
            setUploaderStatus(UploadState.COMPLETED)
            allRequests.clear()
        }
    }

    /** 대기 중인 요청을 동시 업로드 한도까지 시작 */
    private fun startWithDelay(delayInMillis: Long) {
        // With 12 pending requests, 10 start here and the other 2 start as running jobs finish.
        while (pendingRequests.isNotEmpty() && activeJobs.size < MAX_CONCURRENCY) {
            val request = pendingRequests.poll() ?: break
            // A request whose key already has a job is taken off the queue and not put back.
            if (activeJobs[request.key] == null) {
                activeJobs[request.key] = this@AbstractImageUploader.scope.launch {
                    runUploadRequest(request, delayInMillis) { r ->
                        runCatching { upload(r) }
                            .onFailure { e -> if (e is CancellationException) throw e; Logger.error(e) }
                    }
                }
            }
        }
    }

    /** 업로드 코루틴 취소*/
    open fun cancel(key: Key) {
        if (activeJobs.containsKey(key)) {
            activeJobs.remove(key)?.cancel()
            // Cancelling frees a slot, which is refilled immediately.
            startWithDelay(0L)

            // This check runs here because the cancelled job may never reach its own check.
            if (activeJobs.isEmpty() && pendingRequests.isEmpty()) {
                setUploaderStatus(UploadState.COMPLETED)
                allRequests.clear()
            }
        }
    }

    /** 업로드 예약 */
    open fun enqueue(requests: List<Request>) {
        requests.forEach {
            pendingRequests.offer(it)
            allRequests.offer(it)
        }

        if (strategy.immediate) {
            // The delay is capped at 10000 ms, so a strategy delay of 15000 waits 10000. If
            // immediate is false, nothing starts until retryAll.
            startWithDelay(min(strategy.delayInMillis, 10000L))
        }
    }

    /** 대기 중이거나 진행 중인 업로드 존재 여부 */
    open fun isBusy(): Boolean {
        return pendingRequests.isNotEmpty() || activeJobs.any { (_, job) -> job.isActive }
    }

    /** 업로드 진행 중 여부 */
    open fun isUploadingNow(): Boolean {
        return (status.value == UploadState.RUNNING) && activeJobs.any { (_, job) -> job.isActive }
    }

    /** 업로드 재시도. 모든 요청을 다시 대기열에 넣고 즉시 시작*/
    open fun retryAll() {
        // Running uploads are cancelled, and every remembered request is queued again in order,
        // with no delay.
        activeJobs.forEach { (_, job) -> job.cancel() }
        activeJobs.clear()
        pendingRequests.clear()
        allRequests.forEach { request ->
            pendingRequests.offer(request)
        }
        // startWithDelay does not refill allRequests, so a second retryAll has nothing to replay
        // unless requests are enqueued again.
        allRequests.clear()
        startWithDelay(0L)
    }

    /** 업로드 함수
     * 요청을 업로드하고 결과를 반환한다.*/
    protected abstract suspend fun upload(request: Request): R
}
