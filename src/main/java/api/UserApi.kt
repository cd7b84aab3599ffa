/*
 * Covers the signed-in user's account: profile reads, agreements, SMS certification, invitations,
 * reservations, blocking, device registration, logout and deletion. Calls with no return type
 * signal success only by not throwing, since Retrofit discards their bodies. SMS certification
 * uses separate request and verify endpoints, each with its own request and response type.
 */
package api

import com.telretec.triple.api.model.request.AgreementRequest
import com.telretec.triple.api.model.request.BlockUserRequest
import com.telretec.triple.api.model.request.DeviceRequest
import com.telretec.triple.api.model.request.SmsCertificationRequest
import com.telretec.triple.api.model.request.SmsVerificationRequest
import com.telretec.triple.api.model.request.UserProfileRequest
import com.telretec.triple.api.model.response.AgreementResponse
import com.telretec.triple.api.model.response.InvitationUrl
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.api.model.response.ReservationHistory
import com.telretec.triple.api.model.response.SmsCertificationResponse
import com.telretec.triple.api.model.response.SmsVerificationResponse
import com.telretec.triple.api.model.response.User
import com.telretec.triple.api.model.response.UserActivityCount
import com.telretec.triple.api.model.response.UserHistories
import com.telretec.triple.api.model.response.UserReservationsCount
import com.telretec.triple.api.model.response.UserSelfAuthInfo

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    @GET("/users/{id}")
    suspend fun getUser(
        @Path("id") id: String,
    ): User

    @GET("/users/me")
    suspend fun getMe(): Me

    @GET("/users/namecheck")
    suspend fun getUserSelfAuthInfo(): UserSelfAuthInfo

    /**
     * The path type picks which marketing agreement is changed. The agreement, location and alarm
     * updates all share AgreementRequest.
     */
    @PUT("/users/marketing-agreement/{type}")
    suspend fun updateMarketingAgreement(
        @Path("type") type: String,
        @Body request: AgreementRequest,
    ): AgreementResponse

    @PUT("/invitations/{code}")
    suspend fun acceptInvitation(
        @Path("code") code: String,
    )

    /**
     * The event name is a literal path segment, colons included; only size varies.
     */
    @GET("/users/events/general:visit:recent:v1")
    suspend fun getRecentVisits(
        @Query("size") size: Int,
    ): UserHistories

    @GET("/users/count")
    suspend fun getUserActivityCount(): UserActivityCount

    @GET("/invitations")
    suspend fun getInvitationUrl(): InvitationUrl

    @PUT("/users/logout")
    suspend fun logout()

    @POST("/users/smscert/request")
    suspend fun requestSmsCertification(
        @Body request: SmsCertificationRequest,
    ): SmsCertificationResponse

    @POST("/users/smscert/verify")
    suspend fun verifySmsCertification(
        @Body request: SmsVerificationRequest,
    ): SmsVerificationResponse

    @PUT("/users/name")
    suspend fun updateUserName(@Body request: UserProfileRequest)

    /**
     * This is a multipart PUT. The caller builds the whole MultipartBody.Part, including its form
     * name and content type, because the annotation gives no name.
     */
    @Multipart
    @PUT("/users/photo")
    suspend fun updateProfilePhoto(
        @Part part: MultipartBody.Part,
    )

    /**
     * Retrofit URL-encodes both segments, so a slash inside an id stays within its segment.
     */
    @GET("/users/reservations/{resourceType}/{resourceId}")
    suspend fun getReservationHistories(
        @Path("resourceType") resourceType: String,
        @Path("resourceId") resourceId: String,
    ): List<ReservationHistory>

    @PUT("/users/agreement/location")
    suspend fun updateLocationAgreement(
        @Body request: AgreementRequest,
    ): AgreementResponse

    /**
     * Blocking sends a body by POST, while unfriendUser removes by path id with DELETE on the same
     * base path.
     */
    @POST("/users/unfriend")
    suspend fun blockUser(
        @Body request: BlockUserRequest,
    )

    @DELETE("/users/unfriend/{userId}")
    suspend fun unfriendUser(
        @Path("userId") targetUserId: String,
    )

    @PUT("/users/device")
    suspend fun updateDevice(
        @Body device: DeviceRequest,
    )

    /**
     * The explicit Unit return behaves like the other no-result calls: the body is dropped.
     */
    @POST("/users/mail/verify")
    suspend fun verifyMail(): Unit

    @DELETE("/users")
    suspend fun deleteUser()

    @GET("/users/reservations/count")
    suspend fun getReservationsCount(): UserReservationsCount

    /**
     * Unlike the location agreement, this update returns no AgreementResponse.
     */
    @PUT("/users/agreement/alarm")
    suspend fun updateAlarmAgreement(
        @Body request: AgreementRequest,
    )
}
