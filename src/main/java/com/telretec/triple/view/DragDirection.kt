/*
 * Maps a drag direction to ItemTouchHelper direction bits. ALL is the bitwise OR of the vertical
 * and horizontal flags.
 */
package com.telretec.triple.view

import androidx.recyclerview.widget.ItemTouchHelper

enum class DragDirection(private val flags: Int) {
    VERTICAL(ItemTouchHelper.UP.or(ItemTouchHelper.DOWN)),
    HORIZONTAL(ItemTouchHelper.START.or(ItemTouchHelper.END)),
    ALL(VERTICAL.flags.or(HORIZONTAL.flags));

    fun getFlags(): Int {
        return flags
    }
}
