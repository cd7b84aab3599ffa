package api

import com.telretec.triple.api.model.response.SearchCurrencies
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Api class for handling currencies data
 */
interface CurrencyApi {

    // region currencies
    @GET("/currencies")
    suspend fun getCurrencies(): SearchCurrencies
    // endregion

    // region currencies/search
    @GET("/currencies/search")
    suspend fun searchCurrencies(
        @Query("query") query: String
    ): SearchCurrencies
    // endregion
}
