/*
 * Holds the community filter state in a read-only StateFlow and replaces it as a whole, either
 * from a geotag lookup for a community ID or from a given category plus selected tags. The trip
 * flag can also be changed on its own, leaving everything else unchanged.
 */
package community.filter

import app.community.model.CountryCategoryModel
import app.feature.profile.CommunityFilterUiModel
import app.feature.profile.CommunityUiBindings
import community.application.GetCommunityGeotagUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CommunityFilterDelegate(
    private val getCountryCategoryUseCase: GetCommunityGeotagUseCase,
) {

    private val _uiState = MutableStateFlow(CommunityUiBindings.EMPTY)
    val uiState: StateFlow<CommunityFilterUiModel> = _uiState.asStateFlow()

    val categoryName: String
        get() = uiState.value.id

    suspend fun changeCommunityCategory(communityId: String) {
        // Discards any current tag selection and trip flag, because a new model is built from the
        // lookup result.
        _uiState.value = CommunityFilterUiModel.toFilterModel(getCountryCategoryUseCase.getGeotag(communityId, null))
    }

    suspend fun applyCategoryFilter(
        category: CountryCategoryModel,
        selectedGeotagIds: List<String>,
        selectedMonthIds: List<String>,
        topicId: String,
        isOnTrip: Boolean,
    ) {
        _uiState.value =
            CommunityFilterUiModel.toFilterModel(category).apply {
                // Tags are passed as one list in the order geotags, months, then topic, so ["g1"],
                // ["m1"] and "t" give ["g1","m1","t"]; duplicates are not removed here.
                selectTags(selectedGeotagIds + selectedMonthIds + listOf(topicId))
            }.copy(onTrip = isOnTrip)
    }

    fun setOnTrip(onTrip: Boolean) {

        _uiState.update {
            _uiState.value.copy(onTrip = onTrip)
        }
    }
}
