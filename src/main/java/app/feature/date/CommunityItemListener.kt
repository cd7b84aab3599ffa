/*
 * Declares the callbacks a community post list raises for taps on a post. Each callback receives
 * the UI model of the tapped section (image, body or bottom) or the tapped topic tag.
 */
package app.feature.date

import android.view.View
import app.feature.profile.PostItemUiModel
import com.telretec.triple.api.model.response.community.TopicTag

interface CommunityItemListener {
    fun onReactionClicked(item: PostItemUiModel.PostImageUiModel)
    fun onCommentClicked(item: PostItemUiModel.PostBottomUiModel)
    fun onLikeClicked(item: PostItemUiModel.PostBodyUiModel)
    fun onTopicTagClicked(item: TopicTag)
    fun onMoreClicked(view: View, item: PostItemUiModel.PostBodyUiModel)
    fun onBookmarkClicked(item: PostItemUiModel.PostBodyUiModel)
    fun onShareClicked(item: PostItemUiModel.PostBottomUiModel)
}
