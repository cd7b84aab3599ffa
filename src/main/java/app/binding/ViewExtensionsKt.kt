/*
 * Kotlin extension functions that set visibility, size, margins, click handling, outlines,
 * ripples, listeners, shimmer and app bar offset on views; most carry a fixed Java name through
 * @JvmName in the ViewExtensionsKt class. A Boolean? argument counts as true only when it is true,
 * so null acts like false unless a comment says otherwise. Functions that change layout params
 * assign them back through the layoutParams property, which requests a new layout. Listener swaps
 * use ListenerUtil.trackListener to keep the current listener as a view tag.
 */
@file:JvmName("ViewExtensionsKt")
package app.binding

import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import app.animation.ViewAnimator
import androidx.databinding.adapters.ListenerUtil
import app.extension.getColor
import app.extension.getThemeColor
import app.feature.image.Edge
import app.feature.image.Shape
import app.di2.ColorResources
import app.di2.ThemeColors
import app.di2.ViewIds
import app.ui.scroll.TapClickListener
import app.util.showKeyboardWhenWindowFocused
import app.view.setOnSingleClickListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.telretec.triple.view.widget.EllipsizingTextView

/**
 * 값이 전달되면 showKeyboardWhenWindowFocused를 호출한다.
 */
@JvmName("cancelAnimations")
fun View.cancelAnimations(dummy: String?) {
    // Only null returns early; otherwise the string is never read and
    // showKeyboardWhenWindowFocused runs on this view.
    dummy ?: return

    showKeyboardWhenWindowFocused()
}

/**
 * 배경색을 fade 애니메이션으로 전환한다.
 */
@JvmName("fadeBackgroundColor")
fun View.fadeBackgroundColor(fadeBackground: Boolean, fadeInColor: Int, fadeOutColor: Int) {
    // Each call uses only one of the two colors: fadeInColor when fading in and fadeOutColor when
    // fading out.
    if (fadeBackground) {
        ViewAnimator.fadeBackgroundIn(this, fadeInColor)
    } else {
        ViewAnimator.fadeBackgroundOut(this, fadeOutColor)
    }
}

/**
 * RelativeLayout 내에서 수직 중앙 정렬을 설정한다.
 */
@JvmName("setCenterVertical")
fun View.setCenterVertical(isCenterVertical: Boolean) {
    // Only RelativeLayout.LayoutParams are changed, so a view in any other parent, or one without
    // params yet, stays as it is.
    layoutParams.let { params ->
        if (params is RelativeLayout.LayoutParams) {
            // Passing 0 instead of RelativeLayout.TRUE removes the rule, so false clears an
            // earlier centering.
            params.addRule(RelativeLayout.CENTER_VERTICAL, if (isCenterVertical) RelativeLayout.TRUE else 0)
            layoutParams = params
        }
    }
}

/**
 * 둥근 모서리 아웃라인을 설정한다.
 */
@JvmName("setCornerOutline")
fun View.setCornerOutline(cornerType: Edge, radius: Float) {
    // The width and height are read when the outline is computed. TOP stretches the rect down by
    // radius so the lower corners fall outside the view, e.g. 100x50 with radius 8 gives (0, 0,
    // 100, 58); BOTTOM starts at -8 to push the upper corners out.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Set a rounded outline
            when (cornerType) {
                Edge.ALL -> outline.setRoundRect(0, 0, view.width, view.height, radius)
                Edge.TOP -> outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
                Edge.BOTTOM -> outline.setRoundRect(0, -radius.toInt(), view.width, view.height, radius)
            }
        }
    }
    // Without clipping, the outline only shapes shadows; with it, drawing is also clipped to the
    // rounded shape.
    clipToOutline = true
}

/** Tagged에서 현재 listener를 가져와 removeListener 후 newListener를 등록한다. */
@JvmName("setEllipsizeListener")
fun EllipsizingTextView.setEllipsizeListener(newListener: EllipsizingTextView.EllipsizeListener?) {
    // The previous listener comes from the tag and is removed first, so a null newListener just
    // detaches it and leaves null in the tag.
    ListenerUtil.trackListener(this, newListener, ViewIds.ellipsizeListener)?.let {
        removeListener(it)
    }
    newListener?.let { addListener(it) }
}

/**
 * View의 활성화 상태를 설정한다.
 */
@JvmName("setEnabledState")
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
}

