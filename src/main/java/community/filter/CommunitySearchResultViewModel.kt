/*
 * Backs a screen of community search results: it reads navigation arguments from the saved state,
 * resolves a geotag category, passes the filter choices to the shared filter delegate and pages
 * matching posts. initData must run for the arguments to reach the delegate, because the paging
 * source builds its query from the delegate's filter state at the moment it is created. Every
 * paging source created after the filters change therefore searches with them. Reactions are sent
 * per post, and a new tap on a post cancels its request still in flight.
 */
package community.filter

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.community.model.CountryCategoryModel
import app.community.paging.SearchPostPagingSource
import app.feature.date.CommunityPostReactionHandler
import app.feature.profile.PostDetailUiModel
import community.application.CommunityQueryUseCase
import community.application.GetCommunityGeotagUseCase
import community.application.ResetPostReactionsUseCase
import community.application.SetPostReactionsUseCase
import app.ext.defaultPageSize
import app.ext.toCamelCase
import app.ext.toSnakeCase

class CommunitySearchResultViewModel(
	private val getCountryCategoryUseCase: GetCommunityGeotagUseCase,
	private val searchPostListUseCase: CommunityQueryUseCase,
	private val setPostReactionsUseCase: SetPostReactionsUseCase,
	private val resetPostReactionsUseCase: ResetPostReactionsUseCase,
	private val communityFilterViewModelDelegate: CommunityFilterDelegate,
	private val savedStateHandle: SavedStateHandle,
) : BaseViewModel(), CommunityPostReactionHandler {
	/**
	 * Holds at most one running reaction request per post id; updateReaction replaces the entry on
	 * every call.
	 */
	private var reactionJobs: MutableMap<String, Job> = hashMapOf()

	fun getFilterStateFlow() = communityFilterViewModelDelegate.uiState
	fun getCommunityId() = communityFilterViewModelDelegate.categoryName

	// Arguments may be stored under either the camelCase or the snake_case key.
	private fun getSearchQuery() = listOf("q".toCamelCase(), "q".toSnakeCase())
		.firstOrNull { savedStateHandle.contains(it) }?.let {
			// Whatever type is stored is turned into text, so a key that is present but holds null
			// gives null.
			savedStateHandle.get<Any?>(it)?.toString()
		}

	/**
	 * Each call builds a new Pager, and cachedIn keeps its loaded pages in viewModelScope so they
	 * survive a collector that re-subscribes.
	 */
	fun getPagingDataFlow() =
		Pager(
			config = PagingConfig(
				pageSize = PagingConfig.defaultPageSize,
				prefetchDistance = 4,
				initialLoadSize = PagingConfig.defaultPageSize,
			),
			initialKey = null,
			pagingSourceFactory = {
				SearchPostPagingSource(
					searchPostListUseCase = searchPostListUseCase,
					postListParams = getFilterStateFlow().value.toFilterModel(
						query = getSearchQuery(),
					),
				)
			},
		).flow.map { pagingData -> pagingData.map { PostDetailUiModel(it) } }
			.cachedIn(scope = viewModelScope)

	fun initData() {
		addJob(
			viewModelScope.launch(context = launchContext()) {
				val communityId: String? = listOf(
					"communityId".toCamelCase(),
					"communityId".toSnakeCase(),
				).firstOrNull { savedStateHandle.contains(it) }?.let {
					savedStateHandle.get<Any?>(it)?.toString()
				}
				// Falls back to the zoneId keys when no regionId key exists or its value is null.
				val regionId = listOf(
					"regionId".toCamelCase(),
					"regionId".toSnakeCase(),
				).firstOrNull {
					savedStateHandle.contains(it)
				}?.let {
					savedStateHandle.get<Any?>(it)?.toString()
				} ?: listOf(
					"zoneId".toCamelCase(),
					"zoneId".toSnakeCase(),
				).firstOrNull { savedStateHandle.contains(it) }?.let {
					savedStateHandle.get<Any?>(it)?.toString()
				}
				// The geotag is resolved before any filter argument is read, so the category is
				// known when the filters are applied.
				val category = getCountryCategoryUseCase.getGeotag(
					communityId = communityId,
					geotagId = regionId,
				)
				// Filter arguments are applied once and then cleared from the saved state.
				val selectedGeotagIds = listOf(
					"geotags".toCamelCase(),
					"geotags".toSnakeCase(),
				).firstOrNull { savedStateHandle.contains(it) }?.let {
					// A stored "a,b" becomes ["a", "b"], while a missing key gives an empty list.
					savedStateHandle.get<Any?>(it)?.toString()
				}.also {
					savedStateHandle["geotags"] = null
				}?.split(",") ?: emptyList()
				val selectedMonthIds = listOf(
						"months".toCamelCase(),
						"months".toSnakeCase(),
				).firstOrNull { savedStateHandle.contains(it) }?.let {
					savedStateHandle.get<Any?>(it)?.toString()
				}.also {
					savedStateHandle["months"] = null
				}?.split(",") ?: emptyList()
				val topicId = listOf(
						"topic".toCamelCase(),
						"topic".toSnakeCase(),
				).firstOrNull { savedStateHandle.contains(it) }?.let {
					savedStateHandle.get<Any?>(it)?.toString()
				}.also {
					// A missing topic becomes an empty string rather than null.
					savedStateHandle["topic"] = null
				} ?: ""
				val isOnTrip = listOf(
						"onTrip".toCamelCase(),
						"onTrip".toSnakeCase(),
				).firstOrNull { savedStateHandle.contains(it) }?.let {
					// Takes a Boolean as it is; any other value counts as true only if its text
					// equals "true", ignoring case, so "TRUE" is true and "1" is false.
					savedStateHandle.get<Any?>(it)?.let { value ->
						value as? Boolean ?: value.toString().toBoolean()
					}
				}.also {
					savedStateHandle["onTrip"] = null
				} ?: false
				applyFilters(
					category = category,
					selectedGeotagIds = selectedGeotagIds,
					selectedMonthIds = selectedMonthIds,
					topicId = topicId,
					isOnTrip = isOnTrip,
				)
			},
		)
	}

	suspend fun applyFilters(
		category: CountryCategoryModel,
		selectedGeotagIds: List<String>,
		selectedMonthIds: List<String>,
		topicId: String,
		isOnTrip: Boolean,
	) = communityFilterViewModelDelegate.applyCategoryFilter(
		category = category,
		selectedGeotagIds = selectedGeotagIds,
		selectedMonthIds = selectedMonthIds,
		topicId = topicId,
		isOnTrip = isOnTrip,
	)

	fun setOnTripFilter(onTrip: Boolean) {
		communityFilterViewModelDelegate.setOnTrip(onTrip = onTrip)
	}

	override fun updateReaction(model: PostDetailUiModel) {
		// Cancelling first stops two toggles on the same post from running at once, so the last
		// tap wins.
		reactionJobs[model.id]?.cancel()
		reactionJobs[model.id] = viewModelScope.launch(context = launchContext()) {
			// The liked flag is read when the coroutine runs: a liked post has its reactions
			// reset, and any other post gets a reaction set.
			if (model.liked.get()) {
				resetPostReactionsUseCase.resetReactions(postId = model.id)
			} else {
				setPostReactionsUseCase.setReactions(postId = model.id)
			}
		}
	}
}
