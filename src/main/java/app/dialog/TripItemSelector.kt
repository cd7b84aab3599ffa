package app.dialog

import app.model.SelectableItem

class TripItemSelector(
    itemList: List<Pair<SelectableItem, List<SelectableItem>>>
) {

    private val items = itemList

    /**
     * The first top-level item marked selected, or null.
     */
    var activeItem = getItems().find { it.selection().isSelected }

    /**
     * Must follow items and activeItem, since activeChildren reads both during initialisation.
     */
    var fallbackItem = activeChildren?.find { it.selection().isSelected }

    val activeChildren: List<SelectableItem>?
        get() = items.find { it.first == activeItem }?.second

    fun getItems(): List<SelectableItem> {
        return items.map { it.first }
    }

}
