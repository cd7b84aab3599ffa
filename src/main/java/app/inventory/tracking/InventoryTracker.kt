/*
 * Turns each inventory-screen callback into one analytics event sent through the injected
 * AnalyticsEventSender, keyed by a string resource id. Callbacks without arguments send only the
 * id. Those carrying an item, count, resource type or trip also attach a FaParam of key-value
 * pairs. The tracker keeps no state, so the calls can come in any order.
 */
package app.inventory.tracking

import analytics2.AnalyticsEventSender
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.Trip
import analytics3.FaParam
import com.telretec.triple.R.string as ResourceIds2

/**
 * Each override makes exactly one send call on interaction; the tracker adds no filtering or
 * batching of its own.
 */
class InventoryTracker(
    private val interaction: AnalyticsEventSender
) : InventoryListener {

    override fun onOpenHelp() {
        interaction.send(ResourceIds2.OPEN_HELP)
    }

    override fun onCloseHelp() {
        interaction.send(ResourceIds2.CLOSE_HELP)
    }

    /**
     * Item events carry the item's desc under the key title and its id under event_id. onItemEdit
     * and onItemRemove build the same pair, so renaming a key means changing all three methods.
     */
    override fun onItemClick(item: InventoryItem) {
        interaction.send(ResourceIds2.ITEM_CLICK, FaParam(
            "title" to item.desc,
            "event_id" to item.id
        ))
    }

    override fun onAddClick() {
        interaction.send(ResourceIds2.ADD_CLICK)
    }

    override fun onSearchClick() {
        interaction.send(ResourceIds2.SEARCH_CLICK)
    }

    override fun onItemEdit(item: InventoryItem) {
        interaction.send(ResourceIds2.ITEM_EDIT, FaParam(
            "title" to item.desc,
            "event_id" to item.id
        ))
    }

    override fun onFilterClick() {
        interaction.send(ResourceIds2.FILTER_CLICK)
    }

    override fun onSortClick() {
        interaction.send(ResourceIds2.SORT_CLICK)
    }

    override fun onShareClick() {
        interaction.send(ResourceIds2.SHARE_CLICK)
    }

    override fun onRefreshClick() {
        interaction.send(ResourceIds2.REFRESH_CLICK)
    }

    override fun onResourceTypeSelect(resourceType: String) {
        interaction.send(ResourceIds2.RESOURCE_TYPE_SELECT, FaParam(
            "type" to resourceType
        ))
    }

    /**
     * The count is sent unchanged as an Int under the key coupon, so zero or negative values reach
     * the sender exactly as given.
     */
    override fun onCouponView(couponCount: Int) {
        interaction.send(ResourceIds2.COUPON_VIEW, FaParam(
            "coupon" to couponCount
        ))
    }

    override fun onHomeClick() {
        interaction.send(ResourceIds2.HOME_CLICK)
    }

    override fun onSettingsClick() {
        interaction.send(ResourceIds2.SETTINGS_CLICK)
    }

    override fun onNotifyClick() {
        interaction.send(ResourceIds2.NOTIFY_CLICK)
    }

    override fun onMoreClick() {
        interaction.send(ResourceIds2.MORE_CLICK)
    }

    override fun onDeleteClick() {
        interaction.send(ResourceIds2.DELETE_CLICK)
    }

    override fun onCancelClick() {
        interaction.send(ResourceIds2.CANCEL_CLICK)
    }

    override fun onCountChange(count: Int) {
        interaction.send(ResourceIds2.COUNT_CHANGE, FaParam(
            "item_count" to count
        ))
    }

    override fun onItemRemove(item: InventoryItem) {
        interaction.send(ResourceIds2.ITEM_REMOVE, FaParam(
            "title" to item.desc,
            "event_id" to item.id
        ))
    }

    /**
     * The trip's status is passed through Trip.TripStatus.toEventParam before sending, so the
     * event holds that converted value rather than the raw status.
     */
    override fun onTripSelect(trip: Trip) {
        interaction.send(ResourceIds2.TRIP_SELECT, FaParam(
            "trip_status" to Trip.TripStatus.toEventParam(trip.status)
        ))
    }

    override fun onDoneClick() {
        interaction.send(ResourceIds2.DONE_CLICK)
    }
}
