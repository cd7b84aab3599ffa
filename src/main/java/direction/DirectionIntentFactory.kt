/*
 * Builds arrays of ACTION_VIEW intents that route from an optional origin to a destination.
 * buildDirectionIntents uses Google Maps when the locale or either endpoint falls outside the
 * supported area. Otherwise it uses the app stored in userPref, which saveSelectedDirectionApp
 * writes and selectedDirectionApp reads back. Each array starts with an intent pinned to the app's
 * package and, except for T_MAP, follows it with an unpinned web intent. The public URI builders
 * add origin fields only when an origin is given and fill missing names from string resources.
 */
package direction

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.telretec.triple.R.string as ResourceIds2
import app.logic.LocationLogic
import app.logic.UserLogic
import com.telretec.triple.pref.UserPref
import java.util.Locale
import app.logging.Logger

class DirectionIntentFactory(
    private val appContext: Context,
    private val userPref: UserPref,
    private val locationLogic: LocationLogic,
    private val userLogic: UserLogic
) {

    val selectedDirectionApp: DirectionApp
        get() {
            // The stored string is uppercased and matched by valueOf, so "kakao_map" yields
            // KAKAO_MAP. Nothing stored gives NAVER_MAP, and a string matching no constant makes
            // valueOf throw IllegalArgumentException.
            return userPref.directionApp.get()?.let {
                DirectionApp.valueOf(it.uppercase())
            } ?: DirectionApp.NAVER_MAP
        }

    fun buildDirectionIntents(origin: MapCoordinate?, destination: MapCoordinate): Array<Intent> {
        // Korean map apps are used only with a Korean locale and when both ends lie inside the supported area
        val isOverseas = try {
            val isKoreaLocale = userLogic.getKoreaLocale() == Locale.KOREA
            // Without an origin, the last known location decides; with neither, the origin counts
            // as inside the area.
            val isOriginInArea = origin?.let { locationLogic.isInsideArea(it.latitude, it.longitude) }
                ?: locationLogic.lastLocation?.let { locationLogic.isLocationInArea(it) }
                ?: true
            val isDestinationInArea = locationLogic.isInsideArea(destination.latitude, destination.longitude)
            // For example, a Korean locale with the origin inside and the destination outside
            // gives true, so Google Maps is used.
            !(isKoreaLocale && isOriginInArea && isDestinationInArea)
        } catch (e: Throwable) {
            Logger.logThrowable(e)
            true
        }

        return if (isOverseas) {
            buildGoogleMapsIntents(origin, destination)
        } else {
            buildSelectedAppIntents(origin, destination)
        }
    }

    fun buildGoogleMapsUri(origin: MapCoordinate?, destination: MapCoordinate): Uri {
        // saddr is omitted without an origin, leaving the start to the app; both points are
        // written as latitude,longitude.
        return Uri.parse("http://maps.google.com/maps")
            .buildUpon()
            .apply {
                origin?.let {
                    appendQueryParameter("saddr", "${it.latitude},${it.longitude}")
                }
            }
            .appendQueryParameter("daddr", "${destination.latitude},${destination.longitude}")
            .build()
    }

    fun buildNaverMapUri(origin: MapCoordinate?, destination: MapCoordinate): Uri {
        return Uri.parse("nmap://route")
            .buildUpon()
            .apply {
                // The origin name falls back to the defaultOriginName resource, as in the other
                // builders that send names.
                origin?.let {
                    appendQueryParameter("slat", it.latitude.toString())
                        .appendQueryParameter("slng", it.longitude.toString())
                        .appendQueryParameter("sname", it.name ?: getStringResource(ResourceIds2.defaultOriginName))
                }
            }
            .appendQueryParameter("dlat", destination.latitude.toString())
            .appendQueryParameter("dlng", destination.longitude.toString())
            .appendQueryParameter("dname", destination.name ?: getStringResource(ResourceIds2.defaultDestinationName))
            .appendQueryParameter("appname", "com.telretec.triple")
            .build()
    }

    fun buildNaverWebUri(origin: MapCoordinate?, destination: MapCoordinate): Uri {
        // The base URL already carries a query, so the appended parameters follow menu, pathType
        // and showMap; here sx/ex hold longitude and sy/ey latitude.
        return Uri.parse("https://m.map.naver.com/directions/?menu=route&pathType=0&showMap=true")
            .buildUpon()
            .apply {
                origin?.let {
                    appendQueryParameter("sx", it.longitude.toString())
                        .appendQueryParameter("sy", it.latitude.toString())
                        .appendQueryParameter("sname", it.name ?: getStringResource(ResourceIds2.defaultOriginName))
                }
            }
            .appendQueryParameter("ex", destination.longitude.toString())
            .appendQueryParameter("ey", destination.latitude.toString())
            .appendQueryParameter("ename", destination.name ?: getStringResource(ResourceIds2.defaultDestinationName))
            .build()
    }

    fun buildKakaoMapUri(origin: MapCoordinate?, destination: MapCoordinate): Uri {
        return Uri.parse("kakaomap://route")
            .buildUpon()
            .apply {
                origin?.let {
                    appendQueryParameter("sp", "${it.latitude},${it.longitude}")
                        .appendQueryParameter("sn", it.name ?: getStringResource(ResourceIds2.defaultOriginName))
                }
            }
            .appendQueryParameter("ep", "${destination.latitude},${destination.longitude}")
            .appendQueryParameter("en", destination.name ?: getStringResource(ResourceIds2.defaultDestinationName))
            .build()
    }

    fun buildKakaoWebUri(origin: MapCoordinate?, destination: MapCoordinate): Uri {
        // Endpoints go into path segments as name,latitude,longitude rather than into the query,
        // e.g. .../link/from/Home,37.5,127.0/to/Station,35.1,129.0 before encoding; the from pair
        // is skipped when origin is null.
        return Uri.parse("https://map.kakao.com/link")
            .buildUpon()
            .apply {
                origin?.let {
                    val name = it.name ?: getStringResource(ResourceIds2.defaultOriginName)
                    appendPath("from")
                        .appendPath("${name},${it.latitude},${it.longitude}")
                }
            }
            .apply {
                val name = destination.name ?: getStringResource(ResourceIds2.defaultDestinationName)
                appendPath("to")
                    .appendPath("${name},${destination.latitude},${destination.longitude}")
            }
            .build()
    }

    fun buildTMapUri(origin: MapCoordinate?, destination: MapCoordinate): Uri {
        return Uri.parse("tmap://route")
            .buildUpon()
            .apply {
                origin?.let {
                    // startx/goalx take longitude and starty/goaly latitude.
                    appendQueryParameter("startx", it.longitude.toString())
                        .appendQueryParameter("starty", it.latitude.toString())
                        .appendQueryParameter("startname", it.name ?: getStringResource(ResourceIds2.defaultOriginName))
                }
            }
            .appendQueryParameter("goalx", destination.longitude.toString())
            .appendQueryParameter("goaly", destination.latitude.toString())
            .appendQueryParameter("goalname", destination.name ?: getStringResource(ResourceIds2.defaultDestinationName))
            .build()
    }

    fun saveSelectedDirectionApp(directionApp: DirectionApp) {
        // Enum names are already uppercase, so the stored value is exactly what the valueOf lookup
        // in selectedDirectionApp expects.
        userPref.directionApp.set(directionApp.name.uppercase())
    }

    // Internal ---------------------------------------------------------------------------------------------------------------------------------------

    private fun buildNativeAppIntent(uri: Uri): Intent {
        // Both helpers build the same ACTION_VIEW intent; only callers set a package on the native
        // one.
        return Intent(Intent.ACTION_VIEW, uri)
    }

    private fun buildWebIntent(uri: Uri): Intent {
        return Intent(Intent.ACTION_VIEW, uri)
    }

    private fun buildGoogleMapsIntents(origin: MapCoordinate?, destination: MapCoordinate): Array<Intent> {
        // The same Google Maps URI is built twice. The first intent is pinned to the maps app
        // package, and the second is left open so any handler, such as a browser, can take the
        // http URL.
        return arrayOf(
            buildNativeAppIntent(buildGoogleMapsUri(origin, destination))
                .apply {
                    `package` = "com.google.android.apps.maps"
                },
            buildWebIntent(buildGoogleMapsUri(origin, destination))
        )
    }

    private fun buildSelectedAppIntents(origin: MapCoordinate?, destination: MapCoordinate): Array<Intent> {
        // The stored app is read again on each call. The when covers every DirectionApp constant,
        // and T_MAP yields a single intent with no web fallback.
        return when(selectedDirectionApp) {
            DirectionApp.KAKAO_MAP -> arrayOf(
                buildNativeAppIntent(buildKakaoMapUri(origin, destination))
                    .apply {
                        `package` = "net.daum.android.map"
                    },
                buildWebIntent(buildKakaoWebUri(origin, destination))
            )
            DirectionApp.NAVER_MAP -> arrayOf(
                buildNativeAppIntent(buildNaverMapUri(origin, destination))
                    .apply {
                        `package` = "com.nhn.android.nmap"
                    },
                buildWebIntent(buildNaverWebUri(origin, destination))
            )
            DirectionApp.T_MAP -> arrayOf(
                buildNativeAppIntent(buildTMapUri(origin, destination))
            )
        }
    }

    /**
     * Resolved from appContext, so default names follow that context's configuration.
     */
    private fun getStringResource(resId: Int): String {
        return appContext.getString(resId)
    }
}
