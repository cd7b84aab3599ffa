/*
 * One-shot layout callback: tells the activity that layout is ready, then unregisters itself so
 * later passes do nothing.
 */
package com.telretec.triple.view

import android.view.View
import android.view.ViewTreeObserver

class GlobalLayoutListener(
    private val view: View,
    private val activity: TalveVexActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        activity.onLayoutReady()
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
