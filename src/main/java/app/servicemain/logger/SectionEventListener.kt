/*
 * Collects every callback the section screen uses. These cover user input on entries, trips,
 * posts, inventory, announcements, quick menus and featured items (clicks, impressions,
 * dismissals, moves and long clicks). They also cover view-state switches such as progress,
 * skeleton, retry, error and empty views, and lookups that return the analytics string id for an
 * entry. Most item callbacks pass the item together with its list position. Impression callbacks
 * pair with click callbacks for the same model type.
 */
package app.servicemain.logger

import app.servicemain.ClipItem
import app.servicemain.ItineraryItem
import app.servicemain.MagazineUiModel
import app.servicemain.PlayerItemModel
import app.servicemain.PostCurationItem2
import app.servicemain.SectionCommunityPostUiModel
import app.servicemain.SectionEntryUiModel
import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.NewFeaturedItem
import com.telretec.triple.api.model.response.PostCurationContents
import com.telretec.triple.api.model.response.PostCurationImage
import com.telretec.triple.api.model.response.PostCurationPost
import com.telretec.triple.api.model.response.QuickMenuItem
import com.telretec.triple.api.model.response.SectionCommunityPost
import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.announcement.Announcement

interface SectionEventListener {
    /**
     * Dismiss, select, banner click and long click all receive the same entry model and its
     * position.
     */
    fun onItemDismiss(item: SectionEntryUiModel, position: Int)

    fun onItemSelected(item: SectionEntryUiModel, position: Int)

    fun onTripClick(trip: Trip, position: Int)

    /**
     * The click and impression callbacks for itinerary cards take the same card and position, so
     * both can log the same fields.
     */
    fun onSectionItemClick(item: ItineraryItem.ItineraryCard, position: Int)

    fun onSectionItemImpression(item: ItineraryItem.ItineraryCard, position: Int)

    fun onBannerClick(item: SectionEntryUiModel, position: Int)

    fun onSectionContentClick(content: SectionContent)

    fun onSectionHeaderClick(content: SectionContent)

    fun onCommunityPostClick(post: SectionCommunityPost, position: Int)

    /**
     * Post callbacks come in two kinds: curation posts use PostCurationPost, while likes and
     * impressions use MagazineUiModel.
     */
    fun onPostClick(post: PostCurationPost)

    fun onPostLike(post: MagazineUiModel)

    fun onPostCurationClick(post: PostCurationPost)

    /**
     * The image arrives together with the name of the geotag it was shown under.
     */
    fun onPostCurationImageClick(geotagName: String, image: PostCurationImage)

    fun onInventoryItemClick(item: InventoryItem)

    fun onInventoryItemSelected(item: InventoryItem, position: Int)

    fun onInventoryItemRemoved(item: InventoryItem)

    fun onSectionCardClick(item: ClipItem, position: Int)

    fun onAnnouncementClick(announcement: Announcement)

    fun onQuickMenuClick(item: QuickMenuItem)

    fun onFeaturedItemClick(item: NewFeaturedItem, position: Int)

    fun onActionClick(action: String)

    fun onGeotagExpanded(geotagName: String, isExpanded: Boolean)

    fun showNoResult()

    /**
     * The show and hide callbacks come in pairs, so each shown view has a matching call to remove
     * it.
     */
    fun showProgress()
    fun hideProgress()

    fun showSkeleton()
    fun hideSkeleton()

    fun showContent()

    fun dismissDialog()

    fun showError()

    fun showRetryView()
    fun hideRetryView()

    fun onRetry()

    fun onPullRefresh()

    fun setItems(items: List<PlayerItemModel>)

    fun onItemMoved(oldPosition: Int, newPosition: Int)
    /**
     * The player item is nullable, unlike the positions, which are always passed.
     */
    fun onPlayerItemMoved(item: PlayerItemModel?, oldPosition: Int, newPosition: Int)
    fun onItemLongClick(item: SectionEntryUiModel, position: Int)

    fun onSectionReload(content: SectionContent)
    fun onSectionShown(content: SectionContent)
    fun onSectionChanged(section: SectionUiModel2)

    /**
     * Unlike the other impressions, announcement impressions carry no position.
     */
    fun onTripImpression(trip : Trip, position: Int)
    fun onSectionCardImpression(item: ClipItem, position: Int)

    fun onPostImpression(post: MagazineUiModel, position: Int)
    fun onCommunityPostImpression(item: SectionCommunityPostUiModel, position: Int)
    fun onAnnouncementImpression(announcement: Announcement)
    fun onInventoryItemImpression(item: InventoryItem, position: Int)
    fun onFeaturedItemImpression(item: NewFeaturedItem, position: Int)


    fun hideDescription()
    fun showDescriptions(descriptions: PostCurationItem2.DescriptionItem)
    fun showDescriptionText(descriptions: PostCurationItem2)
    fun notifyDataChanged()
    /**
     * The string ids of the click events for scrapping, unscrapping and opening an item; null
     * where the item's section type has no such event.
     */
    fun getScrapClickEvent(item: SectionEntryUiModel): Int?
    fun getUnscrapClickEvent(item: SectionEntryUiModel): Int?
    fun getItemClickEvent(item: SectionEntryUiModel): Int?
    fun clearItems()
    fun showEmptyState()

    fun onQuickMenuImpression(item: QuickMenuItem)

    fun setExpanded(expanded: Boolean)
    /**
     * The parameter is named expanded, as in setExpanded.
     */
    fun setCollapsed(expanded: Boolean)

    /**
     * The contents may be null; the geotag name and the size flag are always given.
     */
    fun showPostCurationContents(
        geotagName: String,
        contents: PostCurationContents?,
        isLargeContents: Boolean
    )
}
