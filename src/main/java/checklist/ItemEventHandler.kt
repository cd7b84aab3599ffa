package checklist

/**
 * Receives row clicks, plus a notice each time ItemAdapter2 binds a row.
 */
interface ItemEventHandler {
    fun onItemClicked(item: ChecklistItemViewModel.ChecklistItemRow)
    fun onItemBound(item: ChecklistItemViewModel.ChecklistItemRow)
}
