/*
 * Clears spot views, resets the pager controller if one exists and hides the loading view, then
 * returns the given spots unchanged.
 */
package com.telretec.triple.view

import androidx.core.view.isVisible
import app.spot.Spot

class LoadDataCoroutine(
    private val activity: MapsActivity,
) : suspend (List<Spot>, Boolean) -> List<Spot> {
    override suspend fun invoke(spots: List<Spot>, trigger: Boolean): List<Spot> {
        activity.clearSpotViews()
        activity.pagerController?.reset()
        activity.binding.toolbarBinding.loadingBinding.root.isVisible = false
        return spots
    }
}
