/*
 * Passes image URLs and the item type on to the tiled image group.
 */
package app.feature.image

import com.telretec.triple.view.widget.ServiceMainTiledImageGroup

fun ServiceMainTiledImageGroup.setTiledImages(images: List<String?>, itemType: ItemType) {
    // The cast is unchecked under erasure, so the list passes through as it is, with any null
    // entries.
    @Suppress("UNCHECKED_CAST")
    setImages(images as List<String>, itemType)
}
