/*
 * Base for map listeners that handle map clicks, marker clicks, info-window clicks and camera-move
 * starts; registerListeners attaches this one object to a GoogleMap for all four events.
 */
package searchpoi.map

import com.google.android.gms.maps.GoogleMap

abstract class MapEventListenerBase :
    GoogleMap.OnMapClickListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnInfoWindowClickListener,
    GoogleMap.OnCameraMoveStartedListener {

    /**
     * Each setter replaces whatever listener of that kind the map already had.
     */
    fun registerListeners(map: GoogleMap) {
        map.setOnMapClickListener(this)
        map.setOnMarkerClickListener(this)
        map.setOnInfoWindowClickListener(this)
        map.setOnCameraMoveStartedListener(this)
    }
}
