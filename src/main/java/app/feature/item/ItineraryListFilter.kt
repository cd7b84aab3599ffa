/*
 * Holds the filter state for an itinerary list: destination, sort order and grouped tag filters
 * exposed as ObservableFields for binding. setModelList applies the one-time initial selection ids
 * to each group's tags and then drops them. getTagIds later reads the live selections back, per
 * tag type, into a TagIds request. setDestination resets the sort to RECOMMENDED but leaves the
 * tag groups as they are. Equality and hashing use only the destination and the constructor's
 * initial filters and sort type, never the live selection.
 */
package app.feature.item

import androidx.databinding.ObservableField
import app.config.Destination
import com.telretec.triple.api.model.request.TagIds
import com.telretec.triple.api.model.response.TagType

class ItineraryListFilter(destination: Destination,
                          private var initFilters: List<String>?,
                          private var initSortType: SortType?) {

    val modelList = ObservableField<List<TagFilterGroup>>()

    val sortType = ObservableField(initSortType ?: SortType.RECOMMENDED)

    var destination: Destination = destination
        private set

    fun setDestination(destination: Destination) {
        // Set destination will reset sorting preferences
        sortType.set(SortType.RECOMMENDED)
        this.destination = destination
    }

    fun setModelList(modelList: List<TagFilterGroup>?) {
        if (modelList != null) {
            for (groupFilter in modelList) {
                val tags = groupFilter.tags.get() ?: listOf()
                // A group counts as selected if any of its tag ids is in initFilters; with no
                // initFilters it is false. Example: initFilters ["a"] and tags a, b give a
                // selected, b unselected, hasSelection true.
                val hasSelection = initFilters?.let { filterIds -> tags.any { filterIds.contains(it.tag.id) } } ?: false
                for (item in tags) {
                    item.selectedState.set(initFilters?.contains(item.tag.id) ?: false)
                }
                groupFilter.hasSelection.set(hasSelection)
            }
        }
        // Set after the selection flags are updated, so observers of modelList receive tags
        // already marked.
        this.modelList.set(modelList)

        // Init filters are only used for the initial selected state, so they get cleared here
        this.initFilters = null
    }

    fun getRegionId(): String? {
        return destination.regionId
    }

    fun getTagIds(): TagIds {
        // Each of the three lists is null when its group is missing, has no tags, or has nothing
        // selected.
        return TagIds(findSelectedTagIds(this, TagType.DAYS), findSelectedTagIds(this, TagType.MONTH), findSelectedTagIds(this, TagType.PREFERENCE))
    }

    fun getDestinationName(): String? {
        return destination.zoneId?.value
    }

    private fun findSelectedTagIds(filter: ItineraryListFilter, tagType: TagType): List<String>? {
        // Only the first group with this tag type is read; later groups of the same type are
        // ignored.
        val group = filter.modelList.get()?.firstOrNull { it.tagType == tagType } ?: return null
        val tags = group.tags.get() ?: return null
        val selectedIds = tags.filter { it.selectedState.get() }.map {tagItem -> tagItem.tag.id  }
        // An empty selection becomes null, so the request carries no filter for that type.
        return if (selectedIds.isEmpty()) null else selectedIds
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItineraryListFilter) return false

        // Once setModelList has cleared initFilters, this comparison and hashCode give different
        // results than before.
        if (destination != other.destination) return false
        if (initFilters != other.initFilters) return false
        if (initSortType != other.initSortType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = destination.hashCode()
        result = 31 * result + (initFilters?.hashCode() ?: 0)
        result = 31 * result + (initSortType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ItineraryListDataFilter(destination=$destination, initFilters=$initFilters, initSortType=$initSortType)"
    }

}
