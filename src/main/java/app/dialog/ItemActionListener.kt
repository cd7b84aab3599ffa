/*
 * Callbacks for clearing the selection and for adding or binding a TripItem.
 */
package app.dialog

interface ItemActionListener {
    fun onSelectionCleared()
    fun onItemAdded(item: ScheduleItem.TripItem)
    fun onItemBound(item: ScheduleItem.TripItem)
}
