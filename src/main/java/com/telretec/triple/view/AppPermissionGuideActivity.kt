/*
 * Runs an onboarding screen that, after one button tap, asks in turn for coarse location,
 * background location and, on Android 13 and later, notification permission. Each request suspends
 * a coroutine until a private callback class resumes it with the launcher's result. After each
 * step the current permission state is logged to analytics and the onboarding tracker. The screen
 * starts out with RESULT_CANCELED. Only the finally block switches it to RESULT_OK, follows an
 * optional redirect URL, schedules a device information update and finishes.
 */
package com.telretec.triple.view

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.worker.DeviceInformationUpdateWorker
import app.extension2.safelyLaunch
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ScrollContentBinding
import app.feature.image.CommonAlertDialog
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import app.logic.AuthenticateLogic
import app.logic.LocationLogic
import app.logic.NotificationLogic
import app.logic.UserLogic
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStepTracker
import analytics3.FaParam
import app.permission.NoOpPermissionCallback
import app.permission.PermissionResultCallback
import permission2.PermissionChecker
import permission.PermitLauncher
import permission.PermitResult
import res.R
import app.view.setOnSingleClickListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.coroutines.resume

@AndroidEntryPoint
class AppPermissionGuideActivity : InjectingPermissionGuideBase<ScrollContentBinding>() {

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var authenticateLogic: AuthenticateLogic

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var permissionLogic: PermissionChecker

    @Inject
    lateinit var permitLauncher: PermitLauncher

    @Inject
    lateinit var notificationLogic: NotificationLogic

    /**
     * Receives one step when the guide opens and one when the button is tapped. It also receives
     * one for each permission prompt that is actually shown.
     */
    @Inject
    lateinit var signUpFlow: OnboardingStepTracker

    @get:StringRes
    override val code get() = R.string.all_app_permission_guide_title

    override val token get() = getString(R.string.delight_app_permission_guide_title)

    override fun createViewBinding() = ScrollContentBinding
        .inflate(layoutInflater)

    /**
     * Setting RESULT_CANCELED here means that leaving the screen any way other than through the
     * button reports cancellation to the caller.
     */
    override fun onPreViewSetup() {
        signUpFlow.trackStep(step = OnboardingStep.REQUEST_LOCATION_PERMISSION)

        binding.actionButton.setOnSingleClickListener {
            onCompleteClicked(it)
        }

        setResult(Activity.RESULT_CANCELED, intent)
    }

    private fun onCompleteClicked(view: View) {
        signUpFlow.trackStep(step = OnboardingStep.COMPLETE_APP_PERMISSION_GUIDE)
        requestPermissions()
    }

