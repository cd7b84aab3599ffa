/*
 * Declares the single hook for applying a reaction change to a post detail model.
 */
package app.feature.date

import app.feature.profile.PostDetailUiModel

interface CommunityPostReactionHandler {
    fun updateReaction(model: PostDetailUiModel)
}
