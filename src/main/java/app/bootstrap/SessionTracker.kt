/*
 * Tracks active time per session in SessionPref by adding up the resume-to-pause spans of any
 * activity, and reports notification analytics from that total. On a resume after SessionPref
 * reports the session expired, it emits an engagement event for the last opened notification if
 * reopening is allowed, clears that notification and resets the active time. On each pause it
 * stores the pause time, adds the elapsed span and marks the notification effective once
 * SessionPref says it is due.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import app.analytics3.Analytics
import app.analytics5.NotificationEffectiveEvent
import app.analytics5.NotificationEngagementEvent
import app.lifecycle.SimpleActivityLifecycleCallbacks
import app.logic.ConfigValues
import app.startup.AppStartupTask
import com.telretec.triple.pref.SessionPref

/**
 * 세션 추적 및 알림 유효성 체크
 */
class SessionTracker(
    application: Application,
    private val sessionPref: SessionPref,
    tripleConfig: ConfigValues
) : SimpleActivityLifecycleCallbacks(), AppStartupTask {

    /**
     * Zero means this instance has not seen a resume yet, so a pause at that point adds no time.
     */
    private var lastResumedTime: Long = 0L
    private val sessionTimeoutMs = tripleConfig.minimumTimeForEffectiveNotification

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        sessionPref.isSessionExpired().takeIf { it }?.also {
            if (sessionPref.canReopenNotification()) {
                val lastNotificationType = sessionPref.lastOpenedNotificationType.get()
                val lastNotificationId = sessionPref.lastOpenedNotificationId.get()
                val activeDuration = sessionPref.timeActive.get()

                Analytics.track(
                    event = NotificationEngagementEvent(
                        type = lastNotificationType,
                        id = lastNotificationId!!,
                        time = activeDuration
                    )
                )
                sessionPref.lastOpenedNotificationType.set(null)
                sessionPref.lastOpenedNotificationId.set(null)
            }
            sessionPref.timeActive.set(0L)
        }
        // Set after the expiry check, so the next span starts from this resume.
        lastResumedTime = System.currentTimeMillis()
    }

    override fun onActivityPaused(activity: Activity) {
        val now = System.currentTimeMillis()
        sessionPref.lastPauseTime.set(now)

        if (lastResumedTime > 0L) {
            // Example: a resume at 10,000 ms and a pause at 13,500 ms add 3,500 ms to timeActive.
            sessionPref.timeActive.set(
                sessionPref.timeActive.get() + (now - lastResumedTime)
            )

            // Checked on every pause, with the threshold taken from
            // minimumTimeForEffectiveNotification.
            if (sessionPref.isNotificationDue(sessionTimeoutMs)) {
                sessionPref.effectiveNotification.set(true)

                Analytics.track(
                    event = NotificationEffectiveEvent(
                        type = sessionPref.lastOpenedNotificationType.get(),
                        id = sessionPref.lastOpenedNotificationId.get().orEmpty()
                    )
                )
            }
        }
    }
}