/**
 * View를 애니메이션으로 표시 또는 숨긴다.
 */
@JvmName("setAnimatedVisible")
fun View.setAnimatedVisible(visible: Boolean) {
    if (visible) {
        // A fade runs only on a real change: INVISIBLE or GONE fades in, and hiding starts only
        // from VISIBLE, so repeated calls do not restart an animation.
        if (visibility != View.VISIBLE) {
            ViewAnimator.fadeIn(this)
        }
    } else {
        if (visibility == View.VISIBLE) {
            ViewAnimator.fadeOut(this)
        }
    }
}

/**
 * View의 visibility를 INVISIBLE/VISIBLE로 전환한다.
 */
@JvmName("setInvisible")
fun View.setInvisible(invisible: Boolean?) {
    // Unlike setVisibleOrGone, null keeps the view VISIBLE.
    visibility = if (invisible == true) View.INVISIBLE else View.VISIBLE
}

/**
 * View 높이를 픽셀 단위로 설정한다. 이미 동일한 높이면 skip한다.
 */
@JvmName("setHeightPx")
fun View.setHeightPx(height: Float) {
    // The int size is compared with the float as given, so 48f matches 48 and is skipped, while
    // 48.6f never matches and is written as 48 each time; -1f and -2f match MATCH_PARENT and
    // WRAP_CONTENT.
    if (layoutParams.height.toFloat() == height) return

    // Assigning the same params object back makes the view request a layout, which changing the
    // field alone would not do.
    layoutParams = layoutParams
        .also {
            it.height = height.toInt()
        }
}

/**
 * View 너비를 픽셀 단위로 설정한다. 이미 동일한 너비면 skip한다.
 */
@JvmName("setWidthPx")
fun View.setWidthPx(width: Float) {
    // Uses the same comparison and truncation as setHeightPx, applied to the width.
    if (layoutParams.width.toFloat() == width) return

    layoutParams = layoutParams
        .also {
            it.width = width.toInt()
        }
}

/**
 * MarginLayoutParams의 bottomMargin을 설정한다.
 */
@JvmName("setBottomMargin")
fun View.setBottomMargin(bottom: Float) {
    // Params of any other type make this a no-op; the float is truncated toward zero, so 12.9f
    // becomes 12.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
            .also {
                it.bottomMargin = bottom.toInt()
            }
    }
}

/**
 * MarginLayoutParams의 marginEnd를 설정한다.
 */
@JvmName("setEndMargin")
fun View.setEndMargin(end: Float) {
    // marginEnd is relative and resolves to the left or right margin from the layout direction.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
            .also {
                it.marginEnd = end.toInt()
            }
    }
}

/**
 * MarginLayoutParams의 leftMargin을 설정한다.
 */
@JvmName("setLeftMargin")
fun View.setLeftMargin(left: Float) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
            .also {
                it.leftMargin = left.toInt()
            }
    }
}

/**
 * MarginLayoutParams의 rightMargin을 설정한다.
 */
@JvmName("setRightMargin")
fun View.setRightMargin(right: Float) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
            .also {
                it.rightMargin = right.toInt()
            }
    }
}

/**
 * MarginLayoutParams의 marginStart를 설정한다.
 */
@JvmName("setStartMargin")
fun View.setStartMargin(start: Float) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
            .also {
                it.marginStart = start.toInt()
            }
    }
}

/**
 * MarginLayoutParams의 topMargin을 설정한다.
 */
@JvmName("setTopMargin")
fun View.setTopMargin(top: Float) {
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
            .also {
                it.topMargin = top.toInt()
            }
    }
}

/** 클릭 리스너를 설정한다. null 전달 시 no-op. */
@JvmName("setClickListener")
fun View.setClickListener(listener: View.OnClickListener?, clickable: Boolean?) {
    // A null listener returns before clickable is read, so neither the old listener nor
    // clickability changes.
    listener ?: return
    setOnSingleClickListener { listener.onClick(it) }
    // This runs after the listener is installed, so an explicit false is the last write and stays
    // in effect.
    clickable?.let {
        this.isClickable = it
    }
}

/** 클릭 리스너를 람다로 설정한다 (위와 같은 단일 클릭). */
fun View.setClickListener(listener: (View) -> Unit) = setOnSingleClickListener(listener)

