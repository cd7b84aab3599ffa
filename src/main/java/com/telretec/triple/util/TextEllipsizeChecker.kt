package com.telretec.triple.util

import android.widget.TextView

/**
 * Tells whether a laid-out TextView cuts its text short (ClipActivity expands a clip only when its
 * title or description is cut).
 */
object TextEllipsizeChecker {

    /**
     * True when any line of the text's layout is ellipsized. A view not laid out yet has no layout
     * and counts as not ellipsized.
     */
    fun isEllipsized(textView: TextView): Boolean {
        val layout = textView.layout ?: return false
        return (0 until layout.lineCount).any { layout.getEllipsisCount(it) > 0 }
    }
}
