/*
 * Holds the state of a community post form: it reads the community and optional post ids from
 * saved state, loads the form's initial data once, and submits the post. Every change goes through
 * one MutableStateFlow, which is exposed read-only as state, and each update copies the previous
 * value. Call loadInitialData before submitPost, because submit reads the selected trip and trip
 * snapshot from that state. Caught failures are stored in error until clearSubmitState resets
 * them.
 */
package community.filter

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import app.attachment2.Attachment
import base.BaseViewModel
import app.ext.toCamelCase
import app.ext.toSnakeCase
import app.feature.profile.PostFormTopicUiModel
import app.logging.Logger
import app.reply.CommunityPostFormUiState as CommunityPostFormState
import app.reply.Failure
import app.resource.R
import com.telretec.triple.api.model.response.Trip
import community.application.GetPostFormInitialDataUseCase
import community.application.SubmitPostParameter
import community.application.SubmitPostUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class CommunityPostFormViewModel(
    private val getPostFormInitialDataUseCase: GetPostFormInitialDataUseCase,
    private val submitPostUseCase: SubmitPostUseCase,
    private val resources: Resources,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Set only after a load succeeds, so a failed load lets a later call retry; a second call made
     * while a load is still running is not blocked, because the flag is still false.
     */
    private var initialDataLoaded = false

    // The argument is read under the first key spelling present in the saved state
    val communityId: String = listOf("communityId".toSnakeCase(), "communityId".toCamelCase())
        .firstOrNull { savedStateHandle.contains(it) }
        ?.let { savedStateHandle.get<Any>(it)?.toString() } ?: ""

    /**
     * Uses the same lookup as communityId, but is null when neither key is present or the stored
     * value is null; it is passed unchanged to both use cases.
     */
    val postId: String? = listOf("postId".toSnakeCase(), "postId".toCamelCase())
        .firstOrNull { savedStateHandle.contains(it) }
        ?.let { savedStateHandle.get<Any>(it)?.toString() }

    private val mutableState = MutableStateFlow(CommunityPostFormState())
    val state: StateFlow<CommunityPostFormState>
        get() = mutableState

    /**
     * The catch blocks below take every Exception, so this receives only throwables that are not
     * Exception subclasses; it logs them and tracks an event built from two string resources.
     */
    override val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Logger.e(throwable)
        val category = resources.getString(R.string.community)
        val action = resources.getString(R.string.community_create)
        Analytics.track(ExperimentalFeatureEvent(category, action))
    }

    fun loadInitialData() {
        if (initialDataLoaded) return
        viewModelScope.launch(exceptionHandler) {
            try {
                // Set before the use case call; both the success and the failure path set it back
                // to false.
                mutableState.update { it.copy(isLoading = true) }
                val initialData = getPostFormInitialDataUseCase.getPostFormInitialData(
                    communityId,
                    postId,
                )
                // Example: topics A, B and C with an original post tagged [B] leave only B
                // selected; with no original post, `?.any` gives null, and `== true` turns that
                // into false for all.
                val topics = initialData.topicList.map { topic ->
                    PostFormTopicUiModel(topic).also {
                        it.selected.set(initialData.originalPost?.topics?.any { selectedTopic -> selectedTopic.id == it.tag.id } == true)
                    }
                }
                mutableState.update {
                    it.copy(
                        me = initialData.me,
                        communityId = initialData.communityId,
                        selectedTrip = initialData.selectedTrip,
                        canSelectTrip = initialData.canSelectTrip,
                        tripSnapshot = initialData.tripSnapshot,
                        notifyTripChanged = initialData.isEditMode,
                        loadedPost = initialData.originalPost,
                        isLoading = false,
                        isTripChanged = initialData.isTripChanged,
                        topicList = topics,
                    )
                }
                // Reached only after the state update, so any exception thrown earlier leaves the
                // flag false.
                initialDataLoaded = true
            } catch (e: Exception) {
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        error = Failure.NetworkFailure(e),
                    )
                }
            }
        }
    }

    /**
     * Clears only error; submittedPost and the loaded data keep their values.
     */
    fun clearSubmitState() = mutableState.update {
        it.copy(error = null)
    }

    fun clearPostData() {
        mutableState.update { it.copy(loadedPost = null) }
    }

    fun clearTripChanged() {
        // Only notifyTripChanged changes here, and every other field keeps its value.
        mutableState.update {
            it.copy(
                notifyTripChanged = false,
            )
        }
    }

    /**
     * Choosing a trip drops the snapshot, so a later submitPost sends the new trip id with a null
     * snapshot; passing null clears both.
     */
    fun setTrip(trip: Trip?) {
        mutableState.update {
            it.copy(
                selectedTrip = trip,
                tripSnapshot = null,
            )
        }
    }

    fun submitPost(title: String, content: String, attachments: List<Attachment>, topicIds: List<String>) {
        addJob(
            viewModelScope.launch(exceptionHandler) {
                try {
                    // selectedTrip and tripSnapshot are read when this coroutine runs, not when
                    // submitPost is called.
                    val post = submitPostUseCase.submit(
                        SubmitPostParameter(
                            communityId,
                            postId,
                            state.value.selectedTrip?.id,
                            state.value.tripSnapshot,
                            title,
                            content,
                            attachments,
                            topicIds,
                        )
                    )
                    // Leaves error unchanged, so an earlier failure stays set until
                    // clearSubmitState.
                    mutableState.update { it.copy(submittedPost = post) }
                } catch (e: Exception) {
                    // Submit failures are wrapped as UnknownFailure, unlike the NetworkFailure set
                    // by loading.
                    mutableState.update { it.copy(error = Failure.UnknownFailure(e)) }
                }
            }
        )
    }
}
