/*
 * Hosts a Google map for subclass screens. On create it checks Play services, finds the map
 * fragment and waits for the map; it then styles the map, builds a camera wrapper, starts showing
 * the user's position and marks the map ready. Subclasses get the map and camera through the
 * abstract onMapReady, and can watch mapReady or loadingFlow before drawing. A single circle sized
 * from the visible region is redrawn whenever the camera stops. The user's position marker follows
 * a location stream that runs only between resume and pause.
 */
package com.telretec.triple.view

import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.extension.showToast
import b10.LayoutMode
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.maps.model.PointOfInterest
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import permission.PermitLauncher
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import app.util.DistanceUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import app.helper.LocationSettingsChecker
import app.helper.PlayServiceGuard
import analytics.AnalyticsHost
import app.state.StateHolder
import app.logic.DestinationLogic
import app.logic.GeotagLogic
import app.logic.LocationLogic
import app.logging.Logger
import app.map.MapCamera
import app.map.MapCameraAdapter
import app.di2.ColorResources
import app.di2.DrawableResources
import app.di2.ResourceIds2
import app.di2.ViewIds
import app.poi.dialog.PoiDialogFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

abstract class BaseMapActivity<T : ViewBinding> : RegularActivity<T>(), OnMapReadyCallback, AnalyticsHost {

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var geotagLogic: GeotagLogic

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var playServiceChecker: PlayServiceGuard

    @Inject
    lateinit var locationSettingsChecker: LocationSettingsChecker

    @Inject
    lateinit var fenviVexDialogFactory: PoiDialogFactory

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var permitLauncher: PermitLauncher

    /**
     * Null until onMapReady, and only this class assigns it, so any code that uses it must handle
     * the case where the map has not arrived yet.
     */
    protected var map: GoogleMap? = null
        private set
    /**
     * Collects location updates for the marker; it is cancelled in onPause and may be restarted in
     * onResume.
     */
    private var myLocationJob: Job? = null
    private var myLocationMarker: Marker? = null
    /**
     * Set once the last known location was inside the boundary; from then on, each onResume
     * restarts the location stream.
     */
    private var locationUpdatePending = false

    private var mapFragment: SupportMapFragment? = null

    /**
     * Built in setupMap only when the map fragment has a view; it is released and cleared in
     * onDestroy.
     */
    protected var camera: MapCamera? = null
        private set

    /**
     * Only one circle is kept, because drawCameraCircle removes the old one before adding the
     * next.
     */
    private var cameraCircle: Circle? = null

    /**
     * In this class only the my-location button click sets this true; both camera-to-location
     * methods do nothing while it is false.
     */
    protected val myLocationFlow = MutableStateFlow(false)

    private val mapReadyFlow = MutableStateFlow(false)

    /** Becomes true once the map has been set up in onMapReady, and stays true. */
    protected val mapReady: StateFlow<Boolean> = mapReadyFlow.asStateFlow()

    /** True until the map has been set up; screens wait for false before drawing on the map. */
    protected val loadingFlow: Flow<Boolean> = mapReadyFlow.map { !it }

    /** Hands errors observed from a view model to the screen's error handler. */
    protected val errorObserver = Observer<Throwable> { errorHandler(it) }

    /** Shows or hides the loading view as a view model's loading state changes. */
    protected val loadingObserver = Observer<Boolean> { setLoadingVisible(it) }

    /**
     * Always added to the idle set in setupMap, so the circle is redrawn each time the camera
     * settles.
     */
    private val cameraIdleCallback = GoogleMap.OnCameraIdleListener {
        drawCameraCircle()
    }

    /**
     * These are sets, so adding the same listener instance twice has no effect.
     */
    private val cameraIdleListeners = mutableSetOf<GoogleMap.OnCameraIdleListener>()

    private val cameraMoveListeners = mutableSetOf<GoogleMap.OnCameraMoveListener>()

    /**
     * Called right after setupMap, so the map and the camera (if it could be built) are already in
     * place.
     */
    protected abstract fun onMapReady(googleMapWrapper: GoogleMap, camera: MapCamera?)

    open val layoutMode: LayoutMode = LayoutMode.HORIZONTAL

