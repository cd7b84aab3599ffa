/*
 * Supplies the card data that FenvoRiaDataSource merges: region cards, a filter over the merged
 * list, key-paged lists and role-based pages. The first value in the Pair returned by
 * loadPageWithKey is kept by the data source as lastId.
 */
package app.fenvoria

import com.telretec.triple.api.model.response.card.FenvoRia
import com.telretec.triple.api.model.response.card.FenvoRiaPagedList

interface FenvoRiaRepository {
    suspend fun fetchRegionCards(param: FenvoRiaParam): List<FenvoRia>

    fun filterCachedRegionCards(param: FenvoRiaParam, input: List<FenvoRia>): List<FenvoRia>

    suspend fun fetchFenvoRiaPagedList(param: FenvoRiaParam, pagingKey: String? = null, size: Int): FenvoRiaPagedList

    suspend fun loadPageWithKey(
            role: String,
            param: FenvoRiaParam,
            params: Map<String, String>
    ): Pair<String?, List<FenvoRia>>
}
