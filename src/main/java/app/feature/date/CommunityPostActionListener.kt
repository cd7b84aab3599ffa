/*
 * Declares the taps on post detail items and their authors that a handler turns into navigation
 * and logging.
 */
package app.feature.date

import app.feature.item.UserProfile
import app.feature.profile.PostDetailUiModel

interface CommunityPostActionListener {
    fun onUserClicked(user: UserProfile)
    fun onItemLikeClicked(item: PostDetailUiModel)
    fun onItemCommentClicked(item: PostDetailUiModel)
    fun onItemShareClicked(item: PostDetailUiModel)
}
