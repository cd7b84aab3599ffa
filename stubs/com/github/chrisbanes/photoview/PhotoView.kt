// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview): an ImageView that shows its image fitted to the
// view, zooms with pinch and double tap, pans while zoomed, and reports taps on and outside the photo.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

fun interface OnPhotoTapListener {
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}

fun interface OnOutsidePhotoTapListener {
    fun onOutsidePhotoTap(imageView: ImageView)
}

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {
    private var ready = false
    private val zoom = Matrix()
    private var scale = 1f
    private var zoomable = true
    private var photoTapListener: OnPhotoTapListener? = null
    private var outsidePhotoTapListener: OnOutsidePhotoTapListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        // Panning stops when the finger lifts, since no fling is handled here, unlike PhotoView,
        // which keeps the image moving after a fling.
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale <= 1f) return false
            zoom.postTranslate(-distanceX, -distanceY)
            update()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Double tap toggles between 1x and 2x here, unlike PhotoView, which steps through its
            // minimum, medium and maximum scales (1, 1.75 and 3 by default).
            if (zoomable) zoomBy(if (scale > 1f) 1f / scale else 2f, e.x, e.y)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val rect = displayRect()
            if (rect != null && rect.contains(e.x, e.y)) {
                photoTapListener?.onPhotoTap(this@PhotoView, (e.x - rect.left) / rect.width(), (e.y - rect.top) / rect.height())
            } else {
                outsidePhotoTapListener?.onOutsidePhotoTap(this@PhotoView)
            }
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
        ready = true
    }

    fun setZoomable(zoomable: Boolean) {
        this.zoomable = zoomable
        if (!zoomable) resetZoom()
    }

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        photoTapListener = listener
    }

    fun setOnOutsidePhotoTapListener(listener: OnOutsidePhotoTapListener?) {
        outsidePhotoTapListener = listener
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (ready) resetZoom()
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        if (ready) resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        update()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (zoomable) scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed, the parent may never intercept here, unlike PhotoView, which by default
        // hands the drag to the parent once the image is panned to its edge.
        if (scale > 1f) parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        val target = (scale * factor).coerceIn(1f, 3f)
        zoom.postScale(target / scale, target / scale, focusX, focusY)
        scale = target
        update()
    }

    private fun resetZoom() {
        zoom.reset()
        scale = 1f
        update()
    }

    private fun drawableRect(): RectF? {
        val d = drawable ?: return null
        if (d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return null
        return RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
    }

    private fun displayRect(): RectF? = drawableRect()?.also { imageMatrix.mapRect(it) }

    private fun update() {
        val source = drawableRect() ?: return
        if (width == 0 || height == 0) return
        val view = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val matrix = Matrix()
        matrix.setRectToRect(source, view, Matrix.ScaleToFit.CENTER)
        matrix.postConcat(zoom)
        val shown = RectF(source)
        matrix.mapRect(shown)
        val dx = shift(shown.left, shown.right, view.width())
        val dy = shift(shown.top, shown.bottom, view.height())
        zoom.postTranslate(dx, dy)
        matrix.postTranslate(dx, dy)
        imageMatrix = matrix
    }

    private fun shift(start: Float, end: Float, size: Float): Float = when {
        end - start <= size -> (size - (end - start)) / 2 - start
        start > 0 -> -start
        end < size -> size - end
        else -> 0f
    }
}
