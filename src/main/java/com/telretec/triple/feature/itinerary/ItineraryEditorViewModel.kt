/*
 * ViewModel for editing an itinerary draft. On creation it loads the draft whose id is in saved
 * state, then either emits it as a redirect or applies it. applyDraft creates the
 * ItineraryListBuilder and the day items. selectDay, publish and update all use that builder, so
 * they must run only after some applyDraft. UI actions are forwarded through a shared flow.
 */
package com.telretec.triple.feature.itinerary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.telretec.triple.api.model.request.ItineraryUpdateRequest
import com.telretec.triple.api.model.response.DraftItinerary
import com.telretec.triple.api.model.response.ItineraryId
import com.telretec.triple.api.model.response.ItineraryStatus
import com.telretec.triple.api.model.response.PublishedItinerary
import com.telretec.triple.api.model.response.RegisteredItinerary
import app.events2.EventType
import app.events2.SubjectBus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import livedata.asLiveData as readOnly
import logic.ItineraryLogic

class ItineraryEditorViewModel(
    private val itineraryLogic: ItineraryLogic,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(), ItineraryActionHandler {

    /**
     * With no replay or buffer, actions emitted while nothing collects are lost.
     */
    private val _actions = MutableSharedFlow<ItineraryAction>()
    val actions: SharedFlow<ItineraryAction> = _actions.asSharedFlow()

    val hasPublished: LiveData<Boolean>
        get() = _hasPublished
    val draftItinerary: LiveData<DraftItinerary>
        get() = _draftItinerary
    val publishedResult: LiveData<Pair<PublishedItinerary, Boolean>>
        get() = _publishedResult.readOnly()
    val draftRedirect: LiveData<DraftItinerary>
        get() = _draftRedirect.readOnly()
    val loadingVisible: LiveData<Boolean>
        get() = _loadingVisible
    val itemsByDay: LiveData<List<ItineraryListItem>>
        get() = _itemsByDay

    private val _loadingVisible = MutableLiveData<Boolean>()
    private val _itemsByDay = MutableLiveData<List<ItineraryListItem>>()
    private val _draftItinerary = MutableLiveData<DraftItinerary>()
    private val _publishedResult = MutableLiveData<Pair<PublishedItinerary, Boolean>>()
    private val _draftRedirect = MutableLiveData<DraftItinerary>()

    /**
     * Assigned only in applyDraft, so it is uninitialized until a draft has been applied.
     */
    private lateinit var generator: ItineraryListBuilder

    /**
     * Redirect checking is on unless the caller passes false.
     */
    private val shouldCheckDraft: Boolean = savedStateHandle.get<Boolean>("should_check_draft_itinerary") ?: true

    private val goToDetailAfterPublished: Boolean =
        savedStateHandle.get<Boolean>("go_to_detail_after_published") ?: false

    /**
     * This starts from saved state (empty if absent), and each applyDraft replaces it with the
     * applied draft's id.
     */
    var itineraryId = ItineraryId(savedStateHandle.get<String>("itineraryId") ?: "")
        private set

    private val _hasPublishedData = MutableLiveData<Boolean>()
    private val _hasPublished: LiveData<Boolean> = _hasPublishedData.readOnly()

    // ========== Init ==========

    init {
        addJob(viewModelScope.launch(defaultContext()) {
            val draft = itineraryLogic.getDraft(itineraryId.id)
            // On the redirect path applyDraft is skipped, so the builder stays unset.
            if (shouldCheckDraft && (draft.status == ItineraryStatus.DRAFT || draft.status == ItineraryStatus.EDITING)) {
                // DRAFT/EDITING 상태면 리다이렉트
                _draftRedirect.value = draft
            } else {
                applyDraft(draft)
            }
            // The published flag is set on both paths.
            _hasPublishedData.value = draft.hasPublished
        })
    }

    // ========== Public Methods ==========

    fun deleteDraft(itinerary: DraftItinerary) {
        addJob(viewModelScope.launch(defaultContext()) {
            // The logic returns the draft to show next, which replaces the current list.
            val next = itineraryLogic.deleteDraft(itinerary)
            applyDraft(next)
        })
    }

    override fun handle(action: ItineraryAction) {
        viewModelScope.launch(launchContext()) {
            _actions.emit(action)
        }
    }

    fun selectDay(selectedDay: Int) {
        // Days arrive 1-based and the builder takes 0-based indexes: 1 becomes 0, and 0 or
        // negatives clamp to 0.
        val newSelectedDay = (selectedDay - 1).coerceAtLeast(0)
        // The current list is passed in, and it is null if no items were ever posted.
        val newList = generator.buildItems(_itemsByDay.value, newSelectedDay)
        _itemsByDay.value = newList
    }

    suspend fun publish(request: ItineraryUpdateRequest) {
        // The update runs first so the builder holds the saved itinerary before publishing. An
        // exception here stops the publish and the event.
        val updatedItinerary = itineraryLogic.update(itineraryId.id, request)
        generator.itinerary = updatedItinerary

        val result = itineraryLogic.publish(itineraryId.id)
        // LiveData.setValue only works on the main thread, so callers must invoke this there.
        _publishedResult.value = Pair(result, goToDetailAfterPublished)

        SubjectBus.instance.post(
            EventType.ITINERARY_EDITED,
            RegisteredItinerary(
                itineraryId.id,
                request.source.geotags ?: emptyList()
            )
        )
    }

    suspend fun update(request: ItineraryUpdateRequest): DraftItinerary {
        val updated = itineraryLogic.update(itineraryId.id, request)
        // Only the builder's itinerary is swapped; the displayed items are not rebuilt.
        generator.itinerary = updated
        return updated
    }

    fun renew() {
        setJob(viewModelScope.launch(defaultContext()) {
            val newDraft = itineraryLogic.renew(itineraryId.id)
            applyDraft(newDraft)
        })
    }

    fun applyDraft(draft: DraftItinerary) {
        // The id is replaced first, so later update, publish and renew calls target this draft.
        itineraryId = draft.id
        generator = ItineraryListBuilder(draft)
        val items = generator.buildDefaultItems()
        _itemsByDay.value = items
        _draftItinerary.value = draft
    }

    fun setLoadingVisible(show: Boolean) {
        _loadingVisible.value = show
    }
}
