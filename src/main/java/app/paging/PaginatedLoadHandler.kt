package app.paging

import com.telretec.triple.api.model.response.Paginated
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Loads a paginated list one page at a time. [refresh] starts again from page 0 and [loadMore]
 * fetches the next page unless one is loading or the last page has been reached. Each page's rows
 * (or its failure) are emitted on [resultFlow].
 */
abstract class PaginatedLoadHandler<T> {

    sealed class LoadResult<out T> {
        class Success<T>(val data: List<T>) : LoadResult<T>()
        class Failure(val error: Throwable) : LoadResult<Nothing>()
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val results = MutableSharedFlow<LoadResult<T>>(extraBufferCapacity = 16)
    private var job: Job? = null
    private var loading = false
    private var lastPage = false

    /** The next page to load; 0 until the first page has loaded. */
    var page: Int = 0
        private set

    abstract suspend fun loadPage(page: Int): Paginated<T>

    /** Called with true before a page loads and with false once it has loaded or failed. */
    open fun onLoadStateChanged(isLoading: Boolean, page: Int) {}

    fun resultFlow(): Flow<LoadResult<T>> = results

    fun isLastPage(): Boolean = lastPage

    fun isLoading(): Boolean = loading

    fun refresh() {
        job?.cancel()
        loading = false
        lastPage = false
        page = 0
        loadMore()
    }

    fun loadMore() {
        if (loading || lastPage) return
        val target = page
        loading = true
        onLoadStateChanged(true, target)
        job = scope.launch {
            try {
                val result = loadPage(target)
                // A short page (see Paginated.getNextPage) is the last one.
                val next = result.nextPage
                lastPage = next == null
                page = next ?: target + 1
                results.emit(LoadResult.Success(result.data.orEmpty()))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                results.emit(LoadResult.Failure(e))
            } finally {
                if (isActive) {
                    loading = false
                    onLoadStateChanged(false, target)
                }
            }
        }
    }
}
