/*
 * Animates the search bar of the map screen between two looks. Collapsed is an inset card with a
 * shadow and the default app bar color; expanded is a flush card with no shadow, the highlight
 * color and a faded-in edit field background. It also handles the edit field's text and keyboard.
 * expand and collapse each start several separate animations, which read margins and elevation
 * from the views, so a reversal mid-way resumes from where the views are. The app bar color is
 * read from currentColor instead, which changes when a color animation ends or when
 * applyHighlightColor runs.
 */
package app.planning.map

import android.content.Context
import androidx.core.view.marginStart
import app.animation2.animateColor
import app.animation2.animateInt
import app.binding.setStartMargin
import databinding.ActivitySearchPoiMapBinding
import app.di2.ColorResources
import app.di2.DimenRes
import app.extension.dpToPxInt
import app.extension.getDimensionPixelSize2
import app.extension.setVisible
import app.util.hideKeyboard
import app.util.showKeyboardWhenWindowFocused

class SearchBarController(
    private val binding: ActivitySearchPoiMapBinding,
    private val context: Context
) {

    private val highlightColor by lazy { context.getColor(ColorResources.highlightBackground) }
    private val defaultColor by lazy { context.getColor(ColorResources.defaultBackground) }
    /**
     * Start color for the first app bar animation; animateBackgroundColor keeps it up to date when
     * each animation ends.
     */
    private var currentColor = context.getColor(ColorResources.defaultBackground)
    /**
     * Extra start margin the edit text keeps beyond its background, added on every step of the
     * margin animation.
     */
    private val editTextMarginOffset by lazy { context.getDimensionPixelSize2(DimenRes.editTextStartOffset) }
    /**
     * The platform's short animation time in milliseconds, used for the edit background fades.
     */
    private val animationDuration by lazy {
        context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }


    fun expand() {
        applyExpandedLayout()
        showEditTextBackground()
    }

    fun collapse() {
        applyCollapsedLayout()
        hideEditTextBackground()
    }

    fun hideKeyboardIfFocused() {
        if (binding.editText.hasFocus()) {
            binding.editText.hideKeyboard()
        }
    }

    fun clearText() {
        binding.editText.setText("")
        hideKeyboardIfFocused()
    }

    /**
     * Unlike clearText, it keeps the user typing by asking for the keyboard once the window has
     * focus.
     */
    fun clearTextAndShowKeyboard() {
        binding.editText.setText("")
        binding.editText.showKeyboardWhenWindowFocused()
    }

    fun applyHighlightColor() {
        binding.appBar.setBackgroundColor(highlightColor)
        currentColor = highlightColor
    }

    private fun applyExpandedLayout() {
        val marginStart = binding.searchToolBar.marginStart
        val endMargin = 0.dpToPxInt()
        animateToolbarMargin(marginStart, endMargin)

        // cardElevation is a float, so truncating it drops any fraction; for example 4.5 starts
        // the animation at 4.
        val currentElevation = binding.searchToolBar.cardElevation.toInt()
        val targetElevation = 0.dpToPxInt()
        animateCardElevation(currentElevation, targetElevation)

        animateBackgroundColor(currentColor, highlightColor)

        val editStartMargin = binding.editTextBackground.marginStart
        val targetEditMargin = 4.dpToPxInt()
        animateEditTextMargin(editStartMargin, targetEditMargin)
    }

    private fun applyCollapsedLayout() {

        val toolbarStartMargin = binding.searchToolBar.marginStart
        val endMargin = 12.dpToPxInt()
        animateToolbarMargin(toolbarStartMargin, endMargin)

        val currentElevation = binding.searchToolBar.cardElevation.toInt()
        val targetElevation = 4.dpToPxInt()
        animateCardElevation(currentElevation, targetElevation)

        animateBackgroundColor(currentColor, defaultColor)

        val editStartMargin = binding.editTextBackground.marginStart
        val targetEditMargin = 0.dpToPxInt()
        // Only this margin animation is skipped when it is already at its target; the three
        // animations above always run.
        if (editStartMargin == targetEditMargin) return
        animateEditTextMargin(editStartMargin, targetEditMargin)
    }


    /**
     * Only the alpha is faded to 0, so the view keeps its visibility and still takes up layout
     * space.
     */
    private fun hideEditTextBackground() {

        binding.editTextBackground
            .animate()
            .alpha(0f)
            .setDuration(animationDuration)
            .withEndAction(null)
            .start()
    }

    private fun showEditTextBackground() {

        // Made visible before the fade-in so that the alpha animation can be seen.
        binding.editTextBackground.setVisible(true)

        binding.editTextBackground
            .animate()
            .alpha(1f)
            .setDuration(animationDuration)
            .withEndAction(null) // 이전 리스너 제거
            .start()

    }

    private fun animateToolbarMargin(start: Int, end: Int) {
        binding.searchToolBar.clearAnimation()
        context.animateInt(
            startOffset = start,
            endOffset = end,
            animateCallback = { value ->
                binding.searchToolBar.setStartMargin(value.toFloat())
            }
        )
    }

    private fun animateCardElevation(start: Int, end: Int) {
        binding.searchToolBar.clearAnimation()
        context.animateInt(
            startOffset = start,
            endOffset = end,
            animateCallback = { value ->
                binding.searchToolBar.cardElevation = value.toFloat()
            }
        )
    }

    /**
     * The tracked color changes only when the animation ends, so an interrupted animation makes
     * the next one start from the last settled color.
     */
    private fun animateBackgroundColor(startColor: Int, endColor: Int) {
        binding.appBar.clearAnimation()
        context.animateColor(
            startColor = startColor,
            endColor = endColor,
            animateCallback = { color -> binding.appBar.setBackgroundColor(color) },
            animateEndCallback = { currentColor = endColor }
        )
    }

    /**
     * Moves the background and the text together, with the text editTextMarginOffset further in;
     * with an offset of 8, a step value of 4 puts the text at 12.
     */
    private fun animateEditTextMargin(start: Int, end: Int) {
        binding.editTextBackground.clearAnimation()
        binding.editText.clearAnimation()
        context.animateInt(
            startOffset = start,
            endOffset = end,
            animateCallback = { value ->
                binding.editTextBackground.setStartMargin(value.toFloat())
                binding.editText.setStartMargin((value + editTextMarginOffset).toFloat())
            }
        )
    }
}
