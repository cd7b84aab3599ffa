/*
 * Stores Long and Int values in a private SharedPreferences file under keys built from a Key
 * constant plus an optional variant.
 */
package com.telretec.triple.pref

import android.content.Context
import preference.BasePref

class MiscPref(
    context: Context,
) : BasePref(context.getSharedPreferences("com.telretec.triple.j.f", Context.MODE_PRIVATE)) {

    enum class Key {
        TOP_BANNER,
        WEBVIEW_CONSTRAINT_RECOMMEND_VERSION,

    }

    /**
     * Appends the variant after an underscore: (TOP_BANNER, "home") gives TOP_BANNER_home, and a
     * null variant gives TOP_BANNER.
     */
    private fun prefKey(key: Key, variant: String?): String = key.name + variant?.let { "_$it" }.orEmpty()

    fun getLong(key: Key, variant: String? = null, defaultValue: Long = 0): Long = longField(prefKey(key, variant), defaultValue).get()

    fun putLong(key: Key, value: Long) = longField(key.name, value).set(value)

    fun getInt(key: Key, variant: String?, defaultValue: Int): Int = intField(prefKey(key, variant), defaultValue).get()

    fun putInt(key: Key, variant: String?, value: Int) {
        intField(prefKey(key, variant), value).set(value)
    }
}
