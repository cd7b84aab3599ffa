/*
 * Shows a multi-step tooltip over the LNB. A highlighted hole and an arrow slide across
 * equal-width slots while the title and description text swap with slide animations.
 * TooltipPresenter owns the step data and calls back through LnbTooltipListener: showStep drives
 * the text swap and the indicator move, and close dismisses the dialog. The slot count is the
 * presenter's step count, so each slot is a width divided by the number of tooltip titles. The
 * slot geometry is first set in a pre-draw listener once the hole view has a size.
 */
package app.lnb2

import analytics2.AnalyticsEventSender
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentManager
import app.BR
import app.R
import app.animation.NoOpAnimationListener
import app.binding2.LnbBinding
import app.dialog.BaseDialogFragment
import app.extension.windowWidth
import app.logic.AnalyticsTracker
import javax.inject.Inject

class LnbTooltipDialogFragment : LnbBaseDialogFragment<LnbBinding>(), LnbTooltipListener,
    BaseDialogFragment.DialogCallbacksListener {

    companion object {

        /**
         * Returns null without showing anything when no FragmentManager is given; otherwise shows
         * the dialog once under a fixed tag.
         */
        fun show(fm: FragmentManager?): LnbTooltipDialogFragment? {
            if (fm == null) return null

            val dialog = LnbTooltipDialogFragment()
            dialog.showDialogOnce(fm, "LnbTooltipDialogFragment")
            return dialog
        }
    }

    @Inject
    lateinit var analytics: AnalyticsTracker

    private val itemCount by lazy {
        presenter.stepCount
    }

    private val presenter by lazy {
        TooltipPresenter(
            requireContext().resources,
            this,
            analytics
        )
    }

    private val analyticsTracker by lazy {
        AnalyticsEventSender(analytics, R.string.lnb_tooltip_dialog_screen)
    }

    /**
     * Built lazily on the first showStep, so the slide distance is the text view's width at that
     * moment, after layout; the 50 ms start offset makes the title trail the description.
     */
    private val titleEnterAnimation by lazy {
        TranslateAnimation(binding.countText.width.toFloat(), 0f, 0f, 0f).apply {
            duration = 150L
            interpolator = DecelerateInterpolator()
            fillAfter = true
            startOffset = 50L
        }
    }

    private val titleExitAnimation by lazy {
        TranslateAnimation(0f, -binding.countText.width.toFloat(), 0f, 0f).apply {
            duration = 150L
            interpolator = DecelerateInterpolator()
            fillAfter = true
            startOffset = 50L
        }
    }

    private val descriptionEnterAnimation by lazy {
        TranslateAnimation(binding.subtitleText.width.toFloat(), 0f, 0f, 0f).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            fillAfter = true
        }
    }

    private val descriptionExitAnimation by lazy {
        TranslateAnimation(0f, -binding.subtitleText.width.toFloat(), 0f, 0f).apply {
            duration = 200L
            interpolator = DecelerateInterpolator()
            fillAfter = true
        }
    }

    /**
     * Holds the indicator animation in flight so that a new step can cancel it.
     */
    private var indicatorAnimator: ValueAnimator = ValueAnimator()

    override fun createBinding(parent: ViewGroup?): LnbBinding {
        return LnbBinding.inflate(layoutInflater)
    }

    override fun onBindComplete() {
        binding.setVariable(BR.presenter, presenter)

        val holeView = binding.holeView
        // Once measured, size the arrow and the hole to a single slot.
        holeView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Keeps waiting, and lets the frame draw, until the hole view has a non-zero size,
                // since a zero width would yield zero-wide slots.
                if (holeView.measuredWidth <= 0 || holeView.measuredHeight <= 0) return true
                // Removed on the first sized frame, so the slot is set only once.
                holeView.viewTreeObserver.removeOnPreDrawListener(this)

                val slotWidth = holeView.width / itemCount

                val layoutParams = binding.iconImage.layoutParams
                layoutParams.width = slotWidth
                binding.iconImage.layoutParams = layoutParams

                holeView.setCircleRect(Rect(0, 0, slotWidth, holeView.height))

                return true
            }
        })
    }

    override fun close() {
        dismissSafely()
    }

    override fun showStep(nextPosition: Int, titleStr: String, descriptionStr: String) {

        // The same animation objects are reused, so the listener is replaced on every step; the
        // new text is set only when the exit slide ends, and then the enter slide brings it in.
        titleExitAnimation.setAnimationListener(object : NoOpAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                presenter.titleText.set(titleStr)
                binding.countText.startAnimation(titleEnterAnimation)
            }
        })
        binding.countText.startAnimation(titleExitAnimation)

        descriptionExitAnimation.setAnimationListener(object : NoOpAnimationListener() {
            override fun onAnimationEnd(animation: Animation) {
                presenter.descriptionText.set(descriptionStr)
                binding.subtitleText.startAnimation(descriptionEnterAnimation)
            }
        })
        binding.subtitleText.startAnimation(descriptionExitAnimation)

        animateIndicator(nextPosition)
    }

    private fun animateIndicator(nextPosition: Int) {
        val holeView = binding.holeView
        val arrow = binding.iconImage

        // Uses the window width, not the hole view's width. Example: a 1080 px window with 4 steps
        // gives 270 px slots, and moving to step 2 slides from 270 to 540.
        val slotWidth = requireActivity().windowWidth() / itemCount
        val fromLeft = (nextPosition - 1) * slotWidth
        val toLeft = fromLeft + slotWidth

        // Stops an unfinished slide and drops its listener, so it cannot keep moving the hole
        // after the new animation starts.
        if (indicatorAnimator.isRunning) {
            indicatorAnimator.cancel()
            indicatorAnimator.removeAllUpdateListeners()
        }

        indicatorAnimator = ValueAnimator.ofInt(fromLeft, toLeft).apply {
            duration = 500L
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val left = animator.animatedValue as Int
                holeView.setCircleRect(Rect(left, 0, left + slotWidth, holeView.height))
                holeView.invalidate()
                arrow.x = left.toFloat()
            }
        }.also { it.start() }
    }
}
