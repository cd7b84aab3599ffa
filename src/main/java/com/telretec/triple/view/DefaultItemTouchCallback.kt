/*
 * Permissive ItemTouchListener that allows every drag and move, reports each move as handled and
 * ignores dismiss and drag start and end callbacks.
 */
package com.telretec.triple.view

open class DefaultItemTouchCallback : ItemTouchListener {

    override fun canDragItem(position: Int): Boolean {
        return true
    }

    override fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }

    override fun onItemDismissed(position: Int) {
    }

    override fun onDragStarted(startPosition: Int) {
    }

    override fun onDragEnded(startPosition: Int, endPosition: Int) {
    }
}
