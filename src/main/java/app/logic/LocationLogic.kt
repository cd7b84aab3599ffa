/*
 * Tracks the device location through the fused location provider and answers questions about it:
 * permission and system-setting state, whether a fix lies inside two polygons read from raw
 * resources, reverse geocoding and routing. Construction starts a collector on the app-foreground
 * flow that requests periodic updates while the app is in the foreground and removes them
 * otherwise. Each fix passes through adjustLocation, which offsets points inside the boundary
 * polygon, before being cached in lastLocation and offered to a shared flow. getCurrentLocation
 * and getLastLocation2 read that cache or the provider's last known location, gated by
 * isLocationReady, and checkLocationStatus chains the terms dialog, a coarse permission request
 * and a settings prompt as suspending steps.
 */
package app.logic

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.error5.BaseException
import app.extension.readRawResourceText
import app.extension2.safelyLaunch
import app.di2.ResourceIdTable
import com.telretec.triple.R.string as ResourceIds2
import app.helper.LocationEnabledCallback
import app.helper.LocationSettingsChecker
import app.helper.Navigator
import app.location.toLatLng
import app.permission.PermissionResultCallback
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.gson.Gson
import com.telretec.triple.api.model.response.geo.GeoJsonPolygon
import com.telretec.triple.pref.UserPref
import com.telretec.triple.util.CoordinateConverter
import com.telretec.triple.util.GeoContainment
import direction.MapCoordinate
import geo.GeoPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import app.foreground.ForegroundState
import timber.log.Timber
import permission.PermitLauncher
import permission2.PermissionChecker
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LocationLogic(
    private val context: Context,
    private val appForeground: ForegroundState,
    private val tripleConfig: ConfigValues,
    private val gson: Gson,
    private val permissionLogic: PermissionChecker,
    private val userPref: UserPref
) {

    /**
     * Result of getLocationStatus, where permission is checked before the system setting.
     */
    enum class LocationStatus {
        NO_PERMIT, DISABLED_LOCATION, SUCCESS
    }

    companion object {

        /**
         * Verbose trace of a fix; a null location logs nothing. The elapsed field is whole seconds
         * by integer division, so a fix 2500 ms old logs elapsed=2.
         */
        private fun log(reason: String, location: Location?) {
            location?.let {
                Timber.v(
                    "[%s] %s %f,%f acc=%.1f speed=%.1f alt=%.0f bearing=%.0f elapsed=%d time=%s",
                    reason,
                    it.provider,
                    it.latitude,
                    it.longitude,
                    it.accuracy,
                    it.speed,
                    it.altitude,
                    it.bearing,
                    (System.currentTimeMillis() - it.time) / 1000,
                    Date(it.time)
                )
            }
        }
    }

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Returned instead of device fixes whenever isLocationOverridden is true; no code in this
     * class assigns it.
     */
    private var fallbackLocation: Location? = null

    /**
     * Cache of the most recent adjusted fix. It is written by both update callbacks and by
     * getCurrentLocation, and getLastLocation2 reads it before falling back to the provider.
     */
    var lastLocation: Location? = null
        private set

    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never fails or suspends from the
     * callback; a slow collector skips to the newest fix.
     */
    private val locationFlow = MutableSharedFlow<Location>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Both polygons are parsed on first use, so the raw resource is read only when a containment
     * check first needs it.
     */
    private val areaPolygon by lazy {
        loadPrimaryPolygon()
    }

    private val boundaryPolygon by lazy {
        loadSecondaryPolygon()
    }

    /**
     * Foreground-driven callback. The break stops handling the rest of the batch as soon as
     * adjustLocation yields null, so a null is never cached or emitted here.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {

                val adjusted = adjustLocation(location)
                    ?: break

                log("LocationChanged", location)

                lastLocation = adjusted

                locationFlow.tryEmit(adjusted)
            }
        }
    }

    /**
     * This block runs after the property initializers above it, so fusedClient and
     * locationCallback exist before the foreground collector can call startLocationUpdates.
     */
    init {
        observeAppForeground()
    }

    /**
     * Called from the Default-dispatcher collector in observeAppForeground. The permission check
     * returns early, which is why the MissingPermission lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        if (!hasLocationPermission()) {
            return
        }

        // High-accuracy updates at the interval taken from the configuration values.
        val request = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY,
            tripleConfig.locationUpdateIntervalInMillis
        ).build()

        // Callbacks are delivered on the calling thread's Looper, or on the main Looper when the
        // calling thread has none.
        val looper = Looper.myLooper() ?: Looper.getMainLooper()

        // Failures of the request are only logged; no retry is made until the next foreground
        // transition.
        if (looper != null) {
            fusedClient.requestLocationUpdates(request, locationCallback, looper)
                .addOnFailureListener {
                    Timber.i(it)
                }
        }
    }

    /**
     * Removing the callback ends the foreground update stream started by startLocationUpdates.
     */
    private fun stopLocationUpdates() {
        fusedClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Any granted location permission counts, coarse included.
     */
    fun hasLocationPermission(): Boolean {
        return permissionLogic.checkLocationPermissions().hasAnyLocation
    }

    /**
     * Reads the stored preference recording whether the user accepted the location terms.
     */
    fun isTermsOfLocationAccepted(): Boolean {
        return userPref.usingLocation.get()
    }

    fun hasBackgroundLocationPermission(): Boolean {
        return permissionLogic.checkLocationPermissions().backgroundLocation
    }

    /**
     * A null location is treated as outside the boundary.
     */
    fun isInsideBoundary(location: Location?): Boolean {
        return location?.let {
            GeoContainment.containsPoint(
                latitude = it.latitude,
                longitude = it.longitude,
                geometry = boundaryPolygon,
                geodesic = true
            )
        } ?: false
    }

    /**
     * Uses geodesic containment against the area polygon; isLocationInArea is the nullable wrapper
     * that returns false for null.
     */
    fun isInsideArea(latitude: Double, longitude: Double): Boolean {
        return GeoContainment.containsPoint(
            latitude = latitude,
            longitude = longitude,
            geometry = areaPolygon,
            geodesic = true
        )
    }

    fun isLocationInArea(location: Location?): Boolean {
        return location?.let {
            isInsideArea(
                latitude = it.latitude,
                longitude = it.longitude
            )
        } ?: false
    }

    /**
     * Example: with no permission and location switched off, the first branch wins and NO_PERMIT
     * is returned.
     */
    fun getLocationStatus(): LocationStatus {
        return when {
            !hasLocationPermission() -> LocationStatus.NO_PERMIT

            !checkSystemLocationEnabled() -> LocationStatus.DISABLED_LOCATION

            else -> LocationStatus.SUCCESS
        }
    }

    /**
     * May block the caller for up to one second through getLastLocation2.
     */
    fun getLocationInfo(): GeoPoint? {
        return getLastLocation2().toLatLng()
    }

    /**
     * Builds a private flow per call and returns it immediately; updates are requested with the
     * caller's request and removed when the given lifecycle reaches onStop.
     */
    suspend fun observeLocationUpdates(
        lifecycle: Lifecycle,
        locationRequest: LocationRequest
    ): Flow<Location?> {
        return suspendCancellableCoroutine { cont ->
            val locationFlow = MutableSharedFlow<Location?>(
                extraBufferCapacity = 1,
                onBufferOverflow = BufferOverflow.DROP_OLDEST
            )

            when {
                // Without permission no updates are requested; a single null is offered to the
                // flow before it is returned.
                !hasLocationPermission() -> {

                    locationFlow.tryEmit(null)
                }

                else -> {
                    // Unlike the foreground callback, null results of adjustLocation do not end
                    // the loop; they are cached and emitted.
                    val updatesCallback = object : LocationCallback() {
                        override fun onLocationResult(locationResult: LocationResult) {
                            for (location in locationResult.locations) {
                                val adjusted = adjustLocation(location)

                                lastLocation = adjusted

                                locationFlow.tryEmit(adjusted)
                            }
                        }
                    }

                    @SuppressLint("MissingPermission")
                    val looper = Looper.myLooper()

                    // Requires the calling thread to have a Looper, since callbacks are delivered
                    // on it; there is no main-Looper fallback here.
                    if (looper != null) {
                        lifecycle.addObserver(
                            object : DefaultLifecycleObserver {

                                override fun onStop(owner: LifecycleOwner) {
                                    Timber.d("removeLocationUpdates")
                                    fusedClient.removeLocationUpdates(updatesCallback)
                                }
                            }
                        )
                        fusedClient.requestLocationUpdates(
                            locationRequest,
                            updatesCallback,
                            looper
                        )
                    } else {
                        cont.resumeWithException(
                            BaseException("requestLocationUpdates skipped because myLooper is null")
                        )
                        // Returning here keeps the resume below from running after the exception;
                        // resuming a continuation twice throws IllegalStateException.
                        return@suspendCancellableCoroutine
                    }
                }
            }

            cont.resume(locationFlow)
        }
    }

    /**
     * Resumes with null when not ready, otherwise with the provider's last known location after
     * adjustment, or fails with the provider's exception.
     */
    @SuppressLint("MissingPermission")
    suspend fun getCurrentLocation(): Location? {
        return suspendCancellableCoroutine {
            when {
                !isLocationReady() -> {
                    it.resume(null)
                }

                // Because isLocationOverridden returns false as written, this branch is taken
                // whenever the location is ready.
                !checkSystemLocationEnabled() || !isLocationOverridden() -> {
                    fusedClient.lastLocation
                        .addOnSuccessListener { location ->
                            val adjusted = adjustLocation(location)

                            // The adjusted result refreshes the shared cache even when it is null.
                            lastLocation = adjusted

                            it.resume(adjusted)
                        }
                        .addOnFailureListener { exception ->
                            it.resumeWithException(exception)
                        }
                }

                else -> {
                    it.resume(fallbackLocation)
                }
            }
        }
    }

    /**
     * Both the permission and the stored terms acceptance are required; either one missing makes
     * the read paths return null.
     */
    fun isLocationReady(): Boolean {
        return hasLocationPermission() && isTermsOfLocationAccepted()
    }

    /**
     * Any read or parse failure is logged and replaced by a polygon with no coordinates, so the
     * lazy fields never throw.
     */
    private fun loadPolygonResource(
        resourceId: Int
    ): GeoJsonPolygon {
        return try {
            val raw = context.readRawResourceText(resourceId)

            gson.fromJson(raw, GeoJsonPolygon::class.java)
        } catch (e: Exception) {
            Timber.i(e)

            GeoJsonPolygon(
                coordinates = emptyList()
            )
        }
    }

    private fun loadPrimaryPolygon(): GeoJsonPolygon {
        return loadPolygonResource(ResourceIdTable.areaPolygon)
    }

    private fun loadSecondaryPolygon(): GeoJsonPolygon {
        return loadPolygonResource(ResourceIdTable.boundaryPolygon)
    }

    /**
     * Null input stays null. Otherwise the override returns fallbackLocation, points inside the
     * boundary polygon go through CoordinateConverter.offsetLocation, and points outside are
     * returned unchanged.
     */
    private fun adjustLocation(location: Location?): Location? {
        return location?.let {
            if (isLocationOverridden()) {
                fallbackLocation
            } else {
                if (isInsideBoundary(it)) {
                    CoordinateConverter.offsetLocation(it)
                } else {
                    it
                }
            }
        }
    }

    fun isLocationOverridden(): Boolean {
        return false
    }

    /**
     * Synchronous read: returns the cache when present, otherwise runs getCurrentLocation under
     * runBlocking for at most 1000 ms. A timeout or provider failure is logged and gives null, and
     * the calling thread is blocked meanwhile.
     */
    fun getLastLocation2(): Location? {
        return if (!isLocationReady()) {
            null
        } else {
            if (!checkSystemLocationEnabled() || !isLocationOverridden()) {
                lastLocation ?: run {
                    runCatching {
                        runBlocking {
                            withTimeout(1000L) {
                                getCurrentLocation()
                            }
                        }
                    }.onFailure {
                        Timber.e(it)
                    }.getOrNull()
                }
            } else {
                fallbackLocation
            }
        }
    }

    /**
     * Returns null when no geocoder backend exists; only the first of at most one result is used.
     */
    suspend fun reverseGeocode(
        latitude: Double,
        longitude: Double
    ): Address? {
        if (!Geocoder.isPresent()) {
            return null
        } else {
            return suspendCancellableCoroutine {
                // API 33 and above use the asynchronous listener; older versions call the blocking
                // overload on the current thread, which may return null, handled by the safe call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Geocoder(context).getFromLocation(
                        latitude,
                        longitude,
                        1,
                        object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                it.resume(addresses.firstOrNull())
                            }

                            // Geocoder errors surface to the caller as BaseException carrying the
                            // message.
                            override fun onError(errorMessage: String?) {
                                it.resumeWithException(
                                    BaseException(errorMessage)
                                )
                            }
                        }
                    )
                } else {
                    val addresses = Geocoder(context).getFromLocation(
                        latitude,
                        longitude,
                        1
                    )

                    it.resume(addresses?.firstOrNull())
                }
            }
        }
    }

    /**
     * Routes from the current fix only when one is known and inside the boundary, or when the
     * override is on; otherwise only the destination is passed. Example: with no cached fix and a
     * timed-out provider read, currentLocation is null and resolveDirectionTo is used.
     */
    fun navigateToDestination(
        destination: MapCoordinate,
        navigator: Navigator
    ) {
        val currentLocation = getLastLocation2()

        val canNavigate = isInsideBoundary(currentLocation) || isLocationOverridden()

        if (currentLocation != null && canNavigate) {
            navigator.resolveDirectionFromTo(
                MapCoordinate(
                    latitude = currentLocation.latitude,
                    longitude = currentLocation.longitude
                ),
                destination
            )
        } else {
            navigator.resolveDirectionTo(destination)
        }
    }

    /**
     * Returns true only when permission is held or granted and system location is on. If the terms
     * are not accepted and not ignored, the terms dialog is shown instead, and the result is
     * isLocationReady at dismissal; no permission or settings request follows in that branch.
     */
    suspend fun checkLocationStatus(
        activity: FragmentActivity,
        permitLauncher: PermitLauncher,
        controller: LocationSettingsChecker,
        ignoreTermsOfLocation: Boolean = false
    ): Boolean {
        when {
            ignoreTermsOfLocation || isTermsOfLocationAccepted() -> {
                if (!requestPermission(activity, permitLauncher)) {
                    return false
                }

                return awaitLocationEnabled(controller)
            }

            else -> {
                return suspendCancellableCoroutine { cont ->
                    val dialog = AcceptTermsOfLocationDialogFragment.newInstance()

                    dialog.setOnDismissListener {
                        cont.resume(isLocationReady())
                    }

                    // The tag passed to showDialogOnce is what it uses for the fragment
                    // transaction.
                    dialog.showDialogOnce(
                        activity.supportFragmentManager,
                        "AcceptTermsOfLocationDialogFragment"
                    )
                }
            }
        }
    }

    /**
     * Returns at once when any location permission is already held; otherwise asks for coarse
     * location.
     */
    private suspend fun requestPermission(
        activity: Activity,
        permitLauncher: PermitLauncher
    ): Boolean {
        if (hasLocationPermission()) {
            return true
        }
        return suspendCancellableCoroutine { cont ->
            permitLauncher.requestCoarseLocation(
                object : PermissionResultCallback(
                    activity,
                    ResourceIds2.requestCode
                ) {
                    // The isActive guards keep only the first outcome. A grant followed by
                    // onRequestFinished would otherwise resume twice and throw.
                    override fun onRationale() {
                        super.onRationale()
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }

                    override fun onGranted() {
                        super.onGranted()
                        if (cont.isActive) {
                            cont.resume(true)
                        }
                    }

                    override fun onRequestFinished() {
                        super.onRequestFinished()
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }
                }
            )
        }
    }

    /**
     * Returns true immediately when system location is already on; otherwise waits for the
     * settings checker's verdict, ignoring any repeat callback after the first.
     */
    private suspend fun awaitLocationEnabled(
        settingsChecker: LocationSettingsChecker
    ): Boolean {
        if (checkSystemLocationEnabled()) {
            return true
        }
        return suspendCancellableCoroutine { cont ->
            settingsChecker.requestEnable(
                object : LocationEnabledCallback {
                    override fun onEnabled() {
                        if (cont.isActive) {
                            cont.resume(true)
                        }
                    }

                    override fun onDisabled() {
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }
                }
            )
        }
    }

    /**
     * Only SettingNotFoundException is caught and mapped to false; other failures propagate to the
     * caller.
     */
    private fun checkSystemLocationEnabled(): Boolean {
        return try {
            context.getSystemService(Context.LOCATION_SERVICE).let {
                (it as LocationManager).isLocationEnabled
            }
        } catch (e: Settings.SettingNotFoundException) {
            Timber.e(e)

            false
        }
    }

    /**
     * The collector runs on a Default thread with no Looper, so startLocationUpdates falls back to
     * the main Looper for callbacks. The scope is never cancelled here, so collection lasts as
     * long as the foreground flow does.
     */
    private fun observeAppForeground() {
        CoroutineScope(Dispatchers.Default).safelyLaunch {
            appForeground.observeForeground().collect { foreground ->
                if (foreground) {
                    startLocationUpdates()
                } else {
                    stopLocationUpdates()
                }
            }
        }
    }
}
