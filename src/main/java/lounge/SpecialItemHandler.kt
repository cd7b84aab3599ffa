/*
 * Callback for the trip rows that SpecialItemDelegate binds into its item layout.
 */
package lounge

import app.feature.item.TripItemViewModel

interface SpecialItemHandler {
    fun onSpecialItemClick(item: TripItemViewModel)
}
