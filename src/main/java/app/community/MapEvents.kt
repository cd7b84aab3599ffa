/*
 * These are the map interaction callbacks that MapEventTracker turns into analytics events.
 */
package app.community

interface MapEvents {
    fun onMapOpened()
    fun onMapZoomed()
    fun onMapMarkerTapped()
    fun onMapRegionChanged()
}
