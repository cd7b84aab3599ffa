package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Full-size overlay with a centered loading indicator. Shown modally it also takes every touch,
 * so the screen below can't be used until it is hidden.
 */
class LoadingIconView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        val type: LoadingIconType = LoadingIconType.LOADING
) : FrameLayout(context, attrs) {

    constructor(context: Context, type: LoadingIconType) : this(context, null, type)

    enum class LoadingIconType {
        LOADING
    }

    private val icon = ProgressBar(context)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * Moves the indicator up by the given pixels from the center.
     */
    fun setIconBottomMargin(margin: Int) {
        (icon.layoutParams as LayoutParams).bottomMargin = margin
        icon.requestLayout()
    }

    /**
     * Fades the view in or out. A modal overlay is clickable, so touches stop here.
     */
    fun setVisibilityAndAnimate(visibility: Int, isModal: Boolean) {
        isClickable = isModal
        isFocusable = isModal
        animate().cancel()
        if (visibility == View.VISIBLE) {
            if (this.visibility != View.VISIBLE) alpha = 0f
            this.visibility = View.VISIBLE
            animate().alpha(1f).start()
        } else {
            animate().alpha(0f).withEndAction { this.visibility = visibility }.start()
        }
    }
}
