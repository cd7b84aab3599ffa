/*
 * Binding adapters that start a MapView and hand the ready map to a callback. Both paths call
 * onCreate with no saved state before asking for the map. The mapReadyCallback path also resumes
 * the view and passes the MapView to the callback together with the map.
 */
package app.binding

import androidx.databinding.BindingAdapter
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback

class MapViewBindingAdapter {
    companion object {
        @BindingAdapter("readyListener")
        @JvmStatic
        fun setupMap(view: MapView, mapReadyCallback: OnMapReadyCallback) {
            initMap(view, mapReadyCallback)
        }

        @BindingAdapter("mapReadyCallback")
        @JvmStatic
        fun setupMapCallback(view: MapView, mapReadyCallback: MapReadyCallback) {
            initMapAsync(view, mapReadyCallback)
        }

        @JvmStatic
        fun initMap(map: MapView, mapReadyCallback: OnMapReadyCallback) {
            // onCreate has to run before getMapAsync, and passing null means no saved map state is
            // restored.
            map.onCreate(null)
            map.getMapAsync(mapReadyCallback)
        }

        @JvmStatic
        fun initMapAsync(mapView: MapView, mapReadyCallback: MapReadyCallback) {
            mapView.onCreate(null)
            // Unlike initMap, this path also resumes the view at once, so the map starts without
            // waiting for the host's lifecycle.
            mapView.onResume()
            mapView.getMapAsync { map ->
                mapReadyCallback.onMapReady(mapView, map)
            }
        }
    }
}
