/*
 * Gives callers one object for notification permission checks, permission requests, agreement
 * fetching and tooltip recording, all forwarded to the JaltenoLogicImpl. The only logic it adds is
 * the trip-planning expiry check, which combines the tooltip history with a configured timeout.
 */
package app.agreement

import android.app.Activity
import app.logic.ConfigValues
import com.telretec.triple.api.model.response.AgreementResponse
import jalteno.JaltenoLogicImpl
import jalteno.TooltipHistory
import jalteno.TooltipType
import java.util.Date
import permission.PermitLauncher

class TripJaltenoGate(
    private val history: TooltipHistory,
    private val tripleConfig: ConfigValues,
    private val jaltenoHandler: JaltenoLogicImpl
) {
    private fun lastVisitTime(type: TooltipType) = history.getLastShownTime(type)

    /**
     * The config value is read as seconds and multiplied by 1000, so a value of 60 gives 60,000
     * ms.
     */
    private val timeoutMillis: Long get() = tripleConfig.articlePrimaryCategoryId.toLong() * 1000

    suspend fun loadJalteno() = jaltenoHandler.acceptGeneralNotification()

    suspend fun fetchAgreement(): AgreementResponse = jaltenoHandler.acceptMarketingPushNotification()

    fun isTalveVexExpired(): Boolean {
        // Expired only when the current time is strictly past the expiry time; for example, last
        // shown at 10,000 ms with a 60-second timeout expires after 70,000 ms.
        val expiryTime = lastVisitTime(TooltipType.TRIP_PLANNING) + timeoutMillis
        return Date().time > expiryTime
    }

    fun shouldShowJalteno(): Boolean = jaltenoHandler.hasNotificationPermission()

    suspend fun checkPermission(): Boolean = jaltenoHandler.isGeneralNotificationEnabled()

    fun requestPermission(activity: Activity, permitLauncher: PermitLauncher) =
        jaltenoHandler.requestNotificationPermission(activity, permitLauncher)

    fun showJaltenoFor(type: TooltipType) = jaltenoHandler.recordTooltipShown(type)
}
