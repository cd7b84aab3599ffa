/*
 * Holds the picker screen state, which buildItems flattens into the adapter list. The
 * recommendation section appears only when it has both text and media, and it is cut short unless
 * expanded. A camera cell and the current folder's media always come after it.
 */
package com.telretec.triple.feature.localmedia

import app.localmedia.Folder
import app.localmedia.LocalMedia

data class MediaPickerState(
    val buckets: List<Folder> = emptyList(),
    // 현재 보여줄 폴더
    val currentBucket: Folder? = null,
    // 추천 구간 정보
    val recommendType: RecommendType? = null,
    val recommendText: String? = null,
    val recommendMedia: List<LocalMedia> = emptyList(),
    val expandRecommend: Boolean = false,
    val collapsedRecommendSize: Int = 9,
    val collapsedRecommendText: String = "",
) {

    fun buildItems(): List<LocalMediaItem> {
        val list = mutableListOf<LocalMediaItem>()

        // 추천 구간
        if (recommendText != null && recommendMedia.isNotEmpty()) {
            val recLabel = recommendType?.eventLabel

            list.add(LocalMediaItem.HeaderItem(recommendText))

            // For example, with 12 recommended items and a size of 9, items 0–7 become media cells
            // and item 8 becomes a TextItem. With 9 or fewer items, or when expanded, every item
            // is shown.
            if (recommendMedia.size > collapsedRecommendSize && !expandRecommend) {
                list.addAll(
                    recommendMedia.subList(0, collapsedRecommendSize - 1)
                        .map { LocalMediaItem.MediaItem(it, recLabel) }
                )
                list.add(LocalMediaItem.TextItem(recommendMedia[collapsedRecommendSize - 1], collapsedRecommendText))
            } else {
                list.addAll(recommendMedia.map { LocalMediaItem.MediaItem(it, recLabel) })
            }

            // 폴더 헤더
            currentBucket?.let { list.add(LocalMediaItem.HeaderItem(it.name)) }
        }

        // 미디어 리스트
        list.add(LocalMediaItem.CameraItem)
        // With no current bucket, the list ends right after the camera cell.
        list += (currentBucket?.mediaList ?: emptyList()).map { LocalMediaItem.MediaItem(it) }
        return list
    }

    companion object
}
