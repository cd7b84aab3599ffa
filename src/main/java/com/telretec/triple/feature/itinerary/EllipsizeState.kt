/*
 * Holds two observable visibility flags that swap when an EllipsizingTextView reports an expand,
 * and reset() restores the starting pair, so call it before reusing the state for new text.
 */
package com.telretec.triple.feature.itinerary

import androidx.databinding.ObservableBoolean
import com.telretec.triple.view.widget.EllipsizingTextView

class EllipsizeState {

    val collapsedVisible = ObservableBoolean()

    val expandedVisible = ObservableBoolean()

    val ellipsisListener: EllipsizingTextView.EllipsizeListener = object: EllipsizingTextView.EllipsizeListener {
        override fun onExpand(view: EllipsizingTextView) {
            expandedVisible.set(false)
            collapsedVisible.set(true)
        }

        // Initial-layout and ellipsize-change events leave both flags untouched.
        override fun onInitialLayout(ellipsized: Boolean) {}

        override fun onEllipsizeChanged(ellipsized: Boolean) {}
    }

    fun reset() {
        expandedVisible.set(true)
        collapsedVisible.set(false)
    }
}
