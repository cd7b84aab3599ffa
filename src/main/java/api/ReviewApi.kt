/*
 * Retrofit endpoints for reviews: the specification for a resource, create, read, update and
 * delete by review ID, the caller's own reviews and other users' reviews, likes, regions, share
 * data and purchase tokens. The reviewed target is named by the resource_type and resource_id
 * pair, while an existing review is named by its review ID.
 */
package api

import com.telretec.triple.api.model.request.GetReviewsRequest
import com.telretec.triple.api.model.request.PurchaseTokenRequest
import com.telretec.triple.api.model.request.ReviewRequest
import com.telretec.triple.api.model.response.PurchaseTokenResponse
import com.telretec.triple.api.model.response.ReviewLikesResponse
import com.telretec.triple.api.model.response.ReviewRegions
import com.telretec.triple.api.model.response.ReviewResponse
import com.telretec.triple.api.model.response.ReviewShare
import com.telretec.triple.api.model.response.ReviewSpecResponse
import com.telretec.triple.api.model.response.ReviewedResponse
import com.telretec.triple.api.model.response.ReviewsResponse
import com.telretec.triple.api.model.response.UserReviews
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ReviewApi {

    @GET("/reviews/v2/specification")
    suspend fun getReviewSpecification(
        @Query("resource_type") resourceType: String,
        @Query("resource_id") resourceId: String,
    ): ReviewSpecResponse

    /**
     * Targets the resource through query parameters and sends the review content in the body;
     * regionId is dropped from the query when null.
     */
    @Suppress("LongParameterList")
    @POST("/reviews/v2")
    suspend fun createReview(
        @Query("resource_type") resourceType: String,
        @Query("resource_id") resourceId: String,
        @Query("region_id") regionId: String?,
        @Body request: ReviewRequest,
    ): ReviewResponse

    /**
     * Replaces the review through PUT, using the same ReviewRequest type as createReview.
     */
    @PUT("/reviews/v2/{reviewId}")
    suspend fun updateReview(
        @Path("reviewId") reviewId: String,
        @Body request: ReviewRequest,
    ): ReviewResponse

    @GET("/reviews/v2/{reviewId}")
    suspend fun getReview(
        @Path("reviewId") reviewId: String,
    ): ReviewResponse

    @DELETE("/reviews/v2/{reviewId}")
    suspend fun deleteReview(@Path("reviewId") reviewId: String)

    /**
     * Retrofit keeps the fixed with_resource=true and appends the query parameters after it; for
     * example, type poi and ID 7 give
     * /reviews/v2/me?with_resource=true&resource_type=poi&resource_id=7.
     */
    @GET("/reviews/v2/me?with_resource=true")
    suspend fun getMyReviewedResources(
        @Query("resource_type") resourceType: String,
        @Query("resource_id") resourceId: String,
    ): ReviewedResponse

    /**
     * Pages by offset with from and size. regionIds goes out as one string value, and a null
     * leaves the filter out.
     */
    @GET("/reviews/v2/users")
    suspend fun getUserReviews(
        @Query("user_id") userId: String,
        @Query("from") from: Int,
        @Query("size") size: Int,
        @Query("region_ids") regionIds: String?,
    ): UserReviews

    /**
     * A read that uses POST and carries its filters in a GetReviewsRequest body.
     */
    @POST("/reviews/v2/me")
    suspend fun getMyReviews(
        @Body request: GetReviewsRequest,
    ): ReviewsResponse

    @POST("/reviews/v2/purchase-token")
    suspend fun createPurchaseToken(
        @Body purchaseTokenRequest: PurchaseTokenRequest,
    ): PurchaseTokenResponse

    @POST("/reviews/v2/{id}/like")
    suspend fun likeReview(@Path("id") reviewId: String)

    @DELETE("/reviews/v2/{id}/like")
    suspend fun unlikeReview(@Path("id") reviewId: String)

    @GET("/reviews/v2/regions")
    suspend fun getReviewRegions(@Query("user_id") userId: String): ReviewRegions

    @GET("/reviews/v2/{review_id}/share")
    suspend fun getReviewShare(@Path("review_id") reviewId: String): ReviewShare

    /**
     * Same path as like and unlike, but uses GET with offset paging and returns the likes on one
     * review.
     */
    @GET("/reviews/v2/{reviewId}/like")
    suspend fun getReviewLikes(
        @Path("reviewId") reviewId: String,
        @Query("from") from: Int,
        @Query("size") size: Int,
    ): ReviewLikesResponse
}
