/*
 * Loads, posts, edits, deletes and likes replies on a resource through the repository, and exposes
 * each outcome as a read-only LiveData stream. Each action launches a coroutine in viewModelScope
 * and writes to its private MutableLiveData only after the repository call returns. Paging runs
 * through MoreReplyItem and MoreChildrenItem: a page shorter than the requested size posts the
 * item to loadMoreItem, and a full page advances the item's page number. The suspend getReplies
 * builds a page directly and puts pinned messages in front of page 0.
 */
package app.reply2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ext.collapseBlankLines
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.reply.ReplyResponse
import com.telretec.triple.api.model.response.reply.ReplyType
import app.checklist.viewmodel.asReadOnly
import base.BaseViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.logging.Logger
import app.extension2.safelyLaunch

open class ReplyViewModel(
    private val interactor: ReplyRepository,
    private var resourceType: ResourceType
) : BaseViewModel() {

    /**
     * Each value pairs the page number that was requested with the items built for that page.
     */
    private val repliesPageData = MutableLiveData<Pair<Int, List<ReplyItem>>>()
    private val childRepliesPageData = MutableLiveData<Pair<Int, List<ReplyItem>>>()
    private val replyStateData = MutableLiveData<ReplyItem.ParentReplyItem>()
    private val childReplyStateData = MutableLiveData<ReplyItem.ChildReplyItem>()
    private val loadMoreItemData = MutableLiveData<ReplyItem>()
    private val deletedReplyIdData = MutableLiveData<String>()
    private val editedReplyData = MutableLiveData<ReplyItem2>()

    val repliesPage: LiveData<Pair<Int, List<ReplyItem>>> = repliesPageData.asReadOnly()
    val childRepliesPage: LiveData<Pair<Int, List<ReplyItem>>> = childRepliesPageData.asReadOnly()
    val replyState: LiveData<ReplyItem.ParentReplyItem> = replyStateData.asReadOnly()
    val childReplyState: LiveData<ReplyItem.ChildReplyItem> = childReplyStateData.asReadOnly()
    val loadMoreItem: LiveData<ReplyItem> = loadMoreItemData.asReadOnly()
    val deletedReplyId: LiveData<String> = deletedReplyIdData.asReadOnly()
    val editedReply: LiveData<ReplyItem2> = editedReplyData.asReadOnly()
    /**
     * 핀된 메세지 불러오기
     */
    private suspend fun getPinnedMessages(
        resourceId: String
    ): List<ReplyResponse> =
            interactor.getReplyBoards(resourceType, arrayOf(resourceId)).first().pinnedMessages.onEach {
                // Only the first board returned is read, so first() throws if the repository
                // returns none.
                it.replyType = ReplyType.PIN
            }

    fun deleteReply(resourceId: String, replyId: String) {
        viewModelScope.launch(defaultContext()) {
            interactor.deleteMessage(resourceType, resourceId, replyId)
            // Nothing is posted if deleteMessage throws.
            deletedReplyIdData.value = replyId
        }.let(::addJob)
    }

    fun editReply(resourceId: String, replyId: String, replyText: String, attachments: String?) {
        // The parameter is shadowed by its trimmed copy, which then passes through
        // collapseBlankLines before it is sent.
        val replyText = replyText.trim()
        viewModelScope.launch(defaultContext()) {
            val editedReplyResponse =
                interactor.editMessage(
                    resourceType,
                    resourceId,
                    replyId,
                    replyText.collapseBlankLines(),
                    attachments
                )

            editedReplyData.value = ReplyItem2(editedReplyResponse)
        }.let(::addJob)
    }


    fun getNextPageChildReplies(model: ReplyItem.MoreChildrenItem) {
        viewModelScope.launch(defaultContext()) {
            model.loading.set(true)

            val page = model.pageNumber
            // Child pages hold 3 items: for example, 2 results mark the last page and post the
            // model to loadMoreItem, while 3 results call onPageLoaded.
            val results = interactor.getChildReplies(model.parentId, page, 3)

            if (results.size < 3) {
                loadMoreItemData.value = model
            } else model.onPageLoaded()

            // The page is still posted on the last page, keyed by the number read before the model
            // advanced.
            childRepliesPageData.value =
                page to ReplyItem.Factory.createChildItems(model.parentId, page, results)
        }.invokeOnCompletion { hideLoading(model, it) }
    }

    /**
     * Runs on success, failure or cancellation, so the loading flag always clears; the throwable
     * is ignored.
     */
    private fun hideLoading(model: ReplyItem.MoreChildrenItem, throwable: Throwable?) {
        model.loading.set(false)
    }

    fun getNextPageReplies(resourceId: String, model: ReplyItem.MoreReplyItem) {
        // On failure the loading reset below the repository call is never reached, so this handler
        // clears the flag itself after logging and forwarding the error.
        val handlerWithModelLoading = CoroutineExceptionHandler { _, ex ->
            Logger.error(ex)
            errorHandler().invoke(ex)
            model.loading.set(false)
        }

        viewModelScope.launch(handlerWithModelLoading) {
            model.loading.set(true)

            val page = model.pageNumber
            // Top-level pages hold 10 items: 10 results call nextPage, while 7 post the model to
            // loadMoreItem.
            val results = interactor.getReplies(resourceType, resourceId, page, 10)

            model.loading.set(false)

            if (results.size < 10) {
                loadMoreItemData.value = model
            } else model.nextPage()

            // Writes through mutableRepliesPage, which returns repliesPageData, so observers of
            // repliesPage receive it.
            mutableRepliesPage.value = page to ReplyItem.Factory.createTreeItems(page, results)
        }
    }

    suspend fun getReplies(
        resourceId: String,
        page: Int,
        size: Int
    ): List<ReplyItem> = coroutineScope {
        // Pinned messages are fetched only for page 0, in parallel with the replies; inside
        // coroutineScope, a failure of either fetch cancels the other and is rethrown.
        val pinnedMessages = async { if(page != 0) listOf() else getPinnedMessages(resourceId) }
        val replies = async { interactor.getReplies(resourceType, resourceId, page, size) }

        val pinnedMessagesResults = pinnedMessages.await()
        val repliesResults = replies.await()

        val items = mutableListOf<ReplyItem>()

        // Pinned items come before the tree items of the first page.
        if (page == 0 && pinnedMessagesResults.isNotEmpty()) {
            // construct simple items for pinned messages
            items.addAll(ReplyItem.Factory.createSimpleItems(pinnedMessagesResults))
        }

        items.addAll(ReplyItem.Factory.createTreeItems(page, repliesResults))
        items
    }

    fun submitChildReply(replyTo: ReplyItem2, resourceId: String, replyText: String?, attachments: String?) {
        // A null text sends nothing, but text that is empty after trimming is still sent.
        replyText?.trim()?.let {
            viewModelScope.launch(defaultContext()) {
                // The child is written under replyTo.parentId rather than under an id of replyTo
                // itself.
                val reply = interactor.writeChildMessage(resourceType, resourceId, replyTo.parentId, it.collapseBlankLines(), attachments)
                childReplyStateData.value = ReplyItem.ChildReplyItem(ReplyItem2(reply))
            }.let(::addJob)
        }
    }

    fun submitReply(reviewId: String, replyText: String?) {
        replyText?.trim()?.let {
            viewModelScope.launch(defaultContext()) {
                val reply = interactor.writeMessage(resourceType, reviewId, it.collapseBlankLines())

                replyStateData.value = ReplyItem.ParentReplyItem(ReplyItem2(reply))
            }.let(::addJob)
        }
    }

    fun toggleLike(reply: ReplyItem2) {
        // Blinded replies are skipped without any feedback.
        if (!reply.blinded) {
            viewModelScope.safelyLaunch {
                interactor.toggleLike(reply, this@ReplyViewModel)
            }
        }
    }

    /**
     * Gives subclasses write access to the same backing data that repliesPage exposes.
     */
    protected val mutableRepliesPage: MutableLiveData<Pair<Int, List<ReplyItem>>>
        get() {
            return repliesPageData
        }
}
