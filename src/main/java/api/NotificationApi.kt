/*
 * Retrofit requests for notifications: a page of them, the count, the Cs notification, a reaction
 * to one by id, and marking all of them read.
 */
package api

import com.telretec.triple.api.model.response.CsNotification
import com.telretec.triple.api.model.response.Notification
import com.telretec.triple.api.model.response.NotificationCount
import com.telretec.triple.api.model.response.Paginated

import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {

    /**
     * size and page are sent as given, and the response wraps that single page in Paginated.
     */
    @GET("/notifications")
    suspend fun getNotifications(
        @Query("size") size: Int,
        @Query("page") page: Int,
    ): Paginated<Notification>

    @GET("/notifications/count")
    suspend fun getNotificationCount(): NotificationCount

    @GET("/notifications/cs")
    suspend fun getCsNotification(): CsNotification

    @PUT("/notifications/{id}/react")
    suspend fun react(
        @Path("id") id: String,
    )

    @PUT("/notifications/read")
    suspend fun readAll()
}
