package app.map.model

import android.util.Size
import com.google.android.gms.maps.model.BitmapDescriptor

/**
 * A marker's icon together with the on-screen size it takes, kept as the marker's tag so that
 * overlapping markers can be hidden.
 */
data class MarkerStyle(
    val descriptor: BitmapDescriptor,
    val size: Size,
)
