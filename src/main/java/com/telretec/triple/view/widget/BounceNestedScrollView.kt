/*
 * Scroll view that, while bouncing is active, moves itself by a fifth of a drag that goes past its
 * top or bottom edge, then springs back to zero on release. A drag starts in
 * onInterceptTouchEvent, which records the finger's raw Y and cancels any running spring.
 * onTouchEvent adds each move's delta to overScrollOffset, and springBack animates translationY
 * back to zero. Bouncing is active only once setCanBounce(true) has been called and a later layout
 * finds the view at least minBounceHeight tall.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.widget.NestedScrollView
import app.feature.image.StyleableAttrs
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

// Spring-back bounce effect for NestedScrollView
class BounceNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * The default is 0dp, so any height passes unless the minBounceHeight attribute is set.
     */
    private var minBounceHeight = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        0f,
        resources.displayMetrics
    )

    private var canBounce: Boolean = false
    private var bounceActive: Boolean = false
    private var touchYDistance: Float = 0f
    private var overScrollOffset: Float = 0f
    private var springAnimation: SpringAnimation? = null

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, StyleableAttrs.BounceNestedScrollView, 0, 0)
            minBounceHeight = a.getDimension(StyleableAttrs.BounceNestedScrollView_minBounceHeight, minBounceHeight)
            a.recycle()
        }

        // The platform overscroll glow is turned off because the translation effect replaces it.
        overScrollMode = View.OVER_SCROLL_NEVER
        // Content moved by translationY would otherwise be clipped at the padding or at the
        // parent's bounds.
        clipToPadding = false
        clipChildren = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchYDistance = ev.rawY
            overScrollOffset = 0f

            // Stops a spring that is still running, so the new drag is not fought by the
            // animation.
            springAnimation?.cancel()
        }

        return super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Worked out again on every layout, so a change made through setCanBounce has no effect
        // until the next layout pass.
        bounceActive = canBounce && measuredHeight >= minBounceHeight.toInt()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        if (!bounceActive) {
            return super.onTouchEvent(ev)
        }

        val action = ev.action

        when (action) {
            MotionEvent.ACTION_UP -> springBack()
            MotionEvent.ACTION_CANCEL -> springBack()
            MotionEvent.ACTION_MOVE -> {
                // Delta from the previous event in screen coordinates; the baseline moves with
                // every event.
                val dy = ev.rawY - touchYDistance
                touchYDistance = ev.rawY

                // At the top and dragging down, the touch is consumed; for example, a 50px pull
                // moves the view down 10px.
                if (scrollY == 0 && dy > 0) {
                    overScrollOffset += dy
                    translationY = overScrollOffset * 0.2f
                    return true
                }

                // At the bottom and dragging up, dy is negative, so the view moves up by a fifth
                // of the accumulated pull.
                if (scrollY + height >= computeVerticalScrollRange() && dy < 0) {
                    overScrollOffset += dy
                    translationY = overScrollOffset * 0.2f
                    return true
                }
            }
        }

        return super.onTouchEvent(ev)
    }

    private fun springBack() {
        springAnimation?.cancel()

        // A fresh animation toward translationY 0 each time; the low damping ratio lets it
        // overshoot before it settles.
        springAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y, 0f)
        springAnimation?.let {
            it.spring.setStiffness(200f)
            it.spring.setDampingRatio(0.5f)
            it.start()
        }

        overScrollOffset = 0f
    }

    fun setCanBounce(canBounce: Boolean) {
        this.canBounce = canBounce
    }
}
