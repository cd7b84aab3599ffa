/*
 * Mutable map camera state whose null fields mean no position is set yet.
 */
package app.map

class MapViewport {
    var latitude: Double? = null
    var longitude: Double? = null
    var zoomLevel: Int? = null
    var locked = false

    fun reset() {
        latitude = null
        longitude = null
        zoomLevel = null
        locked = false
    }
}
