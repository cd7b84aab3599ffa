/*
 * Holds the query state of the review list: the destination, the tag ids to preselect and the
 * sort. Its observable fields let bound views follow the tag list, the sort and the selection
 * flag.
 */
package app.feature.item

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.config.Destination

class ReviewListDataFilter(
    private var destination: Destination,
    private var initFilters: List<String>?,
    private var sortType: SortType?
) {
    val tagsState = ObservableField<List<TagFilter>>()
    /**
     * A null sort from the caller shows as RECOMMENDED.
     */
    val sortTypeState = ObservableField(sortType ?: SortType.RECOMMENDED)
    val hasSelectedTags = ObservableBoolean(false)

    fun getDestination() = destination
    fun getSelectedTagIds() = tagsState.get()?.filter { it.selected.get() }?.map { it.id }
    fun getRegionId() = destination.regionId
    fun getDestinationTitle() = destination.zoneId

    fun setDestination(destination: Destination) {
        // Changing the destination resets the visible sort but leaves the tag list and the
        // constructor sort as they were.
        sortTypeState.set(SortType.RECOMMENDED)
        this.destination = destination
    }

    fun applyTags(tags: List<TagFilter>) {
        tags.forEach { tag -> initFilters?.takeIf { it.contains(tag.id) }?.let { tag.selected.set(true) } }
        tagsState.set(tags)
        // Preselection from initFilters applies only on the first call, and later calls keep
        // whatever selection the passed tags already carry.
        initFilters = null
        hasSelectedTags.set(false)
    }

    /**
     * Equality uses the constructor values still held rather than the observable states, so
     * applyTags setting initFilters to null changes both equals and hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewListDataFilter) return false

        if (destination != other.destination) return false
        if (initFilters != other.initFilters) return false
        if (sortType != other.sortType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = destination.hashCode()
        result = 31 * result + (initFilters?.hashCode() ?: 0)
        result = 31 * result + (sortType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReviewListDataFilter(destination=$destination, initFilters=$initFilters, initSortType=$sortType)"
    }
}
