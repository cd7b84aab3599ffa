/*
 * Item size, NORMAL or NARROW, passed to setTiledImages together with the image list.
 */
package app.feature.image

enum class ItemType {
    NORMAL, NARROW
}
