/*
 * Holds parent options paired with their children. At construction it takes the first selected
 * parent as activeItem and the first selected child of that parent as fallbackItem.
 */
package app.dialog

import app.option.SelectionOption

class TripItemSelector(
    itemList: List<Pair<SelectionOption, List<SelectionOption>>>
) {

    private val items = itemList

    var activeItem = getItems().find { it.selected.get() }

    /**
     * Depends on items and activeItem being initialized above this line.
     */
    var fallbackItem = activeChildren?.find { it.selected.get() }

    val activeChildren: List<SelectionOption>?
        get() = items.find { it.first == activeItem }?.second

    fun getItems(): List<SelectionOption> {
        return items.map { it.first }
    }

}
