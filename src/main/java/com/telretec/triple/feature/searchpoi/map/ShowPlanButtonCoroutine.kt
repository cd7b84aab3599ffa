/*
 * Shows the plan button only when the given spot list has at least one entry.
 */
package com.telretec.triple.feature.searchpoi.map

import app.extension.setVisible
import app.spot.Spot

class ShowPlanButtonCoroutine(private val activity: SearchPoiMapActivity) {

    suspend fun updateShowPlanButton(spots: List<Spot>) {
        activity.binding.showPlanButton.setVisible(spots.isNotEmpty())
    }
}
