package com.telretec.triple.media

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreloadLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val extraSpace: Int = 800
) : LinearLayoutManager(context, orientation, reverseLayout) {
    // Lays out the same extra space on both ends so items are prepared before they scroll into view.
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Index 1 is the end edge and index 0 the start edge; both values are pixels.
        extraLayoutSpace[1] = extraSpace
        extraLayoutSpace[0] = extraSpace
    }
}
