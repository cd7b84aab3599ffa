/*
 * Makes GestureDetector.onTouchEvent return true for the up event that ends a single tap.
 */
package com.telretec.triple.view.widget.recyclerview

import android.view.GestureDetector
import android.view.MotionEvent

class SingleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
