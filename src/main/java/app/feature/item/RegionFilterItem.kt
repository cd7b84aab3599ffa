/*
 * Represents one region choice in a filter list, with an observable selected flag for binding. The
 * factory builds one unselected item per region in response order, taking the region id and its
 * names.text label.
 */
package app.feature.item

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.ItineraryRegions
import share.BaseItem

class RegionFilterItem(
    private val regionId: String,
    val name: String,
    isSelected: Boolean = false,

) : BaseItem(regionId) {

    val selected = ObservableBoolean(isSelected)

     companion object RegionFilterItemFactory {
        fun fromItineraryRegions(itineraryRegions: ItineraryRegions): List<RegionFilterItem> {
            return mutableListOf<RegionFilterItem>().apply {
                itineraryRegions.regions.forEach {
                    add(
                        RegionFilterItem(
                            regionId = it.id,
                            name = it.names.text
                        )
                    )
                }
            }
        }
    }
    }
