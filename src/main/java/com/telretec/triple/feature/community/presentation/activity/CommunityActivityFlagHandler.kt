package com.telretec.triple.feature.community.presentation.activity

import app.extension.isVisible

internal class CommunityActivityFlagHandler(
    private val activity: CommunityActivity
) {

    suspend fun handleFlag(value: Boolean) = with(activity) {
        // A false flag does nothing; no state is cleared or reloaded.
        if (value) {
            val communityId = viewModel.getCurrentCommunityId()
            val isEmptyCommunityId = communityId.isEmpty()
            // An empty list whose empty layout isn't shown needs a refresh before reloading
            val needRefresh = if (feedAdapter.itemCount < 1) {
                !binding.emptyState.root.isVisible()
            } else {
                false
            }

            // An empty community id shows the empty state and skips loading, even when a refresh
            // would be needed.
            if (isEmptyCommunityId) {
                updateEmptyView(true)
            } else if (needRefresh) {
                refreshContent()
                // mustHaveReplies follows whether the geo chat is visible at call time.
                viewModel.checkAvailableChatRoom(
                    viewModel.getCurrentCommunityId(),
                    isLanraVoVisible()
                )
            } else {
                viewModel.checkAvailableChatRoom(
                    viewModel.getCurrentCommunityId(),
                    isLanraVoVisible()
                )
            }
        }
    }
}
