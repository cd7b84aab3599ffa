/*
 * A region chip for review filtering that holds the region's id and display name with an
 * observable selected flag, which starts unselected by default. The companion builds one chip for
 * each region in a response.
 */
package app.feature.item

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.ReviewRegions
import share.BaseItem

class RegionFilter(private val regionId: String, private val name: String, isSelected: Boolean = false) : BaseItem(regionId) {

    private val isSelected = ObservableBoolean(isSelected)

    fun getSelectedState() = isSelected

    fun getName() = name

    companion object {
        /**
         * Keeps the response order, and every chip starts unselected.
         */
        fun createRegions(reviewRegions: ReviewRegions): List<RegionFilter> {
            val regions = mutableListOf<RegionFilter>()
            reviewRegions.regions.forEach { region ->
                regions.add(
                    RegionFilter(region.id, region.names)
                )
            }
            return regions
        }
    }
}
