/*
 * Backs a community post detail screen: it reads the post id from saved state, loads the post into
 * postFlow, derives tripFlow from the post's subtitle, and exposes its MutableStateFlows to the UI
 * only as read-only flows. getInitData loads the post detail and the first reply page
 * concurrently, then turns the one-shot anchor, replyId and childReplyId saved-state entries into
 * a scroll target. Reply changes for this post come from the event bus and are written into
 * replyInputState. The reaction, reply and delete/share methods each launch a coroutine that calls
 * a use case and reports failures through the matching state's exception handler. The private
 * extensions at the end read saved-state values under either the camel-case or the snake-case form
 * of a key, converting types where possible.
 */
package community.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseViewModel
import app.ext.toCamelCase
import app.ext.toSnakeCase
import app.error.MissingValueException
import app.event.ReplyEventBus
import app.event3.ChangeType
import app.event3.ReplyEvent
import app.attachment2.Attachment
import app.logging.Logger
import app.community.reply.DeleteReplyUseCase
import app.community.reply.EditReplyUseCase
import app.community.reply.ListPostRepliesUseCase
import app.community.reply.ResetReplyReactionsUseCase
import app.community.reply.SetReplyReactionsUseCase
import app.community.reply.WriteReplyUseCase
import app.feature.date.CommunityItemListener
import app.feature.profile.PostDetailUiModel
import app.feature.profile.PostItemUiModel
import app.post.detailstate.PostDeleteEventState
import app.post.detailstate.PostDetailScrollEventState
import app.post.detailstate.ReplyEventState
import app.reply.CountryCategoryState
import app.reply.ReplyState
import app.reply2.ReplyItem2
import com.telretec.triple.api.model.request.TripSnapshotPayloadRequest
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.api.model.response.Trip
import community.application.DeleteCommunityPostUseCase
import community.application.FindRelevantTripUseCase
import community.application.GetPostDetailUseCase
import community.application.GetPostSummaryUseCase
import community.application.GetPostUseCase
import community.application.ResetPostReactionsUseCase
import community.application.SetPostReactionsUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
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

