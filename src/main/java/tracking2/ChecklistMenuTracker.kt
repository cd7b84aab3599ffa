/*
 * Reports checklist screen interactions as analytics events. Each method sends one event,
 * identified by a string resource id, through the injected sender. Some add a FaParam of key-value
 * pairs taken from the rows, links or flags passed in. The trip given at construction supplies
 * zone and region ids to buildItemParams and trackItemLinkOpened. Methods without arguments send
 * the bare event id.
 */
package tracking2

import params.ParamPairs.param
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import com.telretec.triple.R.string as ResourceIds
import app.zone.zoneIdPair
import checklist.ChecklistRow.ChecklistAddItem
import checklist.ChecklistRow.ChecklistCategoryRow
import checklist.ChecklistRow.ChecklistItemRow
import com.telretec.triple.api.model.response.ChecklistItemMenu
import com.telretec.triple.api.model.response.Trip

/**
 * The trip is read at every send that needs location, so those events always describe the trip
 * this tracker was built with.
 */
class ChecklistMenuTracker(
    private val userInteraction: AnalyticsEventSender,
    private val trip: Trip,
) {

    fun trackMenuOpened() {
        userInteraction.send(ResourceIds.checklistMenuOpen)
    }

    fun trackMenuClosed() {
        userInteraction.send(ResourceIds.checklistMenuClose)
    }

    /**
     * Edit and delete both report the category row's name under category_name. They differ only by
     * event id.
     */
    fun trackCategoryEdit(category: ChecklistCategoryRow) {
        userInteraction.send(
            ResourceIds.checklistCategoryEdit,
            FaParam(
                param("category_name", category.name)
            )
        )
    }

    fun trackCategoryDelete(category: ChecklistCategoryRow) {
        userInteraction.send(
            ResourceIds.checklistCategoryDelete,
            FaParam(
                param("category_name", category.name)
            )
        )
    }

    fun trackAddCategoryTapped() {
        userInteraction.send(ResourceIds.checklistAddCategory)
    }

    fun trackAddItemTapped() {
        userInteraction.send(ResourceIds.checklistAddItem)
    }

    fun trackSearchOpened() {
        userInteraction.send(ResourceIds.checklistSearchOpen)
    }

    fun trackSearchClosed() {
        userInteraction.send(ResourceIds.checklistSearchClose)
    }

    /**
     * Takes an add-item row and reports the name of the category it belongs to.
     */
    fun trackCategoryTapped(item: ChecklistAddItem) {
        userInteraction.send(
            ResourceIds.checklistCategoryTap,
            FaParam(
                param("category_name", item.category.name)
            )
        )
    }

    /**
     * Link tap and link open both send template_id, rel_title and url. Only the open event also
     * adds the trip's zone entry and region_id.
     */
    fun trackItemLinkTapped(item: ChecklistItemRow, link: ChecklistItemMenu) {
        userInteraction.send(
            ResourceIds.checklistItemLinkTap,
            FaParam(
                param("template_id", item.templateId),
                param("rel_title", link.name),
                param("url", link.link)
            )
        )
    }

    /**
     * option holds one of two fixed labels: the first when the item became checked, the second
     * when it was unchecked.
     */
    fun trackCheckToggled(checked: Boolean) {
        userInteraction.send(
            ResourceIds.checklistCheckToggle,
            FaParam(
                param("option", if (checked) "체크" else "체크해제")
            )
        )
    }

    fun trackItemEdit(item: ChecklistItemRow) {
        userInteraction.send(
            ResourceIds.checklistItemEdit,
            FaParam(
                param("item_name", item.name)
            )
        )
    }

    fun trackItemShare(item: ChecklistItemRow) {
        userInteraction.send(
            ResourceIds.checklistItemShare,
            FaParam(
                param("item_name", item.name)
            )
        )
    }

    /**
     * option is the first label when the item already has a memo and the second when it does not.
     */
    fun trackMemoToggled(hasMemo: Boolean) {
        userInteraction.send(
            ResourceIds.checklistMemoToggle,
            FaParam(
                param("option", if (hasMemo) "보기" else "추가")
            )
        )
    }

    fun trackMemoOpened() {
        userInteraction.send(ResourceIds.checklistMemoOpen)
    }

    fun trackMemoClosed() {
        userInteraction.send(ResourceIds.checklistMemoClose)
    }

    fun trackPhotoAddTapped() {
        userInteraction.send(ResourceIds.checklistPhotoAdd)
    }

    fun trackPhotoRemoved() {
        userInteraction.send(ResourceIds.checklistPhotoRemove)
    }

    /**
     * Item open, destination select and item select all send the parameter set from
     * buildItemParams, so they differ only by event id.
     */
    fun trackItemOpened(item: ChecklistItemRow) {
        userInteraction.send(ResourceIds.checklistItemOpen, buildItemParams(item))
    }

    fun trackItemLinkOpened(item: ChecklistItemRow, link: ChecklistItemMenu) {
        userInteraction.send(
            ResourceIds.checklistItemLinkOpen,
            FaParam(
                param("template_id", item.templateId),
                param("rel_title", link.name),
                zoneIdPair(trip.zoneId),
                param("region_id", trip.regionId),
                param("url", link.link)
            )
        )
    }

    fun trackDestinationSelected(destinationName: String?, item: ChecklistItemRow) {
        userInteraction.send(ResourceIds.checklistDestinationSelect, buildItemParams(item))
    }


    fun trackItemSelected(item: ChecklistItemRow) {
        userInteraction.send(ResourceIds.checklistItemSelect, buildItemParams(item))
    }

    fun trackMenuDismissed() {
        userInteraction.send(ResourceIds.checklistMenuDismiss)
    }

    /**
     * Shared parameter set: the row's template id and description, the entry that zoneIdPair
     * builds from the trip's zone id, and the trip's region id.
     */
    private fun buildItemParams(item: ChecklistItemRow): FaParam {
        return FaParam(
            param("template_id", item.templateId),
            param("desc", item.description),
            zoneIdPair(trip.zoneId),
            param("region_id", trip.regionId)
        )
    }
}
