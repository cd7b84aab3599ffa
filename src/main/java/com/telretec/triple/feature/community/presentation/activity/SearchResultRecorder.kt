/*
 * Acts as a flow collector that reports each filter model to the activity's tracker as a chosen
 * top-level category, so it can be handed to collect.
 */
package com.telretec.triple.feature.community.presentation.activity

import kotlinx.coroutines.flow.FlowCollector
import app.feature.profile.CommunityFilterUiModel

class SearchResultRecorder(
    private val activity: CommunitySearchResultActivity,
) :
    FlowCollector<CommunityFilterUiModel> {
    /**
     * The tracker is looked up again for every emitted value rather than captured once.
     */
    override suspend fun emit(filterUiModel: CommunityFilterUiModel) = with(
        activity.tracker
    ) {
        // The model's own id and name are passed as the country category, while its nested
        // topLevelCategory supplies the top-level id and name.
        onTopLevelCategoryChosen(
            topLevelCategoryName = filterUiModel.topLevelCategory.name,
            countryCategoryId = filterUiModel.id,
            countryCategoryName = filterUiModel.name,
            topLevelCategoryId = filterUiModel.topLevelCategory.id,
        )
    }
}
