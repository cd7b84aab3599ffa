package app.binding

import androidx.databinding.BindingAdapter
import com.google.android.gms.maps.MapView

class MapViewBindingAdapter {
    companion object {
        @BindingAdapter("readyListener")
        @JvmStatic
        fun setupMap(view: MapView, mapReadyCallback: zf.e_2) {
            initMap(view, mapReadyCallback)
        }

        @BindingAdapter("mapReadyCallback")
        @JvmStatic
        fun setupMapCallback(view: MapView, mapReadyCallback: MapReadyCallback) {
            initMapAsync(view, mapReadyCallback)
        }

        @JvmStatic
        fun initMap(map: MapView, mapReadyCallback: zf.e_2) {
            map.b(null)
            map.a(mapReadyCallback)
        }

        @JvmStatic
        fun initMapAsync(mapView: MapView, mapReadyCallback: MapReadyCallback) {
            mapView.b(null)
            mapView.c()
            // The ready map is passed on together with its MapView.
            mapView.a { map ->
                mapReadyCallback.onMapReady(mapView, map)
            }
        }
    }
}
