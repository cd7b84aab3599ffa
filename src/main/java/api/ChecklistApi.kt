/*
 * Declares the Retrofit endpoints for a trip's checklist, where each path nests trip, category,
 * item and memo IDs in that order, so a call needs the IDs of every parent of its target. Reads
 * return the checklist, one category, or lists of recommendations and candidates. Writes add,
 * update, delete, check and uncheck entries. Each call is a suspend function, so Retrofit decodes
 * the body into the declared type and throws on a non-success status. Calls with no return type
 * discard the body.
 */
package api

import com.telretec.triple.api.model.request.AddChecklistCategoryRequest
import com.telretec.triple.api.model.request.AddChecklistItemRequest
import com.telretec.triple.api.model.request.AddChecklistRecommendationRequest
import com.telretec.triple.api.model.request.AttachmentRequest
import com.telretec.triple.api.model.request.ChecklistItemMemoRequest
import com.telretec.triple.api.model.request.UpdateChecklistCategoryRequest
import com.telretec.triple.api.model.request.UpdateChecklistItemRequest
import com.telretec.triple.api.model.response.Checklist
import com.telretec.triple.api.model.response.ChecklistCategory
import com.telretec.triple.api.model.response.ChecklistItem
import com.telretec.triple.api.model.response.ChecklistItemMemo
import com.telretec.triple.api.model.response.LegacyAttachment
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChecklistApi {

    /**
     * Fetches the whole checklist for one trip, keyed only by the trip ID; every other path here
     * starts with the same prefix.
     */
    @GET("/checklist/checklists/{tripId}")
    suspend fun getChecklist(
        @Path("tripId") tripId: String,
    ): Checklist

    @GET("/checklist/checklists/{tripId}/categories/{categoryId}")
    suspend fun getChecklistCategory(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
    ): ChecklistCategory

    /**
     * Kotlin fills showAll with false when the caller omits it, and Retrofit still sends a
     * non-null Boolean, so the request always carries show_all=true or show_all=false.
     */
    @GET("/checklist/checklists/{tripId}/recommendations")
    suspend fun getRecommendations(
        @Path("tripId") tripId: String,
        @Query("show_all") showAll: Boolean = false,
    ): List<ChecklistItem>

    /**
     * Candidate items are scoped to one category, unlike the trip-wide candidate categories below.
     */
    @GET("/checklist/checklists/{tripId}/categories/{categoryId}/candidate_items")
    suspend fun getCandidateItems(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
    ): List<ChecklistItem>

    @GET("/checklist/checklists/{tripId}/candidate_categories")
    suspend fun getCandidateCategories(
        @Path("tripId") tripId: String,
    ): List<ChecklistCategory>

    /**
     * Posts to the same path as addChecklistItem, but serializes a complete ChecklistItem as the
     * body instead of an AddChecklistItemRequest; the response is decoded as the saved item.
     */
    @POST("/checklist/checklists/{tripId}/categories/{categoryId}/items")
    suspend fun saveChecklistItem(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Body request: ChecklistItem,
    ): ChecklistItem

    /**
     * Returns nothing, so Retrofit discards any response body and a failure shows up only as a
     * thrown exception.
     */
    @DELETE("/checklist/checklists/{tripId}/categories/{categoryId}/items/{itemId}")
    suspend fun deleteChecklistItem(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Path("itemId") itemId: String,
    )

    @POST("/checklist/checklists/{tripId}/categories/{categoryId}/items")
    suspend fun addChecklistItem(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Body requestBody: AddChecklistItemRequest,
    ): ChecklistItem

    @POST("/checklist/checklists/{tripId}/categories")
    suspend fun addChecklistCategory(
        @Path("tripId") tripId: String,
        @Body requestBody: AddChecklistCategoryRequest,
    ): ChecklistCategory

    /**
     * Unlike addChecklistItem, the path has no category ID, so only the trip and the request body
     * identify the recommendation.
     */
    @POST("/checklist/checklists/{tripId}/recommendations/items")
    suspend fun addChecklistRecommendation(
        @Path("tripId") tripId: String,
        @Body checklistItem: AddChecklistRecommendationRequest,
    ): ChecklistItem

    @DELETE("/checklist/checklists/{tripId}/categories/{categoryId}")
    suspend fun deleteChecklistCategory(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
    )

    /**
     * Check and uncheck are separate PATCH endpoints with no body, so the new state is chosen by
     * the path suffix rather than sent as a value.
     */
    @PATCH("/checklist/checklists/{tripId}/categories/{categoryId}/items/{itemId}/check")
    suspend fun checkChecklistItem(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Path("itemId") itemId: String,
    )

    @PATCH("/checklist/checklists/{tripId}/categories/{categoryId}/items/{itemId}/uncheck")
    suspend fun uncheckChecklistItem(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Path("itemId") itemId: String,
    )

    /**
     * Unlike the add calls, this partial update returns nothing, so a caller that needs the new
     * state must fetch it again, for example through getChecklistCategory.
     */
    @PATCH("/checklist/checklists/{tripId}/categories/{categoryId}/items/{itemId}")
    suspend fun updateChecklistItem(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Path("itemId") itemId: String,
        @Body body: UpdateChecklistItemRequest,
    )

    @PATCH("/checklist/checklists/{tripId}/categories/{categoryId}")
    suspend fun updateChecklistCategory(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Body body: UpdateChecklistCategoryRequest,
    )

    /**
     * Create and update share one memo path and one request type and differ only by POST versus
     * PATCH; both return the stored memo, while delete on the same path returns nothing.
     */
    @POST("/checklist/checklists/{tripId}/categories/{categoryId}/items/{itemId}/memo")
    suspend fun createChecklistItemMemo(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Path("itemId") itemId: String,
        @Body requestBody: ChecklistItemMemoRequest,
    ): ChecklistItemMemo

    @PATCH("/checklist/checklists/{tripId}/categories/{categoryId}/items/{itemId}/memo")
    suspend fun updateChecklistItemMemo(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Path("itemId") itemId: String,
        @Body requestBody: ChecklistItemMemoRequest,
    ): ChecklistItemMemo

    @DELETE("/checklist/checklists/{tripId}/categories/{categoryId}/items/{itemId}/memo")
    suspend fun deleteChecklistItemMemo(
        @Path("tripId") tripId: String,
        @Path("categoryId") categoryId: String,
        @Path("itemId") itemId: String,
    )

    /**
     * Scoped to no trip or item: the images are uploaded on their own and come back as a list of
     * attachments.
     */
    @POST("/checklist/checklists/memo/images")
    suspend fun uploadMemoImages(@Body imagePath: AttachmentRequest): List<LegacyAttachment>
}
