/*
 * Sets the map camera's initial position on the view's first global layout, then unregisters so
 * later layouts do not repeat it.
 */
package com.telretec.triple.view

import android.view.View
import android.view.ViewTreeObserver

class GlobalLayoutRemover(
    private val view: View,
    private val activity: MapsActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.setUpCameraInitialPosition()
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
