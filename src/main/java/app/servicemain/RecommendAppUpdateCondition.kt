/*
 * Decides whether to recommend an app update and, if so, shows a one-button dialog that leads to
 * the app's store page. isMatched waits for remote config to be fetched and then needs an
 * available update. It also needs CURRENT_APP_VERSION and the last suggested version to both
 * compare below the recommended version. show() sends analytics, builds the dialog and stores the
 * version recorded by isMatched, so it must run after isMatched.
 */
package app.servicemain

import com.telretec.triple.R
import androidx.fragment.app.Fragment
import app.di2.ResourceIds2
import app.feature.image.CommonAlertDialog
import app.helper.Navigator
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import analytics2.AnalyticsEventSender
import app.util.comparedTo
import com.telretec.triple.pref.TooltipPref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout

private const val CURRENT_APP_VERSION = "7.19.0"

class RecommendAppUpdateCondition(
    private val fragment: Fragment,
    private val tripleConfig: ConfigValues,
    private val remoteConfigFetched: StateFlow<Boolean>,
    private val analytics: AnalyticsTracker,
    private val tooltipPref: TooltipPref,
    private val navigator: Navigator,
) : MainDialogCondition {

    /**
     * Set by isMatched and written to preferences by show(); if show() ran first, null would be
     * stored.
     */
    private var lastVersion: String? = null

    override suspend fun isMatched(): Boolean {
        // filter waits until the flag is true; if that takes over three seconds, timeout throws,
        // and first() takes the single mapped result.
        return remoteConfigFetched
            .filter { it }
            .timeout(3.seconds)
            .map {
                val recommendedAppVersion = tripleConfig.recommendedAppVersion
                val lastSuggestedRecommendedAppVersion =
                    tooltipPref.suggestedRecommendedAppVersion(CURRENT_APP_VERSION)

                // Both checks compare against tripleConfig.recommendedAppVersion, and only a result below
                // zero counts.
                val isCurrentVersionLowOrVeryMatched =
                    CURRENT_APP_VERSION comparedTo recommendedAppVersion < 0
                val isSuggestedAppVersionLower =
                    lastSuggestedRecommendedAppVersion.get() comparedTo recommendedAppVersion < 0

                lastVersion = recommendedAppVersion

                return@map tripleConfig.isUpdateAvailable
                        && isCurrentVersionLowOrVeryMatched
                        && isSuggestedAppVersionLower
            }
            .catch {
                // A timeout or any error while reading config or comparing versions makes the
                // condition simply not match.
                emit(false)
            }
            .first()
    }

    override fun show() {
        val message = fragment.getString(R.string.recommendAppUpdateMessage)
        val analyticsEventSender = AnalyticsEventSender(analytics, R.string.recommendAppUpdateCategory)
        analyticsEventSender.send(R.string.recommendAppUpdateShowAction)

        CommonAlertDialog(fragment.requireContext())
            .setMessage(message)
            .setPositiveButtonCallback(R.string.recommendAppUpdateConfirm) {
                navigator.toTriplePlayStore()
                analyticsEventSender.send(R.string.recommendAppUpdateConfirmAction)
            }
            .create()

        // 표시한 추천 버전을 저장
        tooltipPref.suggestedRecommendedAppVersion(CURRENT_APP_VERSION).set(lastVersion)
    }
}
