/*
 * Drives a GoogleMap camera while tracking the measured size of the map's view, which bounds
 * updates need. A pre-draw listener records the first nonzero size and marks the camera ready. A
 * layout change to another size clears ready, so the next bounds move registers a new listener and
 * waits for a size. Point and position moves go straight to the map. The first view requested is
 * remembered for moveToDefault, and release detaches the listeners.
 */
package app.map

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil as GeoMath

open class MapCameraAdapter(
  private val mapView: View,
  private val map: GoogleMap
) : MapCamera {

  /**
   * True only after a MeasureListener has stored a nonzero size in width and height.
   */
  private var ready = false
  private var width = 0
  private var height = 0

  private val layoutListener = View.OnLayoutChangeListener(::onLayoutChanged)

  // Pre-draw listeners added by whenMeasured that have not yet seen a nonzero size.
  private val pendingListeners = mutableListOf<ViewTreeObserver.OnPreDrawListener>()

  // The map's position when this camera was made, used by moveToDefault until a view is set.
  private val initialPosition: CameraPosition = map.cameraPosition

  // The first view set on this camera: a position, or bounds with their padding rate.
  private var defaultPosition: CameraPosition? = null
  /**
   * Set together by rememberDefault; when bounds are stored, defaultPosition stays null.
   */
  private var defaultBounds: LatLngBounds? = null
  private var defaultPaddingRate: Float? = null

  init {
    mapView.addOnLayoutChangeListener(layoutListener)
    // Starts measuring at once with an empty block, so ready becomes true on the first drawn frame
    // that has a size.
    whenMeasured()
  }

  private fun onLayoutChanged(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    oldLeft: Int,
    oldTop: Int,
    oldRight: Int,
    oldBottom: Int
  ) {
    updateReadyState()
  }

  private fun updateReadyState() {
    // Compares against the size stored by the last MeasureListener; an unchanged size keeps the
    // camera ready.
    if (mapView.measuredWidth != width || mapView.measuredHeight != height) {
      ready = false
    }
  }

  private fun animateBoundsLater(bounds: LatLngBounds, paddingRate: Float?) {
    map.animateCamera(createBoundsUpdate(bounds, paddingRate))
  }

  private fun moveBoundsLater(bounds: LatLngBounds, paddingRate: Float?) {
    map.moveCamera(createBoundsUpdate(bounds, paddingRate))
  }

  private fun rememberDefault(position: CameraPosition?, bounds: LatLngBounds? = null, paddingRate: Float? = null) {
    // Only the first call stores anything, so later moves, including those made by moveToDefault,
    // never replace the default.
    if (defaultPosition != null || defaultBounds != null) return
    defaultPosition = position
    defaultBounds = bounds
    defaultPaddingRate = paddingRate
  }

  // A null or non-positive zoom keeps the current zoom, as in moveTo and animateTo.
  private fun positionOf(latLng: LatLng, zoom: Float?): CameraPosition =
    CameraPosition.fromLatLngZoom(latLng, if (zoom != null && zoom > 0f) zoom else map.cameraPosition.zoom)

  override fun moveToDefault(animate: Boolean) {
    val bounds = defaultBounds
    if (bounds != null) {
      // Bounds take precedence and go through the public bounds methods, so they wait for a
      // measured size when the camera isn't ready.
      if (animate) animateToBounds(bounds, defaultPaddingRate) else moveToBounds(bounds, defaultPaddingRate)
      return
    }
    val update = CameraUpdateFactory.newCameraPosition(defaultPosition ?: initialPosition)
    if (animate) map.animateCamera(update) else map.moveCamera(update)
  }

  override fun moveToPosition(position: CameraPosition) {
    rememberDefault(position)
    map.moveCamera(CameraUpdateFactory.newCameraPosition(position))
  }

  override fun moveToBounds(bounds: LatLngBounds, paddingRate: Float?) {
    rememberDefault(null, bounds, paddingRate)
    // Fitting bounds needs the view's pixel size, so until a size is known the move is queued for
    // the next pre-draw with a nonzero size.
    if (isReady()) {
      map.moveCamera(createBoundsUpdate(bounds, paddingRate))
    } else {
      whenMeasured { moveBoundsLater(bounds, paddingRate) }
    }
  }

  override fun moveTo(latitude: Double, longitude: Double, zoom: Float?) {
    val latLng = LatLng(latitude, longitude)
    // The remembered position gets a concrete zoom even when the move itself keeps the current
    // one.
    rememberDefault(positionOf(latLng, zoom))
    when {
      zoom != null && zoom > 0f -> {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
      }
      else -> {
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng))
      }
    }
  }

  override fun animateTo(latitude: Double, longitude: Double, zoom: Float?) {
    val latLng = LatLng(latitude, longitude)
    rememberDefault(positionOf(latLng, zoom))
    when {
      zoom != null && zoom > 0f -> {
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
      }
      else -> {
        map.animateCamera(CameraUpdateFactory.newLatLng(latLng))
      }
    }
  }

  override fun moveToRange(latitude: Double, longitude: Double, range: Int, paddingRate: Float?) {
    // The range is passed to computeOffset as meters, so a range of 500 gives a box reaching about
    // 500 m from the center in each direction.
    moveToBounds(boundsAround(LatLng(latitude, longitude), range), paddingRate)
  }

  override fun animateToBounds(bounds: LatLngBounds, paddingRate: Float?) {
    rememberDefault(null, bounds, paddingRate)
    if (isReady()) {
      map.animateCamera(createBoundsUpdate(bounds, paddingRate))
    } else {
      whenMeasured { animateBoundsLater(bounds, paddingRate) }
    }
  }

  protected open fun isReady(): Boolean {
    return ready
  }

  // Bounds spanned by the points at the given range from the center in four headings
  protected fun boundsAround(center: LatLng, range: Int): LatLngBounds {
    val rangeMeters = range.toDouble()
    val north = GeoMath.computeOffset(center, rangeMeters, 0.0)
    val east = GeoMath.computeOffset(center, rangeMeters, 90.0)
    val south = GeoMath.computeOffset(center, rangeMeters, 180.0)
    val west = GeoMath.computeOffset(center, rangeMeters, 270.0)
    return LatLngBounds.builder()
      .include(north)
      .include(east)
      .include(west)
      .include(south)
      .build()
  }

  protected fun paddingPixels(width: Int, height: Int, paddingRate: Float?): Int {
    // Padding is a share of the shorter side: 1080 by 1920 with rate 0.1 gives 108 pixels, and a
    // null rate gives no padding.
    return ((width.coerceAtMost(height)) * (paddingRate ?: 0f)).toInt()
  }

  protected fun createBoundsUpdate(bounds: LatLngBounds, paddingRate: Float?): CameraUpdate {
    // Reads width and height at call time, so a deferred update uses the size stored just before
    // it runs.
    val padding = paddingPixels(width, height, paddingRate)
    return CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
  }

  override fun release() {
    // The layout listener and any pre-draw listeners still waiting for a nonzero size are removed.
    mapView.removeOnLayoutChangeListener(layoutListener)
    pendingListeners.forEach { mapView.viewTreeObserver.removeOnPreDrawListener(it) }
    pendingListeners.clear()
  }

  protected open fun whenMeasured(block: () -> Unit = {}) {
    // Each listener is tracked until it fires so release can remove it; every call adds its own
    // listener, even if another is already waiting.
    val listener = MeasureListener(mapView, this, block)
    pendingListeners.add(listener)
    mapView.viewTreeObserver.addOnPreDrawListener(listener)
  }

  protected fun setHeight(height: Int) {
    this.height = height
  }

  protected fun setWidth(width: Int) {
    this.width = width
  }

  protected fun setReady(ready: Boolean) {
    this.ready = ready
  }

  private class MeasureListener(
    private val view: View,
    private val adapter: MapCameraAdapter,
    private val block: () -> Unit
  ) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
      // A zero size leaves the listener in place for the next frame; returning true never cancels
      // the draw.
      if (view.measuredWidth > 0 && view.measuredHeight > 0) {
        view.viewTreeObserver.removeOnPreDrawListener(this)
        adapter.pendingListeners.remove(this)
        // The size is stored before block runs, because block builds its bounds update from width
        // and height.
        adapter.setWidth(view.measuredWidth)
        adapter.setHeight(view.measuredHeight)
        adapter.setReady(true)
        block()
      }
      return true
    }
  }
}
