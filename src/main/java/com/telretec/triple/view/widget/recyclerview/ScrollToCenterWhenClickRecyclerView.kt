/*
 * A RecyclerView that scrolls a tapped item toward the center by acting as its own item touch
 * listener. Each event over a child goes to a lazily built GestureDetector. When the detector
 * reports a single tap, the child's adapter position is passed to ScrollHelper.scrollToCenter.
 */
package com.telretec.triple.view.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import capture.ScrollHelper

class ScrollToCenterWhenClickRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), RecyclerView.OnItemTouchListener {

    private val gestureDetectorHolder : Lazy<GestureDetector> = lazy {
        createGestureDetector(this)
    }

    private val gestureDetector: GestureDetector by gestureDetectorHolder

    init {
        addOnItemTouchListener(this)
    }

    companion object {
        private fun createGestureDetector(view: ScrollToCenterWhenClickRecyclerView): GestureDetector {
            return GestureDetector(view.context, SingleTapGestureListener())
        }
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        rv.findChildViewUnder(event.x, event.y)?.let { childView ->
            if (gestureDetector.onTouchEvent(event)) {
                // This may be RecyclerView.NO_POSITION for a child whose adapter position is
                // unknown; it is passed on as is.
                val index = rv.getChildAdapterPosition(childView)

                // 클릭된 아이템을 화면 중앙으로 자동 스크롤
                ScrollHelper.scrollToCenter(rv, index)
            }
        }
        // The listener never intercepts, so taps and scrolls still reach the item views.
        return false
    }
}
