/*
 * Backs the community screen: it reads launch arguments from saved state, pushes the chosen
 * community and filters into the filter delegate, pages posts, and keeps a chat-room list state.
 * `initData` first sets `selectedFilter` and applies the filters, then starts a room check for the
 * resolved community. Each paging source reads the filter state through lambdas when a page loads,
 * so it picks up the post query, city name and recommended itineraries current at that moment.
 * Room checks and reaction requests are held as jobs, and a new one cancels any older job for the
 * same room list or post.
 */
package community.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseViewModel
import app.community.model.CountryCategoryModel
import app.community.model.ItineraryModel
import app.community.model.TopLevelCategoryModel
import app.community.paging.CommunityListPagingSource
import community.application.AvailableLanraVoRoomsUseCase
import community.application.FindItinerariesByGeotagUseCase
import community.application.LanraVoEnterActionUseCase
import community.application.GetCommunityGeotagUseCase
import community.application.GetCommunityPostListUseCase
import community.application.GetCommunityTopicsUseCase
import community.application.ResetPostReactionsUseCase
import community.application.SetPostReactionsUseCase
import app.config.DestinationId
import app.config.fromSavedStateOrNull
import app.ext.defaultPageSize
import app.ext.toCamelCase
import app.ext.toSnakeCase
import app.feature.date.CommunityPostReactionHandler
import app.feature.profile.CommunityLanraVoUiModel
import app.feature.profile.CommunityListItem
import app.feature.profile.PostDetailUiModel
import app.logging.Logger
import app.reply.RoomListState
import community.GetPostListParams

import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.lanravo.LanraVoRoom

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import kotlin.comparisons.compareValues

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

