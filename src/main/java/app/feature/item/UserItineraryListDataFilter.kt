package app.feature.item

import androidx.databinding.ObservableField

data class UserItineraryListDataFilter(
    val userId: String
) {

    val regions = ObservableField<List<RegionFilterItem>>()

    // Ids of the selected regions, or null when none is selected
    fun getSelectedRegionIds(): List<String>? {
        return regions.get()?.filter {
            it.selected.get()
        }?.map {
            it.id
        }.takeIf {
            it.isNullOrEmpty().not()
        }
    }
}
