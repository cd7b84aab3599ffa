/*
 * Sends analytics events for the profile screen. Each ProfileEventListener callback maps to one
 * string-resource event id and an FaParam built from the clicked item, tab or filter, then goes
 * through the AnalyticsEventSender. The content-item callbacks and createParams come from
 * ContentEventTracker, which receives the same sender. Tab types are turned into display text with
 * getResourceString before sending, and tag filters are flattened into strings.
 */
package app.analytics.events

import analytics2.AnalyticsEventSender
import app.attachment.toDisplayName
import app.config.Destination
import com.telretec.triple.R.string as ResourceIds2
import app.feature.item.ContentTypeFilter
import app.feature.item.ItineraryFeedItem
import app.feature.item.ProfileItineraryItem
import app.feature.item.ProfileReviewItem
import app.feature.item.TagFilter
import app.feature.item.TagFilterGroup
import app.spot.MediaUiModel
import app.spot.TripSection
import app.ext.getString

/**
 * Keeps its own private reference to the sender because the parent's property is also private.
 * Both refer to the same instance passed in here.
 */
class ProfileEventTracker(
    private val interaction: AnalyticsEventSender
) : ContentEventTracker(
    interaction
),
    ProfileEventListener {

    override fun onEditClick() {
        interaction.send(ResourceIds2.profileEditClick, createParams())
    }

    override fun onSortTypeClick(
        tabType: ContentTypeFilter,
        sortTypeStr: String,
        filterName: String?
    ) {
        // The event carries the tab's resolved title text, not its resource id.
        val tabName = interaction.getResourceString(tabType.titleResId)
        interaction.send(
            ResourceIds2.profileSortTypeClick, createParams()
                .putPair("tab_name" to tabName)
                .putPair("selected" to sortTypeStr)
                .putPair("filter_name" to filterName)
        )
    }

    /**
     * Sends the tab's resolved title under type. onTabClick sends the same parameter under a
     * different event id.
     */
    override fun onTabFilterClick(tabType: ContentTypeFilter) {
        interaction.send(
            ResourceIds2.profileTabFilterClick, createParams().put("type",
                interaction.getResourceString(tabType.titleResId)
            )
        )
    }

    override fun onFilterClick() {
        interaction.send(ResourceIds2.profileFilterClick, createParams())
    }

    override fun onItemSelected(model: ProfileItineraryItem) {
        interaction.send(ResourceIds2.profileItemSelected, createParams().putPair("item_id" to model.itemId))
    }

    override fun onTabClick(tabType: ContentTypeFilter) {
        interaction.send(
            ResourceIds2.profileTabClick, createParams()
                .put("type", interaction.getResourceString(tabType.titleResId))
        )
    }

    override fun onRelatedPoiClick(
        tabType: ContentTypeFilter,
        model: ProfileReviewItem
    ) {
        interaction.send(
            ResourceIds2.profileRelatedPoiClick, createParams()
                .put("item_id", model.itemId)
                .put("rel_poi_id", model.resourceId)
                .put("rel_poi_name", model.resourceName)
                .put("rel_content_type", model.resourceTypeEnum)
        )
    }

    /**
     * Only the itinerary section has its own event id. Every other section shares one id, and
     * neither event sends parameters.
     */
    override fun onUserProfileTabClick(userProfileTabType: TripSection) {
        interaction.send(
            if(userProfileTabType == TripSection.ITINERARY) ResourceIds2.profileItineraryTabClick
            else ResourceIds2.profileOtherTabClick)
    }

    override fun onHeaderClick() {
        interaction.send(ResourceIds2.profileHeaderClick)
    }

    override fun onAddClick() {
        interaction.send(ResourceIds2.profileAddClick, createParams())
    }

    override fun onAddTripClick() {
        interaction.send(ResourceIds2.profileAddTripClick, createParams())
    }

    /**
     * recent_trip holds a fixed label only when the recentTrip flag is set; otherwise it is null.
     */
    override fun onItemDetailClick(model: ProfileReviewItem) {
        interaction.send(
            ResourceIds2.profileItemDetailClick, createParams()
                .put("item_id", model.itemId)
                .put("rel_poi_id", model.resourceId)
                .put("rel_poi_name", model.resourceName)
                .put("recent_trip", if (model.recentTrip.get()) "최근여행" else null)

        )
    }

    /**
     * Shares its event id with the overload that takes an ItineraryFeedItem, but also sends the
     * review's related resource and the recent-trip label.
     */
    override fun onItineraryDetailClick(model: ProfileReviewItem) {
        interaction.send(
            ResourceIds2.profileItineraryDetailClick,
            createParams()
                .put("item_id", model.itemId)
                .put("rel_poi_id", model.resourceId)
                .put("rel_poi_name", model.resourceName)
                .put("rel_content_type", model.resourceTypeEnum)
                .put("recent_trip", if (model.recentTrip.get()) "최근여행" else null)
        )
    }

    override fun onCheckedChange(checked: Boolean) {
        interaction.send(
            ResourceIds2.profileCheckedChange,
            createParams().putPair("selected" to checked)
        )
    }

    override fun onDestinationFilterClick(destination: Destination) {
        interaction.send(
            ResourceIds2.profileDestinationFilterClick,
            createParams().putAllNonNull("filter" to destination.destinationId)
        )
    }

    override fun onReviewMediaClick(
        review: ProfileReviewItem,
        media: MediaUiModel
    ) {
        // The review's itemId goes under review_id, and type is the media type's display name from
        // toDisplayName.
        interaction.send(
            ResourceIds2.profileReviewMediaClick,
            createParams()
                .put("review_id", review.itemId)
                .put("type", media.type.toDisplayName())
        )
    }

    override fun onTagFilterApply(
        tagTypeName: String,
        model: TagFilterGroup
    ) {
        // Keeps the tags whose selectedState is true and joins their names with a pipe. With Food
        // and Cafe selected and Bar unselected, the result is Food|Cafe. A null tag list gives
        // null, and a list with nothing selected gives an empty string.
        val selectedTags = model.tags.get()?.filter { it.selectedState.get() }
            ?.joinToString(separator = "|") { it.tag.name }
        // Whitespace is removed from the tag type name, so Price Range is sent as PriceRange.
        interaction.send(
            ResourceIds2.profileTagFilterApply,
            createParams().put("filter", tagTypeName.filterNot { it.isWhitespace() })
                .put("selected",selectedTags))
    }

    /**
     * Removes whitespace from the filter name the same way onTagFilterApply does.
     */
    override fun onTagFilter(tagTypeName: String) {
        interaction.send(
            ResourceIds2.profileTagFilterClick,
            createParams().put("filter", tagTypeName.filterNot { it.isWhitespace() })
        )
    }

    override fun onTagDialogCancel() {
        interaction.send(ResourceIds2.profileTagDialogCancel, createParams())
    }

    override fun onRetryClick() {
        interaction.send(ResourceIds2.profileRetryClick, createParams())
    }

    override fun onTypeClick(model: TagFilter) {
        interaction.send(ResourceIds2.profileTypeClick,
            createParams().put("type", model.name))
    }

    /**
     * Like onHeaderClick, sends only the event id with no FaParam.
     */
    override fun onMoreClick() {
        interaction.send(ResourceIds2.profileMoreClick)
    }

    override fun onProfileClick() {
        interaction.send(ResourceIds2.profileClick, createParams())
    }

    override fun onGeotagTitleClick() {
        interaction.send(ResourceIds2.profileGeotagTitleClick, createParams())
    }

    /**
     * Sends only the feed item's feedId, under item_id.
     */
    override fun onItineraryDetailClick(model: ItineraryFeedItem) {
        interaction.send(
            ResourceIds2.profileItineraryDetailClick,
            createParams().put("item_id", model.feedId)
        )
    }
}
