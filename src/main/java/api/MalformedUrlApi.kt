/*
 * Reports a malformed URL to the server. The response body is discarded, but a non-2xx status
 * still throws.
 */
package api

import com.telretec.triple.api.model.request.MalformedURLRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface MalformedUrlApi {
    @POST("/systems/malform")
    suspend fun reportMalformedUrl(@Body malformedURLRequest: MalformedURLRequest)
}
