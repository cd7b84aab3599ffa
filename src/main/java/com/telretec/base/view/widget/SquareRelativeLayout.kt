package com.telretec.base.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * Square RelativeLayout: its height follows its width.
 */
class SquareRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec stands in for the height spec, so the layout is measured as a square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
