package com.telretec.triple.map

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzaj as IMarkerDelegate
import com.google.android.gms.internal.maps.zzk as IBitmapDescriptorFactoryDelegate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzav as IOnMarkerClickListener
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Stand-in for the device's Google Maps renderer (a Play services part this host doesn't have, so Google Maps never
 * hands a screen its map here): a real GoogleMap over a recording IGoogleMapDelegate of the served play-services-maps,
 * with the camera-update and bitmap-descriptor factories the renderer installs. It draws nothing; it keeps the
 * markers added, the camera moves and the listeners set, and taps a marker through the screen's own click listener.
 * Close it to take its factories out again.
 */
class RecordingMapRenderer : AutoCloseable {

    /** A camera move or animation: the CameraUpdateFactory call that made it and its arguments. */
    data class CameraMove(val animated: Boolean, val update: String, val args: List<Any?>)

    class Pin(options: MarkerOptions) {
        var position: LatLng? = options.position
        var title: String? = options.title
        var snippet: String? = options.snippet
        var zIndex: Float = options.zIndex
        var tag: IObjectWrapper? = null
        var removed = false
        lateinit var delegate: IMarkerDelegate
    }

    private val pins = mutableListOf<Pin>()
    val cameraMoves = mutableListOf<CameraMove>()
    private val listeners = mutableMapOf<String, Any?>()
    private var position = CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 2f)

    val map = GoogleMap(proxy(IGoogleMapDelegate::class.java) { m, a ->
        when (m.name) {
            "addMarker" -> Pin(a[0] as MarkerOptions).also { pin -> pin.delegate = markerDelegate(pin); pins += pin }.delegate
            "getCameraPosition" -> position
            "moveCamera", "animateCamera", "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                val move = ObjectWrapper.unwrap<CameraMove>(a[0] as IObjectWrapper).copy(animated = m.name != "moveCamera")
                cameraMoves += move
                (move.args.firstOrNull() as? LatLng ?: (move.args.firstOrNull() as? LatLngBounds)?.center)?.let {
                    position = CameraPosition.fromLatLngZoom(it, (move.args.getOrNull(1) as? Float) ?: position.zoom)
                }
                null
            }
            "setMapStyle" -> true
            else -> if (m.name.startsWith("setOn") || m.name == "setInfoWindowAdapter") listeners.put(m.name, a[0]).let { null } else fallback(m)
        }
    })

    init {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate::class.java) { m, a -> ObjectWrapper.wrap(CameraMove(false, m.name, a.toList())) })
        BitmapDescriptorFactory.zza(proxy(IBitmapDescriptorFactoryDelegate::class.java) { m, a -> ObjectWrapper.wrap(m.name to a.toList()) })
    }

    /** The markers on the map, in the order they were added. */
    val markers: List<Marker> get() = pins.filterNot { it.removed }.map { Marker(it.delegate) }

    /** A user's tap on [marker], as the renderer hands it to the listener the screen set. */
    fun tap(marker: Marker): Boolean =
        (listeners["setOnMarkerClickListener"] as IOnMarkerClickListener).zzb(pins.first { Marker(it.delegate) == marker }.delegate)

    private fun markerDelegate(pin: Pin): IMarkerDelegate = proxy(IMarkerDelegate::class.java) { m, a ->
        when (m.name) {
            "zzj" -> pin.position
            "zzw" -> { pin.position = a[0] as LatLng; null }
            "zzm" -> pin.title
            "zzA" -> { pin.title = a[0] as String?; null }
            "zzl" -> pin.snippet
            "zzy" -> { pin.snippet = a[0] as String?; null }
            "zzi" -> pin.tag
            "zzz" -> { pin.tag = a[0] as IObjectWrapper?; null }
            "zzf" -> pin.zIndex
            "zzC" -> { pin.zIndex = a[0] as Float; null }
            "zzo" -> { pin.removed = true; null }
            "zzk" -> "m${pins.indexOf(pin)}"
            "zzg" -> System.identityHashCode(pin)
            "zzE" -> a[0] === pin.delegate
            else -> fallback(m)
        }
    }

    override fun close() {
        // The factories are static in the served library; the next test starts without a renderer, as on this host.
        listOf(CameraUpdateFactory::class.java, BitmapDescriptorFactory::class.java).forEach { c ->
            c.getDeclaredField("zza").apply { isAccessible = true }.set(null, null)
        }
    }

    private companion object {
        fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, a ->
                when (m.name) {
                    "equals" -> self === a?.get(0)
                    "hashCode" -> System.identityHashCode(self)
                    "toString" -> type.simpleName
                    else -> answer(m, a ?: emptyArray())
                }
            })

        /** What an idle renderer answers: nothing, or an empty delegate (ui settings, projection, circles). */
        fun fallback(m: Method): Any? = when (val r = m.returnType) {
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            java.lang.Float.TYPE -> 0f
            java.lang.Long.TYPE -> 0L
            java.lang.Double.TYPE -> 0.0
            else -> if (r.isInterface && r != IObjectWrapper::class.java) proxy(r) { mm, _ -> fallback(mm) } else null
        }
    }
}
