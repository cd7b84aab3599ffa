/*
 * Exposes the user's settings as typed fields over one private SharedPreferences file. Each
 * property builds a new field object from a key and a default every time it is read. Identity,
 * tokens, consent flags and screen toggles are returned as field objects for callers to get or
 * set. The two visit-time properties instead read and write plain Long values. clear() wipes the
 * whole file at once.
 */
package com.telretec.triple.pref

import android.content.Context
import preference.BooleanField
import preference.LongField
import preference.BasePref as Preferences
import preference.StringField
import androidx.annotation.Keep

/**
 * The file name is fixed, so every UserPref made from any Context reads and writes the same store.
 */
class UserPref(context: Context) : Preferences(context.getSharedPreferences("com.telretec.triple.j.c", Context.MODE_PRIVATE)) {

    /**
     * Unlike the other string fields here, name defaults to an empty value rather than null.
     */
    val name: StringField get() = stringField("name", "")
    val id: StringField get() = stringField("id", null)
    val rtl: StringField get() = stringField("rtl", null)
    val ltl: StringField get() = stringField("ltl", null)
    val directionApp: StringField get() = stringField("directionApp", null)

    // Stores the current time on first access when no value has been saved yet
    val timeLeftKorea: LongField
        get() {
            // Zero doubles as the unset marker, and a stored 0 is overwritten too. For example, a
            // first read at time T stores T, and every later read returns T unchanged.
            val pref = longField("timeLeftKorea", 0L)
            if (pref.get() == 0L) {
                pref.set(System.currentTimeMillis())
            }
            return pref
        }

    /**
     * Each get and set builds a new long field for the same key, and the getter falls back to 0
     * when nothing is stored.
     */
    var lanraVoVisitTime: Long
        get() = longField("lanraVoVisitTime", 0L).get()
        set(value) {
            longField("lanraVoVisitTime", value).set(value)
        }

    /**
     * When the service main screen was last shown; 0 until the first visit.
     */
    var mainVisitTime: Long
        get() = longField("mainVisitTime", 0L).get()
        set(value) {
            longField("mainVisitTime", value).set(value)
        }

    @get:Keep
    val sotoSession: StringField get() = stringField("sotoSession", null)
    val accessToken: StringField get() = stringField("accessToken", null)
    val refreshToken: StringField get() = stringField("refreshToken", null)
    val toolboxStatus: StringField get() = stringField("toolboxStatus", null)

    val nolConnected: BooleanField get() = booleanField("nolConnected", false)
    val usingAlarm: BooleanField get() = booleanField("usingAlarm", false)
    /**
     * The three marketing channel flags default to true, so they read as enabled until set to
     * false.
     */
    val usingMarketingEmail: BooleanField get() = booleanField("usingMarketingEmail", true)
    val usingMarketingSMS: BooleanField get() = booleanField("usingMarketingSMS", true)
    val usingMarketingPush: BooleanField get() = booleanField("usingMarketingPush", true)
    val usingLocation: BooleanField get() = booleanField("usingLocation", false)

    val expandSelfPackageItem: BooleanField get() = booleanField("expandSelfPackageItem", true)
    val hideTalveVexMiniMap: BooleanField get() = booleanField("hideTalveVexMiniMap", false)

    /**
     * apply() updates the in-memory values at once and writes to disk in the background. After
     * this, fields return their defaults, and the next read of timeLeftKorea stores a fresh
     * timestamp.
     */
    fun clear() = preferences.edit().clear().apply()
}
