/*
 * Delivers a ready GoogleMap along with the MapView it belongs to.
 */
package app.binding

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView

interface MapReadyCallback {
    fun onMapReady(mapView: MapView, map: GoogleMap)
}
