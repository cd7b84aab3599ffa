/*
 * Reacts to connectivity changes: once connected, shows the empty view for a null or empty query,
 * otherwise loads posts unless feed items or the empty view already show.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.extension.isVisible

internal class VisibilityStateCollector(
    private val activity: CommunitySearchResultActivity
) {

    private var visible = false

    suspend fun invoke(value: Boolean) {
        visible = value

        // Going offline changes nothing here.
        if (!visible) {
            return
        }

        val queryEmpty = activity.query.orEmpty().length == 0
        val communityListVisible = activity.feedAdapter.itemCount >= 1
                || activity.binding.emptyView.root.isVisible()

        if (queryEmpty) {
            activity.updateEmptyView(true)
        } else if (!communityListVisible) {
            activity.collectPostPagingDataFlow()
        }
    }
}
