package com.telretec.triple.view

/**
 * Drag and swipe callbacks for a reorderable list. onDragEnded fires once per drag, even if the
 * item is dropped where it started, so per-drag cleanup belongs there.
 */
interface ItemTouchListener {

    fun canDragItem(position: Int): Boolean

    fun canMoveItem(fromPosition: Int, toPosition: Int): Boolean

    /**
     * @return `true` to make sure the side effect (trip plan modification, etc.)
     * by moving the item is committed.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * [position]에 위치한 item이 swipe로 삭제되는 경우 호출된다.
     */
    fun onItemDismissed(position: Int)

    /**
     * [startPosition]에 위치한 item에 대해 drag가 시작되는 경우 호출된다.
     */
    fun onDragStarted(startPosition: Int)

    /**
     * [startPosition]에서 [endPosition]으로 drag & drop 수행을 끝나는 경우 호출된다.
     * [onItemMove]와 달리, [startPosition] == [endPosition]인 경우에도 호출된다.
     */
    fun onDragEnded(startPosition: Int, endPosition: Int)
}
