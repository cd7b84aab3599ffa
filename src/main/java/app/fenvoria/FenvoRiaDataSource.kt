/*
 * Pages feed cards by string key. The first load merges role-based cards, region cards and the
 * first paged list, then filters, de-duplicates by id and maps them. Later loads fetch with
 * retries, using the stored pagingKey rather than the incoming key, which only decides first load
 * versus later load. A 410 error clears the role from the shared param and invalidates this
 * source, so a fresh source reloads without it.
 */
package app.fenvoria

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.card.FenvoRiaPagedList
import app.syvonia.BaseFenvoRia
import network.error.HttpErrorChecker
import app.helper.getRetryablePredicate
import app.helper.retrySuspend

class FenvoRiaDataSource(private val repository: FenvoRiaRepository,
                           private val param: FenvoRiaParam,
                           private val mapper: (List<FenvoRia>) -> List<BaseFenvoRia>,
                           private val predicate: (FenvoRia) -> Boolean)
    : PagingSource<String, BaseFenvoRia>() {

    /**
     * Holds the key the server returned last; it is sent with the next fetch and emitted as the
     * page's next key.
     */
    private var pagingKey: String? = null
    /**
     * Holds the first value returned by loadPageWithKey; cards with this id are dropped from later
     * pages.
     */
    private var lastId: String? = null

    private fun onLoadError(exception: Throwable): FenvoRiaPagedList {
        // 410 Gone: the role is no longer valid, so drop it and reload
        if (HttpErrorChecker.isHttpStatus(exception, 410)) {
            param.role = null
            param.roleParams = null
            invalidate()
        }
        // Reset so the page built from this empty list has a null next key, which ends paging
        // after a failure.
        pagingKey = null
        return FenvoRiaPagedList(emptyList(), null)
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, BaseFenvoRia> {
        if (params.key.isNullOrEmpty()) {

            val items = mutableListOf<FenvoRia>()

            if (!param.role.isNullOrEmpty()) {
                (repository.loadPageWithKey(
                        param.role!!,
                        param,
                        param.roleParams ?: emptyMap()))
                        .apply {
                            lastId = first
                            items.addAll(second)
                        }
            }

            items.addAll(repository.fetchRegionCards(param))

            repository.fetchFenvoRiaPagedList(param, size = params.loadSize).apply {
                this@FenvoRiaDataSource.pagingKey = pagingKey
                items.addAll(this.cards)
            }

            // Only filtering and mapping are wrapped here; a failure in any fetch above propagates
            // out of load.
            return try {
                repository.filterCachedRegionCards(param, items)
                        .filter(predicate)
                        .distinctBy { it.id }
                        .let { LoadResult.Page(mapper(it), null, pagingKey) }
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }

        val result = retrySuspend(
                retryIf = arrayOf(getRetryablePredicate()),
                onError = { onLoadError(it) },
                action = {
                    repository.fetchFenvoRiaPagedList(
                            param,
                            pagingKey,
                            params.loadSize).also { pagingKey = it.pagingKey }
                }
        ).cards
                .asSequence()
                .filter(predicate)
                .distinctBy { it.id }
                .filter { it.id != lastId }
                .toList()

        return LoadResult.Page(mapper(result), null, pagingKey)
    }

    override fun getRefreshKey(state: PagingState<String, BaseFenvoRia>): String? {
        return null
    }
}
