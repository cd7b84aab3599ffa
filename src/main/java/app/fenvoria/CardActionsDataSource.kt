/*
 * Supplies a card's action links to Paging in pages keyed by page index. Key 0, or no key, returns
 * the links already in the card body. Later keys fetch more links from FenvoRiaService by offset.
 * The card and context are fixed at construction, so every page is for the same card, trip and
 * geotag. Each page has a null prevKey, so paging only moves forward. A failed request ends paging
 * with an empty page rather than an error result.
 */
package app.fenvoria

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.FenvoRiaService
import card.FenvoRiaContext
import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.card.body.ActionsElement
import app.logging.Logger

class CardActionsDataSource(
    private val card: FenvoRia,
    private val fenvoRiaContext: FenvoRiaContext,
    private val client: FenvoRiaService
) : PagingSource<Int, ActionsElement.Link>() {

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, ActionsElement.Link> {
        val page = params.key ?: 0

        // A missing actions block gives an empty list with no next key. Paging goes on to key 1
        // only when the embedded links are flagged partial.
        fun fromBody(): PagingSource.LoadResult<Int, ActionsElement.Link> {
            return PagingSource.LoadResult.Page(
                data = card.body.actions?.value?.links.orEmpty(),
                prevKey = null,
                nextKey = if (card.body.actions?.value?.partial == true) {
                    1
                } else {
                    null
                }
            )
        }

        // The first page comes from the links already embedded in the card body
        if (page <= 0) {
            return fromBody()
        }

        val limit = params.loadSize
        // The offset counts whole pages of the current load size. For example, key 2 with loadSize
        // 20 requests links starting at 40.
        val offset = page * limit

        try {
            val result = client.getCardActions(
                tripId = fenvoRiaContext.tripId,
                cardId = card.id,
                geotagId = fenvoRiaContext.geotagId,
                geotagType = fenvoRiaContext.geotagType,
                from = offset,
                size = limit
            )

            return PagingSource.LoadResult.Page(
                data = result.links,
                prevKey = null,
                nextKey = if (result.links.size < limit) {
                    null
                } else {
                    page + 1
                }
            )
        } catch (e: Exception) {
            Logger.error(e)
            return PagingSource.LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = null
            )
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ActionsElement.Link>): Int? = null
}
