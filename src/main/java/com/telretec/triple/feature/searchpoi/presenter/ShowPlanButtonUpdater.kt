/*
 * Shows the plan button while the given POI list has entries and hides it when the list is empty.
 */
package com.telretec.triple.feature.searchpoi.presenter

import app.search2.SearchResult.PoiResult
import app.extension.setVisible

internal class ShowPlanButtonUpdater(
    private val activity: SearchPoiActivity,
) {
    suspend operator fun invoke(list: List<PoiResult>) {
        activity.binding.showPlanButton.setVisible(list.isNotEmpty())
    }
}
