/*
 * Tracks session timing and the last opened notification in a private SharedPreferences file and
 * answers timing checks from it. The checks compare System.currentTimeMillis() against stored
 * timestamps, using a 30-minute session timeout and a 10-second minimum activity. The stored times
 * are therefore expected in epoch milliseconds.
 */
package com.telretec.triple.pref

import android.content.Context
import preference.BasePref
import java.util.concurrent.TimeUnit

class SessionPref(
    context: Context,
) : BasePref(context.getSharedPreferences("com.telretec.triple.j.d", Context.MODE_PRIVATE)) {

    companion object {
        private val SESSION_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(30)

        private val MIN_ACTIVE_MILLIS = TimeUnit.SECONDS.toMillis(10)
    }

    fun isShortSession() = timeActive.get() < MIN_ACTIVE_MILLIS

    fun isNotificationDue(minimumTime: Long): Boolean {
        val now = System.currentTimeMillis()
        // Stays true for 30 minutes after the last notification open; a never-set time of 0 makes
        // it false.
        val isNotExpired = now - lastNotificationOpenTime.get() < SESSION_TIMEOUT_MILLIS
        val isDueTimeActive = timeActive.get() > minimumTime
        val isVisibleNotification = effectiveNotification.get()

        return isNotExpired && isDueTimeActive && !isVisibleNotification
    }

    fun isSessionExpired(): Boolean {
        val now = System.currentTimeMillis()
        // While lastPauseTime is still 0, the session always counts as expired.
        return now - lastPauseTime.get() > SESSION_TIMEOUT_MILLIS
    }

    fun canReopenNotification(): Boolean {
        val now = System.currentTimeMillis()
        // Example: an open 5 seconds ago is recent, so reopening is refused until 10 seconds have
        // passed.
        val isRecentlyOpen = now - lastNotificationOpenTime.get() < MIN_ACTIVE_MILLIS
        val hasNotificationProperties = lastOpenedNotificationType.get() != null && lastOpenedNotificationId.get() != null

        return !isRecentlyOpen && hasNotificationProperties
    }

    val lastNotificationOpenTime get() = longField("lastNotificationOpenTime", 0L)

    val timeActive get() = longField("timeActive", 0L)

    val lastOpenedNotificationType get() = stringField("lastOpenedNotificationType", null)

    val lastOpenedNotificationId get() = stringField("lastOpenedNotificationId", null)

    val effectiveNotification get() = booleanField("effectiveNotification", false)

    val lastPauseTime get() = longField("lastPauseTime", 0L)

    val lastSeenAnnouncementId get() = stringField("lastSeenAnnouncementId", null)

    fun clear() = preferences.edit().clear().apply()
}
