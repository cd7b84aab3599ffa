/*
 * Converts loosely typed values and maps into a Bundle, picking the put method from each value's
 * runtime type.
 */
package app.extension

import android.os.Bundle

fun Bundle.putValue(key: String, value: Any?) {
    when (value) {
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Number -> putLong(key, value.toLong())
        else -> value?.let { putString(key, it.toString()) }
    }
}

fun Map<String, Any?>.toBundle(): Bundle {
    val bundle = Bundle()
    // Entries with a null value are skipped, so their key is absent from the Bundle.
    entries.forEach { entry ->
        entry.value?.let { value -> bundle.putValue(entry.key, entry.value) }
    }
    return bundle
}
