/*
 * Turns each app bar offset into a 0–100 collapse percentage, then fades the app bar background,
 * animates the title and header at fixed thresholds, and locks or unlocks the bottom sheet's
 * dragging. isExpanded reports the flag set on the last change, and unbind detaches the listener
 * from the header's app bar.
 */
package com.telretec.triple.feature.triphome

import android.view.View
import app.animation.ViewAnimator
import com.google.android.material.appbar.AppBarLayout
import com.telretec.triple.view.widget.LockableBottomSheetBehavior
import app.binding2.VideoHeaderBinding
import kotlin.math.abs

class AppBarOffsetListener(
    private val binding: VideoHeaderBinding,
    private val behavior: LockableBottomSheetBehavior<View>,
) : AppBarLayout.OnOffsetChangedListener {

    private var expanded = false

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val total = appBarLayout.totalScrollRange
        // Integer math truncates: an offset of -150 in a 300 range gives 50, and -2 in 300 gives
        // 0.
        val expandPercentage = 100 * abs(verticalOffset) / total
        // Scales to alpha 0–255, so 50 gives 127.
        appBarLayout.background.alpha = expandPercentage * 255 / 100

        when {
            expandPercentage < 85 -> {
                if (binding.titleView.visibility == View.VISIBLE) {
                    ViewAnimator.slideIn(binding.titleView)
                }
            }
            else -> {
                if (binding.titleView.visibility == View.GONE) {
                    ViewAnimator.slideOutToBottom(binding.titleView)
                }
            }
        }
        when {
            // The header threshold is 95 and the title's is 85, so the two change at different
            // points.
            expandPercentage > 95 -> {
                if (binding.includedHeader.headerLayout.visibility == View.VISIBLE) {
                    ViewAnimator.slideIn(binding.includedHeader.headerLayout)
                }
            }
            else -> {
                if (binding.includedHeader.headerLayout.visibility == View.GONE) {
                    ViewAnimator.slideOutToBottom(binding.includedHeader.headerLayout)
                }
            }
        }

        when {
            // Dragging unlocks only once the bar has moved at least one whole percent.
            expandPercentage == 0 -> {
                expanded = false
                behavior.setDraggable(false)
            }
            else -> {
                expanded = true
                behavior.setDraggable(true)
            }
        }
    }

    fun unbind() {
        binding.includedHeader.appBarLayout.removeOnOffsetChangedListener(this)
    }

    fun isExpanded(): Boolean {
        return expanded
    }

}
