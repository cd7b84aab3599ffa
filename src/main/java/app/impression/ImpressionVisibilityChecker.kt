/*
 * Classifies a row's visibility from the fraction shown along the scroll axis and, optionally, the
 * fraction shown across it, with an on-screen check when configured.
 */
package app.impression

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ImpressionVisibilityChecker(private val config: ImpressionTrackerConfig) {
    fun getVisibilityState(
        view: View,
        option: ImpressionOption,
        orientation: Int,
    ): Int {
        val visibleFraction =
            when (orientation) {
                RecyclerView.HORIZONTAL -> view.getVisibleWidthFraction()
                RecyclerView.VERTICAL -> view.getVisibleHeightFraction()
                else -> 0f
            }

        // When visibleOnScreenOnly is set, getGlobalVisibleRect must also report some part of the
        // view on screen.
        val isMainImpression =
            visibleFraction >= option.mainImpressionThreshold &&
                (!config.visibleOnScreenOnly || view.getGlobalVisibleRect(Rect()))

        val perpendicularFraction =
            when (orientation) {
                RecyclerView.HORIZONTAL -> view.getVisibleHeightFraction()
                RecyclerView.VERTICAL -> view.getVisibleWidthFraction()
                else -> 0f
            }

        // A cross threshold of 0 or less, which is the default, skips the perpendicular check
        // entirely.
        val isCrossImpression =
            option.crossImpressionThreshold <= 0 ||
                (perpendicularFraction >= option.crossImpressionThreshold &&
                    (!config.visibleOnScreenOnly || view.getGlobalVisibleRect(Rect())))

        // 2: visible, 3: disappeared, 1: partially visible
        return when {
            // Full visibility is checked first, so it wins. For example, with halfVisible (0.5,
            // cross 0, disappear 0.1), a fraction of 0.6 gives 2, 0.3 gives 1, and 0.05 gives 3.
            // An unknown orientation gives a fraction of 0, and so 3.
            isMainImpression && isCrossImpression -> 2
            visibleFraction <= option.disappearanceThreshold -> 3
            else -> 1
        }
    }
}
