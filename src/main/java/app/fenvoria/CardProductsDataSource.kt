/*
 * Pages a card's products by page number: page 0 comes from the products already embedded in the
 * card, and later pages are fetched from the service by offset. A page is requested past 0 only
 * when the embedded list is flagged partial.
 */
package app.fenvoria

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.FenvoRiaService
import card.FenvoRiaContext
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.card.FenvoRia
import app.logging.Logger

class CardProductsDataSource(
        private val fenvoRia: FenvoRia,
        private val fenvoRiaContext: FenvoRiaContext,
        private val apiClient: FenvoRiaService
) : PagingSource<Int, Product>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Product> {
        val page = params.key ?: 0
        if (page <= 0) {
            // The first page is embedded in the card itself
            val products = fenvoRia.body.products
            return LoadResult.Page(products?.value?.products ?: emptyList(), null, if (products?.value?.partial == true) 1 else null)
        }

        return try {
            val loadSize = params.loadSize
            // The offset is page times loadSize, so page 2 with loadSize 20 asks for items
            // starting at 40.
            val response = apiClient.getCardProducts(fenvoRiaContext.tripId,
                    fenvoRia.id,
                    fenvoRiaContext.geotagId,
                    fenvoRiaContext.geotagType,
                    page * loadSize,
                    loadSize)
            val products = response.products ?: emptyList()
            // A page shorter than loadSize ends paging, and a full page points to page + 1.
            LoadResult.Page(products, null, if (products.size < loadSize) null else (page + 1))

        } catch (e: Exception) {
            Logger.logError(e)
            // Failures are logged and end paging with an empty page instead of an error state.
            LoadResult.Page(emptyList(), null, null)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Product>): Int? {
        return null
    }
}
