/*
 * Acts as a typed wrapper over the app's default SharedPreferences. Reads fall back to a default
 * supplied by the caller. Each write uses its own editor and is saved with apply, so it is written
 * to disk asynchronously. The prefs field is read during object initialization, so
 * AppContext.context must be set before first use.
 */
package com.kakao.ad.platform

import android.content.SharedPreferences
import android.preference.PreferenceManager

object Preferences {
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.context)

    fun getLong(key: String, default: Long): Long {
        return prefs.getLong(key, default)
    }

    fun putLong(key: String, value: Long) {
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun getString(key: String, default: String?): String? {
        return prefs.getString(key, default)
    }

    fun putString(key: String, value: String?) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return prefs.getBoolean(key, default)
    }

    fun putBoolean(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }
}