    private fun requestPermissions() {
        // The try/finally makes the redirect, the worker and the RESULT_OK finish run even if a
        // request throws or the coroutine is cancelled.
        safelyLaunch(lifecycleScope) {
            try {
                if (!locationLogic.isLocationReady()) {
                    requestLocation()
                }

                // Readiness is checked again after the first request, so the background prompt
                // appears only if foreground location took effect. For example, if the user denies
                // coarse location, the second check is false and the background step is skipped.
                if (locationLogic.isLocationReady() && !locationLogic.hasBackgroundLocationPermission()) {
                    requestBackgroundLocation()
                }

                // Notification runtime permission exists only from API 33 (TIRAMISU), so older
                // devices skip this step entirely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (!notificationLogic.canPostNotifications()) {
                        requestNotification()
                    }
                }

            } finally {
                // 리디렉션 URL이 있으면 해당 화면으로 이동
                intent.getStringExtra("redirectUrl")?.let {
                    navigator.openUrl(it)
                }

                // 2초 후 기기 정보 업데이트 worker 실행
                DeviceInformationUpdateWorker.enqueueWork(appContext, 2L, TimeUnit.SECONDS)
                // RESULT_OK is set whichever permissions were granted or denied. The caller learns
                // only that the guide ran to the end.
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Waits for the coarse-location result but ignores it. The state is read again from
     * PermissionChecker, and that state is what gets logged.
     */
    private suspend fun requestLocation() {
        awaitLocationPermission()

        val permission = permissionLogic.checkLocationPermissions()
        analytics.logResourceEvent(
            R.string.analytics_event_onboarding,
            R.string.analytics_action_location_permission_result,
            FaParam("permission" to permission.text)
        )

        signUpFlow.trackStep(OnboardingStep.SELECT_LOCATION_PERMISSION, FaParam("permission" to permission.text))
    }

    private suspend fun requestBackgroundLocation() {
        showBackgroundLocationDialog()

        val permission = permissionLogic.checkLocationPermissions()
        analytics.logResourceEvent(
            R.string.analytics_event_onboarding,
            R.string.analytics_action_background_location_permission_result,
            FaParam("permission" to permission.text)
        )

        signUpFlow.trackStep(OnboardingStep.SELECT_BACKGROUND_LOCATION_PERMISSION, FaParam("permission" to permission.text))
    }

    /**
     * Agree resumes the continuation through BackgroundLocationPermissionCallback once the
     * permission result arrives, while decline resumes it at once. Both resume with Unit, so the
     * caller cannot tell them apart and re-checks permissions itself.
     */
    private suspend fun showBackgroundLocationDialog() =
        suspendCancellableCoroutine<Unit> { continuation ->
            CommonAlertDialog(this)
                .apply {
                    setTitleRes(R.string.app_permission_guide_background_location_dialog_title)
                    setMessageRes(R.string.app_permission_guide_background_location_dialog_description)
                    setPositiveButtonCallback(R.string.generic_agree) {
                        permitLauncher.requestBackground(
                            BackgroundLocationPermissionCallback(
                                continuation,
                                this@AppPermissionGuideActivity,
                                R.string.app_permission_guide_background_location_setting_message
                            )
                        )
                        // Sent right after the request is launched, before any result exists.
                        eventLogger.send(R.string.event_allow_background_location_permission)
                    }
                    setNegativeButtonCallback(R.string.dialog_button_decline) {
                        eventLogger.send(R.string.event_decline_background_location_permission)
                        continuation.resume(Unit)
                    }
                }
                .create()
        }

    // Always resumes after result callback is received
    private suspend fun awaitLocationPermission() = suspendCancellableCoroutine<PermitResult> { continuation ->
        permitLauncher.requestCoarseLocation(LocationPermissionCallback(continuation))
    }

    private suspend fun requestNotification() {
        // The analytics event carries the PermitResult name from the launcher. The tracker step
        // below carries canPostNotifications as "true" or "false", so the two events hold
        // different values.
        val permission = awaitNotificationPermission()
        analytics.logResourceEvent(
            R.string.analytics_event_onboarding,
            R.string.analytics_action_notification_permission_result,
            FaParam("permission" to permission.name)
        )

        signUpFlow.trackStep(
            OnboardingStep.SELECT_NOTIFICATION_PERMISSION,
            FaParam("permission" to notificationLogic.canPostNotifications().toString())
        )
    }

    // Always resumes after result callback is received
    private suspend fun awaitNotificationPermission() = suspendCancellableCoroutine<PermitResult> { continuation ->
        permitLauncher.requestNotifications(NotificationPermissionCallback(continuation))
    }

    /**
     * Bridges the launcher's callback to the coroutine by resuming with the raw result after the
     * base handling. A CancellableContinuation may be resumed only once, so onResult must arrive
     * at most once per request.
     */
    private class LocationPermissionCallback(
        private val continuation: CancellableContinuation<PermitResult>
    ) : NoOpPermissionCallback() {

        override fun onResult(permissions: Array<String>, results: PermitResult) {
            super.onResult(permissions, results)
            continuation.resume(results)
        }
    }

    private class NotificationPermissionCallback(
        private val continuation: CancellableContinuation<PermitResult>
    ) : NoOpPermissionCallback() {

        override fun onResult(permissions: Array<String>, results: PermitResult) {
            super.onResult(permissions, results)
            continuation.resume(results)
        }
    }

    /**
     * Passes the activity and the settings message resource to PermissionResultCallback. After the
     * base handling it resumes with Unit whatever the result was.
     */
    private class BackgroundLocationPermissionCallback(
        private val continuation: CancellableContinuation<Unit>,
        activity: Activity,
        settingRedirectCode: Int
    ) : PermissionResultCallback(
        activity,
        settingRedirectCode
    ) {

        override fun onResult(permissions: Array<String>, results: PermitResult) {
            super.onResult(permissions, results)
            continuation.resume(Unit)
        }
    }
}
