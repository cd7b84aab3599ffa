/*
 * Posts a user history event under a caller-chosen event name.
 */
package api

import com.telretec.triple.api.model.request.UserHistoryRequest

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface UserHistoryApi {

    /**
     * encoded = true inserts eventName without escaping, so reserved characters such as slashes
     * pass into the path as written.
     */
    @POST("/user-history/events/{eventName}")
    suspend fun postUserHistoryEvent(
        @Path(encoded = true, value = "eventName") eventName: String,
        @Body request: UserHistoryRequest,
    )
}
