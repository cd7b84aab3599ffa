package compat

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/**
 * The parcelable list stored under [key], or null when the extra is missing or holds other types.
 */
inline fun <reified T : Parcelable> Intent.getParcelableListOrNull(key: String): List<T>? =
    IntentCompat.getParcelableArrayListExtra(this, key, T::class.java)

/**
 * The parcelable stored under [key], or null when the extra is missing.
 */
fun Intent.getParcelableOrNull(key: String): Parcelable? =
    IntentCompat.getParcelableExtra(this, key, Parcelable::class.java)
