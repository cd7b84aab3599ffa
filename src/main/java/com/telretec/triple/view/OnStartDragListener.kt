package com.telretec.triple.view

import androidx.recyclerview.widget.RecyclerView

/**
 * The owner is told when a holder is ready to be dragged.
 */
interface OnStartDragListener {

    /**
     * [ViewHolder]를 드래그 할 준비가 되었다는 것을 리스너에게 알린다.
     * @param viewHolder 드레그가 시작될 viewHolder
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
