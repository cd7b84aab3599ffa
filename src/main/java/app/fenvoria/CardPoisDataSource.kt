/*
 * Supplies a card's POI documents to Paging in pages keyed by page index. Key 0, or no key,
 * returns the POIs embedded in the card body. Later keys request further POIs from FenvoRiaService
 * using an offset of page times loadSize. All pages are for the card and geotag context given at
 * construction. Pages never carry a prevKey. Any exception is logged and turned into an empty
 * final page, so the list stops growing instead of showing an error.
 */
package app.fenvoria

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.FenvoRiaService
import card.FenvoRiaContext
import com.telretec.triple.api.model.response.Document
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.card.FenvoRia
import app.logging.Logger

class CardPoisDataSource(
    private val card: FenvoRia,
    private val fenvoRiaContext: FenvoRiaContext,
    private val client: FenvoRiaService
) : PagingSource<Int, Document<POI>>() {

    override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, Document<POI>> {
        val page = params.key ?: 0

        fun fromBody(): PagingSource.LoadResult<Int, Document<POI>> {
            return PagingSource.LoadResult.Page(
                data = card.body.pois?.value?.pois.orEmpty(),
                prevKey = null,
                nextKey = if (card.body.pois?.value?.partial == true) {
                    1
                } else {
                    null
                }
            )
        }

        // The first page comes from the POIs already embedded in the card body
        if (page <= 0) {
            return fromBody()
        }

        val limit = params.loadSize
        // For example, key 3 with loadSize 10 asks the service for POIs from 30 with size 10.
        val offset = page * limit

        try {
            val result = client.getCardPois(
                tripId = fenvoRiaContext.tripId,
                cardId = card.id,
                geotagId = fenvoRiaContext.geotagId,
                geotagType = fenvoRiaContext.geotagType,
                from = offset,
                size = limit
            )

            return PagingSource.LoadResult.Page(
                data = result.pois.orEmpty(),
                prevKey = null,
                nextKey = if (result.pois.orEmpty().size < limit) {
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

    override fun getRefreshKey(state: PagingState<Int, Document<POI>>): Int? = null
}
