package app.map

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds

interface MapCamera {

  fun moveToPosition(position: CameraPosition)

  fun moveToBounds(bounds: LatLngBounds, paddingRate: Float? = null)

  fun moveTo(latitude: Double, longitude: Double, zoom: Float?)

  fun animateTo(latitude: Double, longitude: Double, zoom: Float? = null)

  /**
   * range is the distance in meters from the center to each side of the bounds.
   */
  fun moveToRange(latitude: Double, longitude: Double, range: Int, paddingRate: Float? = null)

  fun animateToBounds(bounds: LatLngBounds, paddingRate: Float?)

  /**
   * Moves the camera back to the first view set on this camera (or, before any, the position the
   * map had when the camera was made).
   */
  fun moveToDefault(animate: Boolean)

  fun release()
}