    protected open fun onFenviVexClicked(fenviVex: PointOfInterest) {

    }

    protected open fun onCameraReady(camera: MapCamera) {

    }

    /**
     * Half the width of the visible region's near edge in meters, rounded up: a 1,001 m edge gives
     * 500.5, which ceil makes 501. Returns 0 when there is no map or projection.
     */
    private val nearLeftRightRadius: Int
        get() {
            return map?.projection?.visibleRegion?.run {
                ceil(
                    DistanceUtils.distanceMeters(
                        nearLeft.latitude, nearLeft.longitude,
                        nearRight.latitude, nearRight.longitude
                    ) / 2.0
                ).toInt()
            } ?: 0
        }

    /**
     * Half of the shorter of the near edge and the left side, rounded up: a view 1,000 m wide and
     * 1,500 m tall gives 500. Returns 0 without a map.
     */
    private val minimumRadius: Int
        get() {
            return map?.projection?.visibleRegion?.run {
                ceil(min(
                    DistanceUtils.distanceMeters(
                        nearLeft.latitude, nearLeft.longitude,
                        nearRight.latitude, nearRight.longitude
                    ),
                    DistanceUtils.distanceMeters(
                        nearLeft.latitude, nearLeft.longitude,
                        farLeft.latitude, farLeft.longitude
                    )
                ) / 2.0).toInt()
            } ?: 0
        }

    private fun enableMyLocation() {
        myLocationFlow.value = true
    }

    private fun initMap() {
        // When this returns true, the fragment is looked up; otherwise the error is reported and
        // shown, and no map is requested.
        if (playServiceChecker.resolveWithDialog()) {
            findMapFragment()
        } else {
            showPlayServiceError()
        }
    }

    private fun showPlayServiceError() {
        playServiceChecker.reportUnavailable(token.orEmpty())

        val message = getString(ResourceIds2.playServiceErrorMessage, playServiceChecker.errorCode)
        showToast(message)
    }

    private fun refreshMyLocation() {
        // Without permission nothing happens, not even the move to the default camera position.
        if (!locationLogic.hasLocationPermission()) {
            return
        }

        val location = locationLogic.lastLocation

        // Inside the boundary, the marker and updates start and are flagged to resume later;
        // outside it, the camera goes to its default view instead.
        if (locationLogic.isInsideBoundary(location)) {
            locationUpdatePending = true
            startMyLocationUpdate()
        } else {
            camera?.moveToDefault(true)
        }
    }

    private fun setCameraIdleListeners(
        googleMap: GoogleMap,
        listeners: Set<GoogleMap.OnCameraIdleListener>
    ) {
        // The map holds one idle listener, so the set is wrapped in a single callback that calls
        // each member in turn; an empty set clears the map's listener.
        if (listeners.isEmpty()) {
            googleMap.setOnCameraIdleListener(null)
        } else {
            googleMap.setOnCameraIdleListener { listeners.forEach { it.onCameraIdle() } }
        }
    }

    private fun setCameraMoveListeners(
        googleMap: GoogleMap,
        listeners: Set<GoogleMap.OnCameraMoveListener>
    ) {
        if (listeners.isEmpty()) {
            googleMap.setOnCameraMoveListener(null)
        } else {
            // Uses the same single-callback scheme as the idle listeners, iterating the set it was
            // given each time the camera moves.
            googleMap.setOnCameraMoveListener {
                listeners.forEach { it.onCameraMove() }
            }
        }
    }

    private fun setupMap(googleMap: GoogleMap) {
        // Assigned first so that drawCameraCircle, the listener helpers and isPositionInsideMap
        // can use the map from here on.
        map = googleMap

        googleMap.setMapStyle(MapStyleOptions(tripleConfig.googleMapStyleOptions))
        googleMap.uiSettings.apply {
            isCompassEnabled = false
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
        }

        // The built-in location layer is turned on only if permission is already granted when
        // setup runs.
        if (locationLogic.hasLocationPermission()) {
            googleMap.isMyLocationEnabled = true
        }
        // The camera wrapper needs the fragment's view; if the fragment has no view, camera stays
        // null.
        mapFragment?.run {
            view?.apply {
                camera = MapCameraAdapter(this, googleMap)
            }
        }
        // Runs after the camera is built, because the out-of-boundary branch moves the camera.
        refreshMyLocation()
        // Listeners that subclasses added before the map existed were only stored; they are
        // installed here together with the circle callback.
        cameraIdleListeners.add(cameraIdleCallback)
        setCameraIdleListeners(googleMap, cameraIdleListeners)
        setCameraMoveListeners(googleMap, cameraMoveListeners)
        // Set up, camera included: screens waiting on loadingFlow draw and move the camera now.
        mapReadyFlow.value = true
    }

