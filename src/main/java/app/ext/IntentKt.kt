/*
 * Extension functions on Intent that read extras through ExtrasReader in required, nullable and
 * defaulted forms, plus writers for region and zone ids. putRegionId and putZoneId return the same
 * Intent so they can be chained. putZoneId stores the zone's string value under "zoneId", which
 * getZoneId reads and turns back into a ZoneId through ZoneId.of.
 */
package app.ext

import android.content.Intent
import android.os.Parcelable
import app.extras.ExtrasReader
import com.telretec.triple.api.model.response.ZoneId
import java.io.Serializable

fun Intent.getBooleanOrNull(key: String): Boolean? {
    return ExtrasReader.getBooleanExtraOrNull(this, key)
}

/**
 * If the caller passes no default, a missing key is reported as false.
 */
fun Intent.getBoolean(key: String, defaultValue: Boolean = false): Boolean {
    return ExtrasReader.getBooleanExtraOrDefault(this, key, defaultValue)
}

fun Intent.getInt(key: String, defaultValue: Int): Int {
    return ExtrasReader.getIntExtraOrDefault(this, key, defaultValue)
}

fun Intent.getIntOrNull(key: String): Int? {
    return ExtrasReader.getIntExtraOrNull(this, key)
}

fun Intent.getLongOrNull(key: String): Long? {
    return ExtrasReader.getLongExtraOrNull(this, key)
}

inline fun <reified T : Parcelable> Intent.getParcelableArrayList(
    key: String
): ArrayList<T>? {
    return ExtrasReader.getParcelableArrayListExtraOrNull(this, key)
}

/**
 * The result type is non-null, so ExtrasReader must either supply a value or fail when the key is
 * missing.
 */
inline fun <reified T : Serializable> Intent.getSerializable(key: String): T {
    return ExtrasReader.getRequiredSerializableExtra(this, key)
}

fun Intent.getString(key: String): String {
    return ExtrasReader.getRequiredStringExtra(this, key)
}

inline fun <reified T : Serializable> Intent.getSerializableOr(key: String, defaultValue: T): T {
    return ExtrasReader.getSerializableExtraOrDefault(this, key, defaultValue)
}

inline fun <reified T : Serializable?> Intent.getSerializableOrNull(key: String): T? {
    return ExtrasReader.getSerializableExtraOrNull(this, key)
}

fun Intent.getStringOr(key: String, defaultValue: String): String {
    return ExtrasReader.getStringExtraOrDefault(this, key, defaultValue)
}

fun Intent.getStringOrNull(key: String): String? {
    return ExtrasReader.getStringExtraOrNull(this, key)
}

fun Intent.getZoneId(): ZoneId? {
    // Uses the same "zoneId" key that putZoneId writes; a missing extra sends null into ZoneId.of.
    val zoneId = ExtrasReader.getStringExtraOrNull(this, "zoneId")
    return ZoneId.of(zoneId)
}

fun Intent.putRegionId(regionId: String?): Intent {
    putExtra("regionId", regionId)
    // Returning the receiver lets calls like putRegionId(...).putZoneId(...) be chained.
    return this
}

fun Intent.putZoneId(zoneId: ZoneId?): Intent {
    // Only the string value is stored, so the extra can be read back as a plain string.
    putExtra("zoneId", zoneId?.value)
    return this
}
