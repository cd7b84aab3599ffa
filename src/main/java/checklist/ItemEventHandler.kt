/*
 * Callbacks for clicks on recommended item rows and for each bind of those rows.
 */
package checklist

interface ItemEventHandler {
    fun onItemClicked(item: ChecklistRow.ChecklistItemRow)
    fun onItemBound(item: ChecklistRow.ChecklistItemRow)
}