/** 클릭 리스너와 터치 리스너를 설정한다. */
@JvmName("setClickListenerWithTouch")
fun View.setClickListenerWithTouch(listener: View.OnClickListener) {
    setOnSingleClickListener { listener.onClick(it) }
    // If TapClickListener's onTouch returns true, the view skips its own touch handling and does
    // not dispatch the click.
    setOnTouchListener(TapClickListener())
}

/**
 * 표시는 애니메이션으로, 숨김은 즉시 GONE으로 처리한다.
 */
@JvmName("setVisibleOrGoneAnimated")
fun View.setVisibleOrGoneAnimated(visible: Boolean) {
    // Showing fades in as in setAnimatedVisible, but hiding switches straight to GONE with no
    // animation.
    if (visible) {
        if (visibility != View.VISIBLE) {
            ViewAnimator.fadeIn(this)
        }
    } else {
        if (visibility == View.VISIBLE) {
            visibility = View.GONE
        }
    }
}

/**
 * 리플 배경(foregroundOnly가 true면 전경)을 설정한다.
 */
@JvmName("setRippleBackground")
fun View.setRippleBackground(
        content: Drawable?,
        radius: Float,
        shapeType: Shape?,
        foregroundOnly: Boolean?) {
    // OvalShape and RoundRectShape both extend RectShape, which allows either in this variable;
    // the oval ignores radius.
    val maskShape: RectShape
    if (shapeType == Shape.OVAL) {
        maskShape = OvalShape()
    } else {
        // The eight values give an x and a y radius for each of the four corners; with a null
        // inset the inner radii are ignored and the shape is filled.
        val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        maskShape = RoundRectShape(radii, null, radii)
    }
    // The ripple color comes from a theme attribute; the mask only bounds where the ripple draws.
    val colorStateList = ColorStateList.valueOf(context.getThemeColor(ThemeColors.rippleColor))
    val maskDrawable = ShapeDrawable(maskShape)
    maskDrawable.paint.color = context.getColor(ColorResources.rippleMask)

    if (foregroundOnly == true) {
        // In this case content is ignored; a layer is painted from the same shape in the
        // rippleContent color, and the background is left alone.
        val rippleDrawable = ShapeDrawable(maskShape)
        rippleDrawable.paint.color = context.getColor(ColorResources.rippleContent)
        foreground = RippleDrawable(colorStateList, rippleDrawable, maskDrawable)
    } else {
        // Without content nothing changes, not even a foreground ripple set earlier; otherwise the
        // foreground is cleared so a ripple from the other branch does not stay above the new
        // background.
        if (content == null) return
        foreground = null
        background = RippleDrawable(colorStateList, content, maskDrawable)
    }
}

/**
 * View의 선택 상태를 설정한다.
 */
@JvmName("setSelectedState")
fun View.setSelectedState(selected: Boolean?) {
    // null counts as not selected.
    setSelected(selected == true)
}

/**
 * shimmer 애니메이션을 시작/중지하고 visibility를 설정한다.
 */
@JvmName("setShimmerVisible")
fun ShimmerFrameLayout.setShimmerVisible(visible: Boolean) {
    val visibility: Int
    if (visible) {
        // showShimmer(true) also starts the animation, and hideShimmer stops it before the view
        // becomes GONE.
        showShimmer(true)
        visibility = View.VISIBLE
    } else {
        hideShimmer()
        visibility = View.GONE
    }

    setVisibility(visibility)
}

/**
 * View의 visibility를 VISIBLE/GONE으로 전환한다 (애니메이션 없음).
 *
 * @see setAnimatedVisible 애니메이션 적용이 필요한 경우
 */
@JvmName("setVisibleOrGone")
fun View.setVisibleOrGone(visible: Boolean?) {
    // null hides the view with GONE, while setInvisible treats null as visible.
    visibility = if (visible == true) View.VISIBLE else View.GONE
}

/**
 * Moves the app bar to the given vertical offset through its CoordinatorLayout behavior. A bar
 * outside a CoordinatorLayout, or without an AppBarLayout.Behavior, is left as it is.
 */
@JvmName("setOffset")
fun com.google.android.material.appbar.AppBarLayout.setOffset(offset: Int) {
    val params = layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams ?: return
    val behavior = params.behavior as? com.google.android.material.appbar.AppBarLayout.Behavior ?: return
    // The offset is absolute from the laid-out position, not added to the current offset; the
    // Boolean result is ignored.
    behavior.setTopAndBottomOffset(offset)
}
