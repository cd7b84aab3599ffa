/*
 * Click callback for the trip rows that CardItemDelegate binds into each item's layout.
 */
package lounge

import app.feature.item.SelectTripToApplyListItemUiModel

interface ActionHandler {
    fun onItemClick(trip: SelectTripToApplyListItemUiModel)
}
