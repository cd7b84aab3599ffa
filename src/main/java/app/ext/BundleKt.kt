/*
 * Extension functions on a possibly null Bundle that pass each typed read to ExtrasReader, so
 * callers get a required, nullable or defaulted value by key. putZoneId writes the zone's string
 * value under "zoneId", and getZoneId reads that key back and rebuilds the value with ZoneId.of,
 * so both must keep the same key.
 */
package app.ext

import android.os.Bundle
import android.os.Parcelable
import app.extras.ExtrasReader
import com.telretec.triple.api.model.response.ZoneId
import java.io.Serializable

inline fun <reified T : Parcelable> Bundle.getParcelableArrayList(
    key: String
): ArrayList<T>? {
    return ExtrasReader.getParcelableArrayListOrNull(this, key)
}

/**
 * Callable on a null Bundle; whether a missing key throws or yields a value is decided by
 * ExtrasReader.getRequiredString.
 */
fun Bundle?.getString(key: String): String {
    return ExtrasReader.getRequiredString(this, key)
}

inline fun <reified T : Serializable> Bundle?.getSerializableOr(key: String, defaultValue: T): T {
    return ExtrasReader.getSerializableOrDefault(this, key, defaultValue)
}

inline fun <reified T : Serializable?> Bundle.getSerializable(key: String): T? {
    return ExtrasReader.getSerializableOrNull(this, key)
}

fun Bundle.getStringArrayList(key: String): ArrayList<String>? {
    return ExtrasReader.getStringArrayListOrNull(this, key)
}

fun Bundle?.getNullableString(key: String): String? {
    return ExtrasReader.getStringOrNull(this, key)
}

fun Bundle.getZoneId(): ZoneId? {
    val zoneId = ExtrasReader.getStringOrNull(this, "zoneId")
    // The string read here may be null when the key is absent, and that null is passed straight to
    // ZoneId.of.
    return ZoneId.of(zoneId)
}

fun Bundle.putZoneId(zoneId: ZoneId?) {
    // A null zone stores a null string under the key rather than removing it.
    putString("zoneId", zoneId?.value)
}

val Bundle.map: Map<String, Any?>
    get() {
        // LinkedHashMap keeps the order in which keySet returns the keys.
        val map = LinkedHashMap<String, Any?>()
        keySet()?.forEach { key ->
            map[key] = get(key)
        }
        return map
    }
