/*
 * Callback that receives the trip entry a user taps in a schedule list.
 */
package app.feature.title

interface ItemClickListener {
    fun onItemClick(item: ScheduleItem.Item)
}
