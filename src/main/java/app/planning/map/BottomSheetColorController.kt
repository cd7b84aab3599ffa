/*
 * Drives the footer of the search map screen: it shows or hides the bottom sheet icon and moves
 * the footer background between a default color and a highlight color. currentColor holds the last
 * settled color, and each animation starts from it. An animation records its end color only when
 * it finishes, while applyHighlightColor sets the color and records it at once.
 */
package app.planning.map

import android.content.Context
import app.animation2.animateColor
import databinding.ActivitySearchPoiMapBinding
import app.di2.ColorResources
import app.extension.setVisible

class BottomSheetColorController(
    private val binding: ActivitySearchPoiMapBinding,
    private val context: Context
) {
    private val highlightColor by lazy { context.getColor(ColorResources.highlightBackground) }
    private val defaultColor by lazy { context.getColor(ColorResources.defaultBackground) }
    /**
     * Set eagerly to the default color, because the first animation reads it as its start color.
     */
    private var currentColor = context.getColor(ColorResources.defaultBackground)

    fun hideIcon() {
        binding.bottomSheetIcon.setVisible(false)
    }

    fun showIcon() {
        binding.bottomSheetIcon.setVisible(true)
    }

    fun animateToHighlight() {
        animateBackground(currentColor, highlightColor)
    }

    fun animateToDefault() {
        animateBackground(currentColor, defaultColor)
    }

    fun applyHighlightColor() {
        binding.footerLayout.setBackgroundColor(highlightColor)
        currentColor = highlightColor
    }

    /**
     * If a second animation starts before the first one ends, it starts from the last settled
     * color, not from the color on screen.
     */
    private fun animateBackground(startColor: Int, endColor: Int) {
        binding.footerLayout.clearAnimation()

        context.animateColor(
            startColor = startColor,
            endColor = endColor,
            animateCallback = { color ->  binding.footerLayout.setBackgroundColor(color) },
            animateEndCallback = { currentColor = endColor }
        )
    }
}
