package app.feature.item

import androidx.lifecycle.MutableLiveData

/**
 * Filter of one user's itinerary list: the user and the region filter items, of which the selected
 * ones narrow the list.
 */
class UserItineraryListFilter(
    val userId: String
) {

    val regions = MutableLiveData<List<RegionFilterItem>>()

    // Ids of the selected regions, or null when none is selected
    val selectedRegionIds: List<String>?
        get() = regions.value?.filter { it.selected.get() }?.map { it.id }?.takeIf { it.isNotEmpty() }
}
