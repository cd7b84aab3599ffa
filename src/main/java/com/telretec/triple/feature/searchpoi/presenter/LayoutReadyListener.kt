/*
 * Runs the activity's bottom-sheet setup on the first global layout, then unregisters itself so
 * later layout passes don't repeat it.
 */
package com.telretec.triple.feature.searchpoi.presenter

import android.view.View
import android.view.ViewTreeObserver

internal class LayoutReadyListener(
    private val view: View,
    private val activity: SearchPoiActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.setUpBottomSheet()
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
