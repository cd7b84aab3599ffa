package com.telretec.triple.feature.community.presentation.activity

import app.extension.isVisible

internal class VisibilityStateCollector(
    private val activity: CommunitySearchResultActivity
) {

    private var visible = false

    suspend fun invoke(value: Boolean) {
        visible = value

        if (!visible) {
            return
        }

        val queryEmpty = activity.viewModel.query.length == 0
        // A shown status layout counts as visible and blocks the reload.
        val communityListVisible = activity.presenter.getPostCount() >= 1
                || activity.binding.statusLayout.root.isVisible()

        // An empty query shows the empty state even when posts are present.
        if (queryEmpty) {
            activity.viewModel.showEmptyState()
        } else if (!communityListVisible) {
            activity.reloadPosts()
        }
    }
}
