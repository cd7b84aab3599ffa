/*
 * Sends a search request as a POST body and receives a list of typeahead suggestions.
 */
package api

import com.telretec.triple.api.model.request.TypeaheadsRequest
import com.telretec.triple.api.model.response.Typeahead

import retrofit2.http.Body
import retrofit2.http.POST

interface TypeaheadApi {

    @POST("/finds/typeaheads")
    suspend fun searchTypeaheads(@Body request: TypeaheadsRequest): List<Typeahead>
}
