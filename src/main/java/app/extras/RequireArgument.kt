package app.extras

import android.os.Bundle
import app.error5.NetworkException

/**
 * The value stored under [key] (camelCase or snake_case form, as [ExtrasReader] accepts) as a [T];
 * throws when the bundle is null, the key is absent, or the value is null or not a [T].
 */
inline fun <reified T> Bundle?.requireArgument(key: String): T {
    ExtrasReader.requireBundleKey(this, key)
    @Suppress("DEPRECATION")
    return ExtrasReader.fetchFromBundle(this, key) { this?.get(it) } as? T
        ?: throw NetworkException("value of given key:$key must be not null")
}