class CommunityViewModel(
    private val getTopLevelCategoriesUseCase: GetCommunityTopicsUseCase,
    private val getCountryCategoryUseCase: GetCommunityGeotagUseCase,
    private val getPostListUseCase: GetCommunityPostListUseCase,
    private val setPostReactionsUseCase: SetPostReactionsUseCase,
    private val resetPostReactionsUseCase: ResetPostReactionsUseCase,
    private val getAvailableChatRoomsUseCase: AvailableLanraVoRoomsUseCase,
    private val lanraVoEnterActionUseCase: LanraVoEnterActionUseCase,
    private val getRecommendationItinerariesUseCase: FindItinerariesByGeotagUseCase,
    private val communityFilterViewModelDelegate: CommunityFilterDelegate,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(),
    CommunityPostReactionHandler {

    /**
     * Set only in `initData` from saved state. While it is null, `getSelectedGeotag` returns null,
     * so pages get an empty city name and no itineraries.
     */
    private var selectedFilter: DestinationId? = null

    /**
     * Starts as Loading. Only `checkAvailableChatRoom` changes it, either back to Loading or to
     * the result of a room check.
     */
    private val mutableState = MutableStateFlow<RoomListState>(RoomListState.Loading)

    val state = mutableState.asStateFlow()

    /**
     * Keyed by post id, so a second tap on the same post cancels that post's pending request
     * before the new one starts.
     */
    private val reactionJobs = hashMapOf<String, Job>()

    /**
     * Holds only the latest room check, and starting a new check cancels the previous one.
     */
    private var roomCheckJob: Job? = null

    /**
     * The lambdas are called when the source loads, not when it is built, so a source the Pager
     * creates after invalidation uses the filter state current at that time.
     */
    private fun createPagingSource() = CommunityListPagingSource(
        getPostListUseCase = getPostListUseCase,
        getPostListParams = {
            getPostListParams()
        },
        getRecommendationItineraries = { loadRecommendationItinerariesSync() },
        getCityName = {
            getSelectedGeotagName()
        }
    )

    private fun getPostListParams(): GetPostListParams = getFilterState().value.toFilterModel(query = null)

    /**
     * Returns an empty string when no selection is saved or no geotag matches it.
     */
    private fun getSelectedGeotagName(): String =
        getSelectedGeotag()?.name ?: ""

    fun getFilterState() = communityFilterViewModelDelegate.uiState

    fun getCurrentCommunityId(): String = getFilterState().value.id

    /**
     * A region id takes precedence over a zone id, and a match needs both type and id. For
     * example, with regionId "r1" and zoneId "z1" only region "r1" is searched. If it is missing,
     * the result is null and zone "z1" is not tried.
     */
    private fun getSelectedGeotag(): NamedGeotag? {
        val selection = selectedFilter ?: return null
        val geoTags = getFilterState().value.geotags
        if (geoTags.isEmpty()) return null

        return when {
            selection.regionId != null ->
                geoTags.firstOrNull {
                    it.type == GeotagType.REGION.value && it.id == selection.regionId
                }

            selection.zoneId != null ->
                geoTags.firstOrNull {
                    it.type == GeotagType.ZONE.value && it.id == selection.zoneId?.value
                }

            else -> null
        }
    }

    /**
     * Sorts three times with stable sorts, so each later sort decides the order and earlier ones
     * only break ties. Example: A (oldest message), B (newest), C (middle), actions [C], available
     * A gives B,C,A, then C,B,A, then A,C,B.
     */
    private suspend fun getAvailableChatRoomState(communityId: String): RoomListState =
        try {
            val roomsData = getAvailableChatRoomsUseCase.getAvailableRooms(communityId)
            val availableRoomId = roomsData.availableRoom?.id
            val candidateRooms = roomsData.candidateRooms.orEmpty()
            Logger.d("getAvailableChatRoomState communityId: $communityId")
            Logger.d("getAvailableChatRoomState candidateRooms: ${candidateRooms.map { "${it.title}-${it.id}" }}")

            // An empty candidate list yields NoAvailableRooms even if `availableRoom` is set.
            if (candidateRooms.isEmpty()) {
                RoomListState.NoAvailableRooms
            } else {
                val sortByLastMessageRooms =
                    candidateRooms.sortedWith(LastMessageComparator())
                Logger.d("getAvailableChatRoomState sortByLastMessageRooms: ${sortByLastMessageRooms.map { it.id }}")
                val result =
                    lanraVoEnterActionUseCase.getActions(communityId)
                // Actions without an `objectId` are dropped, so they cannot affect the order.
                val actionIds = result.mapNotNull { it.objectId }
                Logger.d("getAvailableChatRoomState lanraVoEnterActionUseCase: $actionIds")
                val sortedChatRooms =
                    sortByLastMessageRooms.sortedWith(RoomIndexComparator(actionIds))
                Logger.d("getAvailableChatRoomState sortedChatRooms: ${sortedChatRooms.map { it.id }}")

                val sortedByAvailableChatRoom =
                    sortedChatRooms.sortedWith(AvailableRoomFirstComparator(availableRoomId))

                Logger.d("getAvailableChatRoomState sortedByAvailableChatRoom: ${sortedByAvailableChatRoom.map { it.id }}")

                val composeRooms = sortedByAvailableChatRoom.map {
                    // The flag marks which UI item is the available room.
                    CommunityLanraVoUiModel.fromLanraVoRoom(lanraVoRoom = it, it.id == availableRoomId)
                }
                RoomListState.Success(composeRooms)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (throwable: Throwable) {
            errorHandler(throwable)
            RoomListState.NoAvailableRooms
        }

    // Rooms listed in selectedIds come first, in that order; the rest keep their order.
    private class RoomIndexComparator(
        private val selectedIds: List<String>
    ) : Comparator<LanraVoRoom> {
        /**
         * Unlisted ids get `Int.MAX_VALUE`, so they compare equal to each other and the stable
         * sort keeps their prior order.
         */
        override fun compare(a: LanraVoRoom, b: LanraVoRoom): Int {
            val indexA = selectedIds.indexOf(a.id).takeIf { it != -1 } ?: Int.MAX_VALUE
            val indexB = selectedIds.indexOf(b.id).takeIf { it != -1 } ?: Int.MAX_VALUE

            return compareValues(indexA, indexB)
        }
    }

    private class AvailableRoomFirstComparator(
        private val availableRoomId: String?
    ) : Comparator<LanraVoRoom> {

        /**
         * When no room id equals `availableRoomId`, every key is 1 and the order stays unchanged.
         */
        override fun compare(a: LanraVoRoom, b: LanraVoRoom): Int {

            val keyA = if (a.id == availableRoomId) 0 else 1
            val keyB = if (b.id == availableRoomId) 0 else 1

            return compareValues(keyA, keyB)
        }
    }

    // Newest last message first.
    private class LastMessageComparator : Comparator<LanraVoRoom> {
        /**
         * Arguments are swapped for descending order. `compareValues` ranks null lowest, so rooms
         * without a last message sort after rooms with one.
         */
        override fun compare(a: LanraVoRoom, b: LanraVoRoom): Int {
            return compareValues(
                b.lastMessage?.createdAt,
                a.lastMessage?.createdAt
            )
        }
    }

    /**
     * Itineraries are loaded only when a geotag is selected and no tag has any selected item.
     * Fewer than `ITEM_COUNT_LIMIT` results are discarded, so 2 items give an empty list and 3
     * give all three.
     */
    private suspend fun loadRecommendationItinerariesSync(): List<ItineraryModel> {
        val filterState = getFilterState().value
        val selectedGeotag = getSelectedGeotag()
        val allTagsEmpty = filterState.tags.all { tag ->
            tag.selectedItems.isEmpty()
        }

        return if (selectedGeotag != null && allTagsEmpty) {
            getRecommendationItinerariesUseCase(selectedGeotag)
                .let { items ->
                    if (items.size >= ITEM_COUNT_LIMIT) items else emptyList()
                }
        } else {
            emptyList()
        }
    }

    suspend fun loadTopLevelCategories(): List<TopLevelCategoryModel> =
        getTopLevelCategoriesUseCase()

    suspend fun applyCommunityFilter(communityId: String) {
        communityFilterViewModelDelegate.changeCommunityCategory(communityId)
    }

    /**
     * With `showLoading` false, the current list stays visible until the new result arrives.
     */
    fun checkAvailableChatRoom(communityId: String, showLoading: Boolean = true) {
        if (showLoading) {
            mutableState.value = RoomListState.Loading
        }
        roomCheckJob?.cancel()
        roomCheckJob = viewModelScope.launch(dispatcher) {
            val roomState = getAvailableChatRoomState(
                communityId
            )
            // Guards against a check that was cancelled after its fetch returned, so it cannot
            // overwrite the state set by a newer check.
            if (isActive) {
                mutableState.value = roomState
            }
        }
    }

    suspend fun applyFilterSelection(
        category: CountryCategoryModel,
        selectedGeotagIds: List<String>,
        selectedMonthIds: List<String>,
        topicId: String,
        isOnTrip: Boolean
    ) {
        communityFilterViewModelDelegate.applyCategoryFilter(
            category,
            selectedGeotagIds,
            selectedMonthIds,
            topicId,
            isOnTrip
        )
    }

    /**
     * Each call builds a separate Pager with its own cache. `cachedIn` shares one call's loaded
     * pages among its collectors for the life of `viewModelScope`.
     */
    fun getPagingDataFlow(): Flow<PagingData<CommunityListItem>> =
        Pager(
            config = PagingConfig(
                pageSize = PagingConfig.defaultPageSize,
                prefetchDistance = 4,
                initialLoadSize = PagingConfig.defaultPageSize
            ),
            initialKey = null,
            pagingSourceFactory = { createPagingSource() }
        ).flow.cachedIn(viewModelScope)

    fun onChangeCommunityCategory(communityId: String) {
        // Selecting the community already shown does nothing, so it is not applied again.
        if (getCurrentCommunityId() == communityId) return
        addJob(viewModelScope.launch(dispatcher) {
            applyCommunityFilter(communityId)
        })
    }

    fun updateOnTrip(onTrip: Boolean) {
        communityFilterViewModelDelegate.setOnTrip(onTrip)
    }

    fun initData() {
        addJob(viewModelScope.launch(dispatcher) {
            // Assigned before the filter is applied, so paging sources built afterwards can
            // resolve the selected geotag.
            selectedFilter = fromSavedStateOrNull(savedStateHandle)
            val communityId =
                readSavedArg("communityId".toCamelCase(), "communityId".toSnakeCase())
            val regionId =
                readSavedArg("regionId".toCamelCase(), "regionId".toSnakeCase())
            val zoneId =
                readSavedArg("zoneId".toCamelCase(), "zoneId".toSnakeCase())
            // A region id is preferred over a zone id when the geotag is resolved.
            val country = getCountryCategoryUseCase.getGeotag(
                communityId,
                regionId ?: zoneId
            )

            val geotags =
                readSavedArg("geotags".toCamelCase(), "geotags".toSnakeCase())
            // Setting the key to null after reading means a later read of it yields null instead
            // of the old argument.
            savedStateHandle["geotags"] = null
            // A comma-separated list, and a missing argument gives an empty list.
            val geotagList = geotags?.split(",").orEmpty()

            val months =
                readSavedArg("months".toCamelCase(), "months".toSnakeCase())
            savedStateHandle["months"] = null
            val monthList = months?.split(",").orEmpty()

            val topic =
                readSavedArg("topic".toCamelCase(), "topic".toSnakeCase())
            savedStateHandle["topic"] = null
            val topicSelection = topic ?: ""

            val onTrip =
                readSavedArg("onTrip".toCamelCase(), "onTrip".toSnakeCase())
            savedStateHandle["onTrip"] = null
            // `toBoolean` is true only for "true" in any letter case, so any other text counts as
            // false.
            val onTripSelection = onTrip?.toBoolean() ?: false

            applyFilterSelection(
                category = country,
                selectedGeotagIds = geotagList,
                selectedMonthIds = monthList,
                topicId = topicSelection,
                isOnTrip = onTripSelection
            )

            // Uses the community id of the resolved category, not the raw saved argument.
            checkAvailableChatRoom(country.communityId)
        })
    }

    // Reads the value under the first of the keys present in the saved state, as text.
    private fun readSavedArg(primaryKey: String, fallbackKey: String): String? {
        val key = listOf(primaryKey, fallbackKey).firstOrNull { savedStateHandle.contains(it) } ?: return null
        return savedStateHandle.get<Any>(key)?.toString()
    }

    /**
     * Toggles the reaction: a liked post has its reactions reset, otherwise a reaction is set.
     * Reading `liked` inside the job uses its value when the job runs.
     */
    override fun updateReaction(model: PostDetailUiModel) {
        reactionJobs[model.id]?.cancel()
        reactionJobs[model.id] = viewModelScope.launch(dispatcher) {
            if (model.liked.get()) {
                resetPostReactionsUseCase.resetReactions(model.id)
            } else {
                setPostReactionsUseCase.setReactions(model.id)
            }
        }
    }

    companion object {
        /**
         * The minimum number of recommended itineraries needed before any are shown.
         */
        const val ITEM_COUNT_LIMIT = 3
    }
}
