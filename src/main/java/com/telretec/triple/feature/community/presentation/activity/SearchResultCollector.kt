/*
 * Applies a search result to the screen: updates the filter tags and bound variable, makes it the
 * list adapter's only item, then starts collecting paged posts.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.feature.profile.CommunityFilterUiModel

internal class SearchResultCollector (
    private val activity: CommunitySearchResultActivity
){

    suspend fun invoke(searchResult: CommunityFilterUiModel) {
        activity.updateFilterTags(searchResult)
        // 12 is the generated data-binding variable id
        activity.binding.setVariable(12, searchResult)
        activity.listAdapter.replaceAll(listOf(searchResult))
        activity.collectPostPagingDataFlow()
    }

}
