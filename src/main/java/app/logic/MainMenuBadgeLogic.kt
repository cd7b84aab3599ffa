/*
 * Keeps four cached badge flags, where null means unknown. hasMenuBadge fills a null flag by
 * asking its source and reuses any known value. While the app is in the foreground, events on the
 * key-value bus overwrite flags directly. Going to the background clears all four flags and stops
 * bus collection. dismiss and clearCsNotificationBadge also reset flags, so the next check queries
 * the sources again.
 */
package app.logic

import app.benefit.BenefitLogic
import app.event.GenericEventBus
import app.event3.KeyedPayload
import app.extension2.safelyLaunch
import app.foreground.ForegroundState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

class MainMenuBadgeLogic constructor(
    appForeground: ForegroundState,
    private val notificationLogic: NotificationLogic,
    private val announcementLogic: AnnouncementLogic,
    private val benefitLogic: BenefitLogic,
    private val keyValueEventBus: GenericEventBus
) {

    private var notificationBadge: Boolean? = null

    private var announcementBadge: Boolean? = null

    private var couponBadge: Boolean? = null

    private var csNotificationBadge: Boolean? = null

    init {
        CoroutineScope(Dispatchers.Main).safelyLaunch {
            appForeground.observeForeground()
                    .onEach {
                        if (!it) {
                            //앱 백그라운드가 되면 초기화
                            notificationBadge = null
                            announcementBadge = null
                            couponBadge = null
                            csNotificationBadge = null
                        }
                    }.flatMapLatest {
                        if (it) {
                            keyValueEventBus.flow
                        } else {
                            emptyFlow()
                        }
                    }.collect(BadgeStatusCollector())
        }
    }

    suspend fun hasMenuBadge(): Boolean {
        // The || chain short-circuits, so the order matters: if notificationBadge is already true,
        // no other source is queried and the later flags can stay null.
        return fetchNewNotification() || fetchNewAnnouncement() || fetchNewCoupon() || fetchNewCsNotification()
    }

    /**
     * Called when the main menu closes: every badge is reset to null, so the next check queries
     * each source again.
     */
    fun dismiss() {
        notificationBadge = null
        announcementBadge = null
        couponBadge = null
        csNotificationBadge = null
    }

    fun clearCsNotificationBadge() {
        csNotificationBadge = null
    }

    private suspend fun fetchNewAnnouncement(): Boolean {
        // A cached false is kept like a cached true; only null triggers a query, and the result is
        // stored for later calls.
        return announcementBadge ?: run {
            announcementLogic.hasNewAnnouncement().also {
                announcementBadge = it
            }
        }
    }

    private suspend fun fetchNewCoupon(): Boolean {
        return couponBadge ?: run {
            benefitLogic.hasNewCoupon().also {
                couponBadge = it
            }
        }
    }

    private suspend fun fetchNewCsNotification(): Boolean {
        return csNotificationBadge ?: run {
            notificationLogic.hasNewCsNotificationForMainMenuBadge().also {
                csNotificationBadge = it
            }
        }
    }

    private suspend fun fetchNewNotification(): Boolean {
        return notificationBadge ?: run {
            notificationLogic.hasNewNotification().also {
                notificationBadge = it
            }
        }
    }

    /**
     * Maps bus keys onto the badge fields; payloads with any other key are ignored.
     */
    private inner class BadgeStatusCollector : FlowCollector<KeyedPayload<*>> {

        override suspend fun emit(value: KeyedPayload<*>) {
            when (value.key) {
                "statusNotificationBadge" -> {
                    // With as?, a non-Boolean payload sets the flag to null instead of throwing,
                    // so the next hasMenuBadge call asks the source again.
                    notificationBadge = value.value as? Boolean
                }

                "statusCouponBadge" -> {
                    couponBadge = value.value as? Boolean
                }

                "statusCsNotificationBadge" -> {
                    csNotificationBadge = value.value as? Boolean
                }

                "statusAnnouncementBadge" -> {
                    announcementBadge = value.value as? Boolean
                }
            }
        }
    }
}
