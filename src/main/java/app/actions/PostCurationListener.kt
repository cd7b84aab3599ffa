/*
 * Declares the callbacks that post-curation sections call on user actions, on top of
 * ImpressionListener. They cover description blocks, banners, posts with their images and
 * contents, clips, quick menus, notices, curation entries and section content. Many also pass the
 * item's position. Four take no argument at all: retry, reload, the empty-state action and
 * refresh.
 */
package app.actions

import app.impression.ImpressionListener
import app.servicemain.ClipItem
import app.servicemain.FeaturedBannerUiModel
import app.servicemain.ImageBannerUiModel
import app.servicemain.ItineraryItem.ItineraryCard
import app.servicemain.MagazineUiModel
import app.servicemain.NoticeItem
import app.servicemain.PostCurationItem
import app.servicemain.PostCurationItem2.DescriptionItem
import app.servicemain.SectionEntryUiModel

import com.telretec.triple.api.model.response.PostCurationContents
import com.telretec.triple.api.model.response.PostCurationImage
import com.telretec.triple.api.model.response.PostCurationPost
import com.telretec.triple.api.model.response.QuickMenuItem
import com.telretec.triple.api.model.response.SectionCommunityPost
import com.telretec.triple.api.model.response.SectionContent

interface PostCurationListener : ImpressionListener {

    /**
     * The description item gets three separate callbacks, so a click, an expand and a collapse can
     * each be handled differently.
     */
    fun onDescriptionsClick(descriptions: DescriptionItem)

    fun onDescriptionsExpand(descriptions: DescriptionItem)

    fun onDescriptionsCollapse(descriptions: DescriptionItem)

    fun onItemSelected(item: ImageBannerUiModel)

    fun onModelClick(model: PostCurationItem)

    fun onRetryClick()

    fun onReload()

    fun onEmptyAction()

    fun onRefreshClick()

    /** The header button of the popular itinerary grid. */
    fun onActionClick()

    fun onClipItemClick(item: ItineraryCard, position: Int)

    fun onCommunityPostClick(post: SectionCommunityPost, position: Int)

    fun onPostBookmark(post: MagazineUiModel)

    fun onPostImageClick(post: PostCurationPost, image: PostCurationImage)

    /**
     * contents is nullable, so implementers must handle a call with no contents; isLargeContents
     * is passed through as the caller gives it.
     */
    fun onPostContentsClick(post: PostCurationPost, contents: PostCurationContents?, isLargeContents: Boolean)

    fun onPostClick(post: PostCurationPost)

    fun onClipClick(clip: ClipItem, position: Int)

    fun onQuickMenuClick(item: QuickMenuItem, position: Int)

    fun onNoticeClick(notice: NoticeItem)

    fun onCurationItemClick(item: SectionEntryUiModel, position: Int)

    fun onCurationItemSelect(item: SectionEntryUiModel, position: Int)

    fun onCardClick(item: FeaturedBannerUiModel, position: Int)

    /**
     * Section content has four callbacks: show and hide report visibility, while click and more
     * are separate user actions on the same content.
     */
    fun onSectionContentShow(content: SectionContent)

    fun onSectionContentHide(content: SectionContent)

    fun onSectionContentClick(content: SectionContent)

    fun onSectionContentMore(content: SectionContent)
}
