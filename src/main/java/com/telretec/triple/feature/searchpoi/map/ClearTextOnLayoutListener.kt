/*
 * Runs on a global layout pass: it empties the search field, then runs the activity's region,
 * bottom sheet and system bar setup in that fixed order.
 */
package com.telretec.triple.feature.searchpoi.map

import android.view.View
import android.view.ViewTreeObserver
import app.extension.getTextOrEmpty
import app.util.hideKeyboard

class ClearTextOnLayoutListener(
    private val view: View,
    private val activity: SearchPoiMapActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (activity.binding.editText.getTextOrEmpty().isNotEmpty()) {
            activity.binding.editText.setText("")
            activity.binding.editText.hideKeyboard()
        }

        activity.onRegionSetUp()
        activity.onRegionReady()
        activity.onBottomSheetReady()
        activity.onSystemBarsReady()

        // Unregistering makes this a one-time hook; without it, every later layout pass would
        // clear the text and rerun the setup.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
