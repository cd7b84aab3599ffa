/*
 * Shows a message banner that slides in from the top and is hidden again when the animation ends.
 * The view starts invisible. showMessage always updates the text, but starts a new animation only
 * when none is running. The animating flag is set and cleared by the animation listener's start
 * and end callbacks.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import app.animation.NoOpAnimationListener
import resources.AnimIds
import app.di2.ResourceIdTable
import app.di2.ViewIds

class TopAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val messageView: TextView

    private var animating = false

    init {
        inflate(context, ResourceIdTable.top_alert_layout, this)
        visibility = View.INVISIBLE
        messageView = findViewById(ViewIds.alertMessage)
    }

    fun showMessage(message: String?) {
        messageView.text = message

        // A call during an animation only swaps the text shown; it neither restarts nor extends
        // the current slide.
        if (animating) {
            return
        }

        startAnimation(AnimationUtils.loadAnimation(context, AnimIds.slide_in_top).apply {
            setAnimationListener(object : NoOpAnimationListener() {
                override fun onAnimationStart(animation: Animation) {
                    // Visible only between start and end, so the alert stays on screen just for
                    // the animation's length.
                    visibility = View.VISIBLE
                    animating = true
                }
                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.INVISIBLE
                    animating = false
                }
            })
        })
    }
}
