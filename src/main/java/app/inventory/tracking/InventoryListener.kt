/*
 * Declares the callbacks an inventory screen invokes for user actions such as item clicks, edits,
 * removals, count changes and trip selection. InventoryTracker implements each of them by sending
 * an analytics event, so a new method here needs a matching override there.
 */
package app.inventory.tracking

import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.Trip

interface InventoryListener {
    fun onOpenHelp()
    fun onCloseHelp()
    fun onItemClick(item: InventoryItem)
    fun onAddClick()
    fun onSearchClick()
    fun onItemEdit(item: InventoryItem)
    fun onFilterClick()
    fun onSortClick()
    fun onShareClick()
    fun onRefreshClick()
    fun onResourceTypeSelect(resourceType: String)
    fun onCouponView(couponCount: Int)
    fun onHomeClick()
    fun onSettingsClick()
    fun onNotifyClick()
    fun onMoreClick()
    fun onDeleteClick()
    fun onCancelClick()
    fun onCountChange(count: Int)
    fun onItemRemove(item: InventoryItem)
    fun onTripSelect(trip: Trip)
    fun onDoneClick()
}
