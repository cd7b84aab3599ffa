package api

import com.telretec.triple.api.model.request.MediaMetaListRequest
import com.telretec.triple.api.model.response.image.CloudinaryTokenResponse
import com.telretec.triple.api.model.response.image.MediaListResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface MediaApi {

    /**
     * Registers the metas of media already uploaded to Cloudinary; a conflict (409) means they are known and the
     * caller sends them again by updateMediaMetaList.
     */
    @POST("/media")
    suspend fun postMediaMetaList(
        @Body request: MediaMetaListRequest,
    ): MediaListResponse

    @PUT("/media")
    suspend fun updateMediaMetaList(
        @Body request: MediaMetaListRequest,
    ): MediaListResponse

    @GET("/media/cloudinary-token")
    suspend fun getCloudinaryToken(
        @Query("type") type: String,
    ): CloudinaryTokenResponse
}
