/*
 * Backs a reply detail screen for one post and one parent reply, whose ids come from the saved
 * state under a snake_case or camelCase key. The post and the parent reply are loaded from those
 * ids, and a relevant trip is then looked up from the post's country category. Child replies are
 * loaded one page at a time into replyState. Reply events on the bus for this post are copied into
 * formState. Writes, edits and deletes run as coroutines that report their failures into
 * formState, and reaction toggles keep at most one tracked job per reply.
 */
package community.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.attachment2.Attachment
import base.BaseViewModel
import app.community.reply.DeleteReplyUseCase
import app.community.reply.EditReplyUseCase
import app.community.reply.GetReplyUseCase
import app.community.reply.ListRepliesUseCase
import app.community.reply.ResetReplyReactionsUseCase
import app.community.reply.SetReplyReactionsUseCase
import app.community.reply.WriteChildReplyUseCase
import app.error5.NetworkException
import app.event.ReplyEventBus
import app.event3.ChangeType
import app.event3.ReplyEvent
import app.ext.toCamelCase
import app.ext.toSnakeCase
import app.post.detailstate.ReplyEventState
import app.reply.ReplyState
import app.reply2.ReplyItem
import app.reply2.ReplyItem2
import com.telretec.triple.api.model.request.TripSnapshotPayloadRequest
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.reply.ReplyResponse
import community.application.FindRelevantTripUseCase
import community.application.GetPostUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommunityReplyDetailViewModel(
    private val getPostUseCase: GetPostUseCase,
    private val getReplyUseCase: GetReplyUseCase,
    private val getChildRepliesUseCase: ListRepliesUseCase,
    private val writeChildReplyUseCase: WriteChildReplyUseCase,
    private val editReplyUseCase: EditReplyUseCase,
    private val deleteReplyUseCase: DeleteReplyUseCase,
    private val setReplyReactionsUseCase: SetReplyReactionsUseCase,
    private val resetReplyReactionsUseCase: ResetReplyReactionsUseCase,
    private val findRelevantTripUseCase: FindRelevantTripUseCase,
    replyResourceEventBus: ReplyEventBus,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * Read once during construction: if neither spelling of the key is present, or its value is
     * null, construction fails with NetworkException. The value goes through toString, so a
     * non-String saved value such as a number is also accepted.
     */
    val postId: String = savedStateHandle.findSavedKey("postId")?.let { key ->
        savedStateHandle.get<Any>(key)?.toString()
    } ?: throw NetworkException("value of given key:postId must be not null")

    val replyId: String = savedStateHandle.findSavedKey("replyId")?.let { key ->
        savedStateHandle.get<Any>(key)?.toString()
    } ?: throw NetworkException("value of given key:replyId must be not null")

    /**
     * The post is loaded again whenever the saved post id changes, and a null id gives a null
     * post. If neither spelling is found, the literal "postId" key is watched. After an error,
     * catch ends the flow, so post keeps its last value.
     */
    val post = savedStateHandle.getStateFlow<Any?>(savedStateHandle.findSavedKey("postId") ?: "postId", null)
        .map {
            it?.toString()?.let { getPostUseCase(it) }
        }
        .catch { errorHandler(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val replyState = MutableStateFlow<ReplyState>(ReplyState.LoadingState)
    val replyStateFlow = replyState.asStateFlow()

    /**
     * This is null until the post loads, and also when the post has no countryCategoryId.
     */
    val relevantTrip = post.map {
        it?.countryCategoryId?.let { findRelevantTripUseCase.invoke(it) }
    }.catch {
        errorHandler(it)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val formState = MutableStateFlow(ReplyEventState())
    val formStateFlow = formState.asStateFlow()

    /**
     * If "replyId" is absent, getStateFlow seeds it with the resolved replyId. Because the flow is
     * Lazily shared, the reply is fetched only once something collects it.
     */
    val parentReply =
        savedStateHandle.getStateFlow("replyId", replyId).map {
            ReplyItem.ParentReplyItem(ReplyItem2(getReplyUseCase.getReply(it)))
        }.catch {
            errorHandler(it)
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Keyed by reply id. Entries are replaced on each toggle and are never removed.
     */
    private val pendingReactionJobs = mutableMapOf<String, Job>()

    init {
        // Mirrors reply changes of this post into the form state.
        replyResourceEventBus.flow
            .filterIsInstance<ReplyEvent.CommunityReply>()
            .filter { it.resourceId == postId }
            .map { event ->
                when (event.type) {
                    // Each event replaces the whole form state, so at most one of the added reply,
                    // the edited reply or the deleted id is set.
                    ChangeType.ADDED -> formState.update { ReplyEventState(event.reply) }
                    ChangeType.EDITED -> formState.update { ReplyEventState(null, event.reply) }
                    ChangeType.DELETED -> formState.update { ReplyEventState(null, null, event.id) }
                }
            }
            .catch { throwable ->
                formState.update { ReplyEventState(null, null, null, throwable) }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    fun deleteReply(replyId: String) {
        viewModelScope.launch(ReplyEventState.exceptionHandler(formState)) {
            deleteReplyUseCase(postId, replyId)
        }.also(::addJob)
    }

    fun editReply(
        replyId: String,
        content: String,
        mentionedUserUid: String?,
        attachments: List<Attachment>?,
        tripSnapshot: TripSnapshotPayloadRequest?,
    ) {
        viewModelScope.launch(ReplyEventState.exceptionHandler(formState)) {
            editReplyUseCase(replyId, postId, content, mentionedUserUid, attachments, tripSnapshot)
        }.also(::addJob)
    }

    /**
     * Maps the edited item onto editReply. A null trip is passed to
     * TripSnapshotPayloadRequest.from as given.
     */
    fun submitReplyEdit(
        reply: ReplyItem2,
        selectTripUseCaseModel: Trip?,
    ) {
        editReply(
            reply.id,
            reply.getText(),
            reply.mentionedUserUid,
            reply.attachments?.map { Attachment.fromMedia(it) },
            tripSnapshot = TripSnapshotPayloadRequest.from(selectTripUseCaseModel)
        )
    }

    /**
     * A failure goes to the base exceptionHandler and leaves replyState unchanged, so it stays
     * LoadingState if the first page fails.
     */
    fun getChildReplies(page: Int) {
        viewModelScope.launch(exceptionHandler) {
            val childReplies = getChildRepliesUseCase.listReplies(replyId, page)
            replyState.update { ReplyState.success(page, childReplies) }
        }
    }

    /**
     * Returns the value at most once: the key is cleared to null after reading, so a second call
     * returns null.
     */
    fun takeChildReplyId(): String? {
        val key = savedStateHandle.findSavedKey("childReplyId")
        return key?.let { savedStateHandle.get<Any>(it) }?.toString().also {
            savedStateHandle.set<String>(key ?: "childReplyId", null)
        }
    }

    fun takeReplyToReply(): ReplyResponse? {
        val key = savedStateHandle.findSavedKey("replyToReply")
        // A value that is not a ReplyResponse yields null, but it is still cleared.
        return (key?.let { savedStateHandle.get<Any>(it) } as? ReplyResponse).also {
            savedStateHandle.set<ReplyResponse>(key ?: "replyToReply", null)
        }
    }

    fun toggleReplyReactions(
        model: ReplyItem2,
    ) {
        // Cancels any earlier unfinished job for the same reply before starting a new one. A
        // request that has already been sent may still complete.
        val existing = pendingReactionJobs[model.id]
        existing?.cancel()
        pendingReactionJobs[model.id] = viewModelScope.launch(exceptionHandler) {
            // haveMine is read when the coroutine runs, not when the toggle is called.
            if (model.haveMine.get()) {
                resetReplyReactionsUseCase(model.id)
            } else {
                setReplyReactionsUseCase(model.id)
            }
        }
    }

    fun writeChildReply(
        replyToId: String,
        content: String,
        mentionedUserUid: String?,
        attachments: List<Attachment>?,
    ) {
        viewModelScope.launch(ReplyEventState.exceptionHandler(formState)) {
            // Passes the relevant trip as it is at the moment the reply is written, which is null
            // if the post or the trip has not loaded yet.
            writeChildReplyUseCase.writeChildReply(replyToId, postId, content, mentionedUserUid, attachments, relevantTrip.value)
        }.also(::addJob)
    }
}

/** Returns the first spelling of [key] (snake_case, then camelCase) that the handle contains. */
private fun SavedStateHandle.findSavedKey(key: String): String? =
    listOf(key.toSnakeCase(), key.toCamelCase()).firstOrNull { contains(it) }
