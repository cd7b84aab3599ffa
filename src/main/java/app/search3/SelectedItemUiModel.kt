/*
 * Pairs one POI item with an added flag and a list of POI items. Value equality and hashing span
 * all three fields.
 */
package app.search3

import app.spot.ListItem

class SelectedItemUiModel(
    val isAdded: Boolean,
    val poi: ListItem.PoiItem,
    val items: List<ListItem.PoiItem>,
) {

    companion object {

        /**
         * Takes the same arguments as the constructor and passes them straight through.
         */
        fun create(
            isAdded: Boolean,
            poi: ListItem.PoiItem,
            items: List<ListItem.PoiItem>,
        ): SelectedItemUiModel {
            return SelectedItemUiModel(
                isAdded = isAdded,
                poi = poi,
                items = items,
            )
        }
    }

    override fun toString(): String {
        return "SelectedItemUiModel(isAdded=$isAdded, poi=$poi, items=$items)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedItemUiModel) return false
        if (isAdded != other.isAdded) return false
        if (poi != other.poi) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // Boolean hashCode gives different values for true and false, so the flag alone changes
        // the hash.
        var result = isAdded.hashCode()
        result = 31 * result + poi.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }
}