    private fun findMapFragment() {
        // If the view is not a SupportMapFragment, the cast yields null, the map is never
        // requested and mapReady stays false.
        mapFragment = supportFragmentManager.findFragmentById(ViewIds.mapContainer) as? SupportMapFragment
        mapFragment?.getMapAsync(this)
    }

    private fun drawCameraCircle() {
        val googleMap = map ?: return

        val position = googleMap.cameraPosition
        val center = position.target
        // Chosen by layoutMode; it is 0 when the visible region is unavailable, which draws a
        // zero-size circle.
        val radius = circleRadius.toDouble()

        cameraCircle?.remove()

        cameraCircle = googleMap.addCircle(
            CircleOptions()
                .center(center)
                .radius(radius)
                .fillColor(getColor(ColorResources.circleFill))
                .strokeWidth(1f)
                .strokeColor(getColor(ColorResources.circleStroke))
        )
    }

    /**
     * Synchronized on the activity, so two concurrent calls cannot both see a null marker and each
     * add one.
     */
    @Synchronized
    private fun updateMyLocationMarker(location: Location?) {
        if (location != null) {
            val position = LatLng(location.latitude, location.longitude)
            val marker = myLocationMarker
            if (marker == null) {
                // The marker is created on the first non-null location and moved after that. If
                // map is null, the field stays null and the next location tries again. The 0.5
                // anchors center the icon on the position.
                myLocationMarker = map?.addMarker(
                    MarkerOptions()
                        .position(position)
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(DrawableResources.myLocationIcon))
                )
            } else {
                marker.setPosition(position)
            }
        } else {
            myLocationMarker?.remove()
            myLocationMarker = null
        }
    }

    private fun startMyLocationUpdate() {
        // Shows the last known location at once, before the stream delivers anything.
        updateMyLocationMarker(locationLogic.lastLocation)
        // start updates only when there is no job yet or the previous one was cancelled
        if (myLocationJob?.isCancelled != false) {
            // Errors go to errorHandler. The request asks for high accuracy at a 10-second
            // interval, which is 10,000 ms.
            myLocationJob = lifecycleScope.launch(errorHandler) {
                val locationRequest = LocationRequest.Builder(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    TimeUnit.SECONDS.toMillis(10)
                ).build()

                // flowWithLifecycle stops collecting when the lifecycle falls below STARTED and
                // resumes collecting when it returns.
                locationLogic.observeLocationUpdates(
                    lifecycle = lifecycle,
                    locationRequest = locationRequest
                )
                    .flowWithLifecycle(lifecycle)
                    .collect {
                        updateMyLocationMarker(it)
                    }
            }
        }
    }

    /**
     * The listener is stored even when the map is not ready; it is installed now if the map
     * exists, and otherwise in setupMap.
     */
    protected fun addCameraIdleListener(listener: GoogleMap.OnCameraIdleListener) {
        cameraIdleListeners.add(listener)
        map?.let {
            setCameraIdleListeners(it, cameraIdleListeners)
        }
    }

    protected fun addCameraMoveListener(listener: GoogleMap.OnCameraMoveListener) {
        cameraMoveListeners.add(listener)
        map?.let {
            setCameraMoveListeners(it, cameraMoveListeners)
        }
    }

    /**
     * HORIZONTAL uses half the near edge and MINIMUM uses half the shorter side, so the choice
     * decides whether the circle fits the width or the smaller dimension.
     */
    protected val circleRadius: Int
        get() {
            return when (layoutMode) {
                LayoutMode.HORIZONTAL -> nearLeftRightRadius
                LayoutMode.MINIMUM -> minimumRadius
            }
        }

    protected fun isPositionInsideMap(position: LatLng?): Boolean {
        if (position == null) {
            return false
        }

        // If the projection throws IllegalArgumentException, the error is logged and treated as no
        // region, which gives false.
        val region: VisibleRegion? = try {
            map?.projection?.visibleRegion
        } catch (e: IllegalArgumentException) {
            Logger.error(e)
            null
        }

        region?.run {
            // The corners in this order trace the region's outline without crossing; the final
            // true makes the containment test geodesic.
            val edges = mutableListOf<LatLng>().apply {
                add(nearLeft)
                add(nearRight)
                add(farRight)
                add(farLeft)
            }
            return PolyUtil.containsLocation(position, edges, true)
        }

        return false
    }

    protected fun isMyLocationEnabled(): Boolean {
        return myLocationFlow.value
    }

    /**
     * It stops if location status checking fails or no current location is found; the status check
     * receives the permission launcher and settings checker.
     */
    protected fun moveCameraToMyLocation() {
        if (!isMyLocationEnabled()) {
            return
        }

        lifecycleScope.launch(errorHandler) {
            if (!locationLogic.checkLocationStatus(this@BaseMapActivity, permitLauncher, locationSettingsChecker)) {
                return@launch
            }
            val location = locationLogic.getCurrentLocation() ?: return@launch
            // Animates to zoom 16, logs the action, then refreshes the marker and update state.
            camera?.animateTo(
                latitude = location.latitude,
                longitude = location.longitude,
                zoom = 16f,
            )
            logAction(ResourceIds2.moveToMyLocation)
            refreshMyLocation()
        }
    }

    /**
     * Runs the same checks as moveCameraToMyLocation but jumps without animation and logs nothing;
     * onComplete runs only if every step succeeds.
     */
    protected fun setCameraToMyLocation(onComplete: (() -> Unit)?) {
        if (!isMyLocationEnabled()) {
            return
        }

        lifecycleScope.launch(errorHandler) {
            if (!locationLogic.checkLocationStatus(this@BaseMapActivity, permitLauncher, locationSettingsChecker)) {
                return@launch
            }
            val location = locationLogic.getCurrentLocation() ?: return@launch
            camera?.moveTo(
                latitude = location.latitude,
                longitude = location.longitude,
                zoom = 16f,
            )
            refreshMyLocation()
            onComplete?.invoke()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code re-checks Play services: if they are available, map setup starts
        // again; otherwise the error is shown.
        if (requestCode == 9000) {
            if (playServiceChecker.isAvailable()) {
                initMap()
            } else {
                showPlayServiceError()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-delivers the existing camera to subclasses after a configuration change; nothing
        // happens if the camera was never built.
        camera?.let { onCameraReady(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initMap()
    }

    override fun onDestroy() {
        // Released and cleared before the superclass teardown runs.
        camera?.release()
        camera = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops location updates while paused; onResume restarts them only if
        // locationUpdatePending is set.
        myLocationJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        if (locationUpdatePending) {
            startMyLocationUpdate()
        }
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Any exception from starting the activity is logged as a warning and swallowed, so no
        // result will arrive for that request.
        try {
            super.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            Logger.warn(e)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // setupMap must run first so that the subclass hook receives the camera.
        setupMap(map)
        onMapReady(map, camera)
        map.run {
            // Returning false leaves the map's default handling of the button click in place.
            setOnMyLocationButtonClickListener { enableMyLocation(); false }
            setOnPoiClickListener { fenviVex -> onFenviVexClicked(fenviVex) }
        }
    }

    /** Shows the loading view while [job] runs. */
    protected fun setLoadingJob(job: Job) {
        job.subscribeWithLoading()
    }

    /** Runs [block] once the map has finished loading; does nothing while the map is not ready. */
    protected fun doOnMapLoaded(block: () -> Unit) {
        // If map is null, the block is dropped rather than queued; each call replaces the map's
        // previous loaded callback.
        map?.setOnMapLoadedCallback { block() }
    }

    companion object
}