class CommunityPostDetailViewModel(
    private val getPostDetailUseCase: GetPostDetailUseCase,
    private val getReplyStateUseCase: ListPostRepliesUseCase,
    private val getPostUseCase: GetPostUseCase,
    private val setPostReactionsUseCase: SetPostReactionsUseCase,
    private val resetPostReactionsUseCase: ResetPostReactionsUseCase,
    private val setReplyReactionsUseCase: SetReplyReactionsUseCase,
    private val resetReplyReactionsUseCase: ResetReplyReactionsUseCase,
    private val findRelevantTripUseCase: FindRelevantTripUseCase,
    private val writeReplyUseCase: WriteReplyUseCase,
    private val editReplyUseCase: EditReplyUseCase,
    private val deleteReplyUseCase : DeleteReplyUseCase,
    private val getPostShareDataUseCase: GetPostSummaryUseCase,
    private val deletePostUseCase: DeleteCommunityPostUseCase,
    replyResourceEventBus: ReplyEventBus,
    private val savedStateHandle: SavedStateHandle) : BaseViewModel() {
    /**
     * Cancelled before each new post reaction toggle, so only the most recent toggle's coroutine
     * keeps running.
     */
    private var reactionJob: Job? = null
    /**
     * Keyed by reply id, so toggles on different replies run independently and only a repeated
     * toggle on the same reply cancels the earlier one.
     */
    private var replyReactionJobs: MutableMap<String, Job> = HashMap()

    /**
     * Resolved once at construction; a missing or unconvertible value throws MissingValueException
     * and the view model cannot be built.
     */
    val postId: String = savedStateHandle.getNotNull<String>("postId")
    /**
     * Falls back to false when the key is absent or its value cannot be converted.
     */
    private val navigationBack: Boolean = savedStateHandle.getOrNull<Boolean>("navigationBack") ?: false

    private val postReactionState = MutableStateFlow<CountryCategoryState>(CountryCategoryState.EmptyState)
    private val replyListState = MutableStateFlow<ReplyState>(ReplyState.LoadingState)
    private val replyTargetState = MutableStateFlow(PostDetailScrollEventState())

    private val deleteAndShareState= MutableStateFlow(PostDeleteEventState())

    private val replyInputState= MutableStateFlow(ReplyEventState())

    val postReactionFlow = postReactionState.asStateFlow()
    val replyListFlow = replyListState.asStateFlow()
    val replyTargetFlow = replyTargetState.asStateFlow()
    val deleteAndShareFlow = deleteAndShareState.asStateFlow()

    val replyInputFlow = replyInputState.asStateFlow()

    /**
     * Unlike postId above, this observes only the literal "postId" key, so a snake-case entry
     * leaves the flow at null.
     */
    val postFlow = savedStateHandle.getStateFlow("postId", null as String?)
        .map {
            it?.let {
                // A null id maps to a null model instead of calling the use case.
                PostDetailUiModel(getPostUseCase(it))
            }
        }
        .catch { errorHandler(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * A null post or null subtitle yields a null trip; the Eagerly-started flow's value stays null
     * until the lookup finishes, which writeReply relies on reading.
     */
    private val tripFlow = postFlow
        .map { post ->
            post?.subtitle?.let { pid ->
                findRelevantTripUseCase(pid)
            }
        }
        .catch { errorHandler(it) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // stateIn here only starts an eager collection in viewModelScope; the resulting StateFlow
        // is discarded. Each event replaces the whole ReplyEventState, so only one of addedReply,
        // editedReply or deletedReplyId is set at a time, and an upstream error is stored as
        // throwable and ends the collection.
        replyResourceEventBus.flow
            .filterIsInstance<ReplyEvent.CommunityReply>()
            .filter { it.resourceId == postId }
            .map { event ->
                when (event.type) {
                    ChangeType.ADDED -> replyInputState.update { ReplyEventState(addedReply = event.reply) }
                    ChangeType.EDITED -> replyInputState.update { ReplyEventState(editedReply = event.reply) }
                    ChangeType.DELETED -> replyInputState.update { ReplyEventState(deletedReplyId = event.id) }
                }
            }
            .catch { error -> replyInputState.update { ReplyEventState(throwable = error) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }

    /**
     * The branch follows the model's liked flag at call time: liked true calls resetReactions,
     * false calls setReactions; the flag itself is not changed here.
     */
    fun toggleReactions(model: PostItemUiModel.PostBottomUiModel) {
        reactionJob?.cancel()
        reactionJob = viewModelScope.launch(coroutineExceptionHandler) {
            if (model.liked.get()) {
                resetPostReactionsUseCase.resetReactions(model.post.id)
            } else {
                setPostReactionsUseCase.setReactions(model.post.id)
            }
        }
    }

    /**
     * Same reset-or-set choice as toggleReactions, decided by haveMine on the reply.
     */
    fun toggleReplyReactions(model: ReplyItem2) {
        replyReactionJobs[model.id]?.cancel()
        replyReactionJobs[model.id] = viewModelScope.launch(coroutineExceptionHandler) {
            if (model.haveMine.get()) {
                resetReplyReactionsUseCase(model.id)
            } else {
                setReplyReactionsUseCase(model.id)
            }
        }
    }

    /**
     * After reloading the detail, the scroll event is replaced by one holding only position 0,
     * which drops any anchor or reply target set by getInitData.
     */
    fun updatePost(handler: CommunityItemListener) {
        viewModelScope.launch(coroutineExceptionHandler) {
            postReactionState.value = getPostDetailUseCase(postId, handler)
            replyTargetState.update { PostDetailScrollEventState(position = 0) }
        }
    }

    fun writeReply(content: String, attachments: List<Attachment>?) {
        addJob(viewModelScope.launch(ReplyEventState.exceptionHandler(replyInputState)) {
            // Sends whatever tripFlow holds at this moment, which is null if the trip lookup has
            // not completed.
            writeReplyUseCase.writeReply(postId, content, attachments, tripFlow.value)
        })
    }

    /**
     * Uses its own postId argument, which shadows the property; deletedPostId is published only if
     * the use case returns without throwing.
     */
    fun deletePost(postId: String) {
        addJob(viewModelScope.launch(PostDeleteEventState.exceptionHandler(deleteAndShareState, errorHandler)) {
            deletePostUseCase(postId)
            deleteAndShareState.update { PostDeleteEventState(deletedPostId = postId) }
        })
    }

    fun deleteReply(replyId : String) {
        addJob(viewModelScope.launch(ReplyEventState.exceptionHandler(replyInputState)) {
            deleteReplyUseCase(postId, replyId)
        })
    }

    /**
     * The use case takes replyId before postId, the reverse of deleteReplyUseCase.
     */
    fun editReply(replyId: String, content: String, trip: String?, attachments: List<Attachment>?, snapshot: TripSnapshotPayloadRequest?) {
        addJob(viewModelScope.launch(ReplyEventState.exceptionHandler(replyInputState)) {
            editReplyUseCase(replyId, postId, content, trip, attachments, snapshot)
        })
    }

    /**
     * Re-sends the reply's current content, and null attachments stay null instead of becoming an
     * empty list.
     */
    fun editReplyFromReply(reply: ReplyItem2, trip: Trip?) {
        editReply(
            reply.id,
            reply.content,
            reply.mentionedUserUid,
            reply.attachments?.map { Attachment.fromMedia(it) },
            TripSnapshotPayloadRequest.from(trip)
        )
    }

    fun isNavigationBack() = navigationBack

    /**
     * Both requests run in parallel within one coroutine, so a failure in either reaches the
     * handler, which sets both the post and reply states to their error forms.
     */
    fun getInitData(handler: CommunityItemListener) {
        viewModelScope.launch(CoroutineExceptionHandler { _, error ->
            Logger.error(error)
            postReactionState.update { CountryCategoryState.ErrorState(error) }
            replyListState.update { ReplyState.Error(error) }
        }) {
            val postDetailDeferred = async { getPostDetailUseCase(postId, handler) }
            val repliesDeferred = async { getReplyStateUseCase.listPostReplies(postId) }
            val state = postDetailDeferred.await()
            val replyState = repliesDeferred.await()
            postReactionState.value = state
            // If the detail is not a success, replyListState keeps its previous value, which is
            // LoadingState on the first call.
            if(state is CountryCategoryState.SuccessState) {
                replyListState.update { ReplyState.paginatedSuccess(0, replyState) }
                // Each navigation key is read and then set to null, so a later call of this method
                // does not scroll to the same target again.
                val anchorName = savedStateHandle.getOrNull<String>("anchor").also { savedStateHandle.set<String>("anchor", null) }
                val replyId = savedStateHandle.getOrNull<String>("replyId").also { savedStateHandle.set<String>("replyId", null) }
                val childReplyId = savedStateHandle.getOrNull<String>("childReplyId").also { savedStateHandle.set<String>("childReplyId", null) }
                replyTargetState.value = PostDetailScrollEventState(ResourceType.fromString(anchorName), replyId, childReplyId, 0)
            }
        }
    }

    fun getNextReplies(nextPage: Int) {
        // Set before launching, so the UI sees the loading state right away, before the request
        // starts.
        replyListState.update { ReplyState.LoadingState }
        viewModelScope.launch(ReplyState.exceptionHandler(replyListState, errorHandler)) {
            val replyState = getReplyStateUseCase.listPostReplies(postId, nextPage)
            // Pages are tagged by number; the first load in getInitData uses page 0.
            replyListState.update { ReplyState.paginatedSuccess(nextPage, replyState) }
        }
    }

    fun sharePost(postId: String) {
        addJob(viewModelScope.launch(PostDeleteEventState.exceptionHandler(deleteAndShareState, errorHandler)) {
            val shareData = getPostShareDataUseCase(postId)
            // Replaces the whole state, so a previously set deletedPostId is not kept alongside
            // shareInfo.
            deleteAndShareState.update { PostDeleteEventState(shareInfo = shareData) }
        })
    }
}

// Reads the value stored under the camel- or snake-case form of the key and converts it to T where possible.
private inline fun <reified T> SavedStateHandle.getOrNull(key: String): T? {
    // The camel-case form is checked first, so if both forms are present the camel-case entry
    // wins.
    val foundKey = listOf(key.toCamelCase(), key.toSnakeCase()).firstOrNull { contains(it) }
        ?: return null
    // A stored null is treated the same as an absent key.
    val value = get<Any>(foundKey) ?: return null
    if (value is T) return value
    return try {
        when (T::class) {
            String::class, Char::class -> value.toString()
            // String.toBoolean is true only for "true" in any letter case; "1" or "yes" give
            // false.
            Boolean::class -> value.toString().toBoolean()
            // Numbers are parsed through Double, so "3.7" becomes 3 and "-3.7" becomes -3
            // (truncation toward zero), and out-of-range values clamp, e.g. "3e10" gives
            // Int.MAX_VALUE.
            Int::class -> value.toString().toDouble().toInt()
            Double::class -> value.toString().toDouble()
            Long::class -> value.toString().toDouble().toLong()
            else -> null
        } as? T
    } catch (e: NumberFormatException) {
        // A value that cannot be parsed as a number is logged and read as null; types with no case
        // in the when also yield null.
        Logger.error(e)
        null
    }
}

/**
 * Throws when the key is absent, stored as null, or not convertible to T.
 */
private inline fun <reified T> SavedStateHandle.getNotNull(key: String): T =
    getOrNull<T>(key) ?: throw MissingValueException("value of given key:$key must be not null")
