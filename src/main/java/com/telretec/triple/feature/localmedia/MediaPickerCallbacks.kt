/*
 * Receives the picker's select, deselect, clear and confirm actions from the user.
 */
package com.telretec.triple.feature.localmedia

/**
 * 사용자 상호작용 콜백
 */
interface MediaPickerCallbacks {

    fun onItemSelected(item: LocalMediaItem.MediaItem)

    fun onItemDeselected(item: LocalMediaItem.MediaItem)

    fun onSelectionCleared()

    fun onConfirm()
}
