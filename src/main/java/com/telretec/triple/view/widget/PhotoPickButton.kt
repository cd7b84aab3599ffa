/*
 * A framed label that shows a positive number as selected and shows nothing otherwise.
 */
package com.telretec.triple.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.FrameTitleBinding

class PhotoPickButton @JvmOverloads constructor(
        context: Context,
        set: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, set, defStyleAttr) {

    private val binding = FrameTitleBinding.inflate(LayoutInflater.from(context), this)

    fun setNumber(index: Int) {
        // Zero and negative values both count as unselected and clear the text.
        if (index > 0) {
            binding.contentFrame.isSelected = true
            binding.titleText.text = index.toString()
        } else {
            binding.contentFrame.isSelected = false
            binding.titleText.text = ""
        }
    }

}
