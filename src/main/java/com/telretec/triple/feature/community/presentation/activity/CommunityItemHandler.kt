/*
 * Reports each collected filter to the activity's tracker as a top-level category choice, using
 * the filter itself as the country category.
 */
package com.telretec.triple.feature.community.presentation.activity

import app.feature.profile.CommunityFilterUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class CommunityItemHandler(
    private val activity: CommunityActivity
) : FlowCollector<CommunityFilterUiModel> {

    private suspend fun handleItem(value: CommunityFilterUiModel): Unit = with(activity) {
        value
            .let {
                // No id check here: an empty id reaches the tracker unless an upstream
                // CommunityItemIdFilter drops it.
                tracker.onTopLevelCategoryChosen(
                    topLevelCategoryName = it.topLevelCategory.name,
                    countryCategoryName = it.name,
                    topLevelCategoryId = it.topLevelCategory.id,
                    countryCategoryId = it.id
                )
            }
    }

    override suspend fun emit(value: CommunityFilterUiModel) = handleItem(value)
}
