/*
 * Declares the profile screen's analytics callbacks on top of the content-item callbacks in
 * ContentEventListener. ProfileEventTracker implements it by extending ContentEventTracker.
 */
package app.analytics.events

import app.config.Destination
import app.feature.item.ContentTypeFilter
import app.feature.item.ItineraryFeedItem
import app.feature.item.ProfileItineraryItem
import app.feature.item.ProfileReviewItem
import app.feature.item.TagFilter
import app.feature.item.TagFilterGroup
import app.spot.MediaUiModel
import app.spot.TripSection

interface ProfileEventListener : ContentEventListener {
    fun onEditClick()

    /**
     * filterName may be left out and then reaches the implementation as null.
     */
    fun onSortTypeClick(
        tabType: ContentTypeFilter,
        sortTypeStr: String,
        filterName: String? = null
    )

    fun onTabFilterClick(tabType: ContentTypeFilter)

    fun onFilterClick()

    fun onItemSelected(model: ProfileItineraryItem)

    fun onTabClick(tabType: ContentTypeFilter)

    fun onRelatedPoiClick(
        tabType: ContentTypeFilter,
        model: ProfileReviewItem
    )

    /**
     * Takes a TripSection, while the other tab callbacks take a ContentTypeFilter.
     */
    fun onUserProfileTabClick(userProfileTabType: TripSection)

    fun onHeaderClick()

    fun onAddClick()

    fun onAddTripClick()

    fun onItemDetailClick(model: ProfileReviewItem)

    /**
     * Overloaded by onItineraryDetailClick(ItineraryFeedItem) below; the argument's type decides
     * which one runs.
     */
    fun onItineraryDetailClick(model: ProfileReviewItem)

    fun onCheckedChange(checked: Boolean)

    fun onDestinationFilterClick(destination: Destination)

    fun onReviewMediaClick(
        review: ProfileReviewItem,
        media: MediaUiModel
    )

    /**
     * Receives the whole tag group so the implementation can read which tags are selected.
     */
    fun onTagFilterApply(
        tagTypeName:String,
        model: TagFilterGroup
    )

    fun onTagFilter(tagTypeName:String)

    fun onTagDialogCancel()

    fun onRetryClick()
    fun onTypeClick(model: TagFilter)
    fun onMoreClick()

    fun onProfileClick()

    fun onGeotagTitleClick()

    fun onItineraryDetailClick(model: ItineraryFeedItem)
}
