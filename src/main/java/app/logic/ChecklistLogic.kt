/*
 * Forwards trip checklist operations to ChecklistApi as suspend calls, addressing categories and
 * items by trip, category and item ids and wrapping plain arguments such as names into request
 * objects. Apart from the two memo methods, each method makes one API call and returns its result
 * unchanged. The memo methods first upload attachments through MemoAttachmentLogic under the
 * configured pixel limit, then send the upload result with the memo text. No state is kept between
 * calls, and failures from the API or the upload propagate to the caller.
 */
package app.logic

import android.content.Context
import api.ChecklistApi
import app.memo.MemoAttachmentLogic
import app.trip.model2.Attachment
import checklist.ChecklistRow
import com.telretec.triple.api.model.request.AddChecklistCategoryRequest
import com.telretec.triple.api.model.request.AddChecklistItemRequest
import com.telretec.triple.api.model.request.AddChecklistRecommendationRequest
import com.telretec.triple.api.model.request.ChecklistItemMemoRequest
import com.telretec.triple.api.model.request.UpdateChecklistCategoryRequest
import com.telretec.triple.api.model.request.UpdateChecklistItemRequest
import com.telretec.triple.api.model.response.Checklist
import com.telretec.triple.api.model.response.ChecklistCategory
import com.telretec.triple.api.model.response.ChecklistItem
import com.telretec.triple.api.model.response.ChecklistItemMemo

/**
 * Within the shown methods, tripleConfig is read only for maxReviewImagePixelSize, which both memo
 * methods use.
 */
class ChecklistLogic(
    private val context: Context,
    private val checklist: ChecklistApi,
    private val memoAttachmentLogic: MemoAttachmentLogic,
    private val tripleConfig: ConfigValues
) {

    /**
     * Sends the whole ChecklistItem as given, with no request wrapper, unlike the add and rename
     * methods that build one from a name.
     */
    suspend fun saveItem(
        tripId: String,
        categoryId: String,
        item: ChecklistItem
    ): ChecklistItem {
        return checklist.saveChecklistItem(tripId, categoryId, item)
    }

    /**
     * templateId is nullable and goes straight into the request, so a category can be added with
     * or without a template.
     */
    suspend fun addCategory(tripId: String, name: String, templateId: String?): ChecklistCategory {
        return checklist.addChecklistCategory(
            tripId,
            requestBody = AddChecklistCategoryRequest(name, templateId)
        )
    }

    suspend fun addItem(tripId: String, categoryId: String, name: String): ChecklistItem {
        return checklist.addChecklistItem(tripId, categoryId, AddChecklistItemRequest(name))
    }

    /**
     * Only the row's name, templateId and templateProps are copied into the request, and no
     * category id is sent, unlike addItem.
     */
    suspend fun addRecommendation(
        tripId: String,
        item: ChecklistRow.ChecklistItemRow
    ): ChecklistItem {
        return checklist.addChecklistRecommendation(
            tripId,
            AddChecklistRecommendationRequest(
                name = item.name,
                templateId = item.templateId,
                templateProps = item.templateProps
            )
        )
    }

    suspend fun deleteCategory(tripId: String, categoryId: String) {
        return checklist.deleteChecklistCategory(tripId, categoryId)
    }

    suspend fun deleteItem(tripId: String, categoryId: String, itemId: String) {
        return checklist.deleteChecklistItem(tripId, categoryId, itemId)
    }

    suspend fun deleteItemMemo(tripId: String, categoryId: String, itemId: String) {
        return checklist.deleteChecklistItemMemo(tripId, categoryId, itemId)
    }

    /**
     * Passes an explicit true as the second argument to getRecommendations, which is the only
     * difference from fetchItems.
     */
    suspend fun getItems(tripId: String): List<ChecklistItem> {
        return checklist.getRecommendations(tripId, true)
    }

    suspend fun getCategories(tripId: String): List<ChecklistCategory> {
        return checklist.getCandidateCategories(tripId)
    }

    suspend fun getCategoryItems(tripId: String, categoryId: String): List<ChecklistItem> {
        return checklist.getCandidateItems(tripId, categoryId)
    }

    suspend fun getCategory(tripId: String, categoryId: String): ChecklistCategory {
        return checklist.getChecklistCategory(tripId, categoryId)
    }

    suspend fun getChecklist(tripId: String): Checklist {
        return checklist.getChecklist(tripId)
    }

    // Relies on the API's default value for the second parameter
    suspend fun fetchItems(tripId: String): List<ChecklistItem> {
        return checklist.getRecommendations(tripId)
    }

    suspend fun renameCategory(tripId: String, categoryId: String, name: String) {
        return checklist.updateChecklistCategory(tripId, categoryId, UpdateChecklistCategoryRequest(name))
    }

    /**
     * The flag only selects which of two endpoints to call and is never sent in a request, so each
     * call asks for exactly the state it names.
     */
    suspend fun setItemChecked(tripId: String, categoryId: String, itemId: String, isChecked: Boolean) {
        return if (isChecked) {
            checklist.checkChecklistItem(tripId, categoryId, itemId)
        } else {
            checklist.uncheckChecklistItem(tripId, categoryId, itemId)
        }
    }

    /**
     * Updates the memo through updateChecklistItemMemo, while writeItemMemo goes through
     * createChecklistItemMemo; both send the same request shape.
     */
    suspend fun updateItemMemo(
        tripId: String,
        categoryId: String,
        itemId: String,
        content: String?,
        memoAttachments: List<Attachment>
    ): ChecklistItemMemo {
        // The upload runs before the memo request, so the request carries the uploaded results
        // rather than the local attachments. If the upload throws, no memo request is sent. The
        // configured maximum review image pixel size is passed as the image size limit.
        val uploadPhotos = memoAttachmentLogic.uploadChecklistMemoPhotos(memoAttachments, tripleConfig.maxReviewImagePixelSize)
        return checklist.updateChecklistItemMemo(
            tripId,
            categoryId,
            itemId,
            ChecklistItemMemoRequest(
                content = content,
                imageIds = uploadPhotos
            )
        )
    }

    suspend fun renameItem(tripId: String, categoryId: String, itemId: String, name: String) {
        return checklist.updateChecklistItem(tripId, categoryId, itemId, UpdateChecklistItemRequest(name))
    }

    /**
     * Follows the same upload-then-send sequence as updateItemMemo but calls the create endpoint
     * instead of the update one.
     */
    suspend fun writeItemMemo(tripId: String, categoryId: String, itemId: String, content: String?, memoAttachments: List<Attachment>): ChecklistItemMemo {
        val uploadedPhotos = memoAttachmentLogic.uploadChecklistMemoPhotos(memoAttachments, tripleConfig.maxReviewImagePixelSize)
        // The request is built positionally here, so content must stay first and the uploaded
        // photos second, matching the named arguments used in updateItemMemo.
        return checklist.createChecklistItemMemo(
            tripId,
            categoryId,
            itemId,
            ChecklistItemMemoRequest(content, uploadedPhotos)
        )
    }
}
