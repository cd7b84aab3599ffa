/*
 * Runs Play in-app updates for one activity. It asks Play for fresh AppUpdateInfo and shows an
 * indefinite snackbar that offers either a flexible update or the install of an update that has
 * already downloaded. Tapping the snackbar starts or completes the update flow.
 * InAppUpdateAttempter decides whether an available update is offered, and AppLogic supplies a
 * cached gate plus a stored one-shot reminder flag for downloaded updates. The
 * flexibleUpdatePending flag, set in startUpdateFlow, lets registerListener and
 * resumeFlexibleInstall relaunch an immediate flow, so callers pair registerListener with
 * unregisterListener and forward activity results to onActivityResult.
 */
package app.update

import android.app.Activity
import android.content.IntentSender

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.telretec.triple.util.IntentLauncher
import com.telretec.triple.util.SnackbarHelper

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import app.logging.Logger

import app.logic.AnalyticsTracker
import app.logic.AppLogic
import app.logic.InfoMapper

import res.R

/**
 * 앱 내 업데이트 전체 라이프사이클을 담당합니다.
 *
 * 책임:
 *  - 앱 스테일 여부 확인 위임 ([InAppUpdateAttempter])
 *  - Play 업데이트 API 호출 및 콜백 처리
 *  - 업데이트 상태에 따른 스낵바 표시
 */
class InAppUpdater(
    private val activity: AppCompatActivity,
    private val analytics: AnalyticsTracker,
    private val appLogic: AppLogic,
    private val appUpdateLogic: InfoMapper,
) : InstallStateUpdatedListener {

    /**
     * True only after startUpdateFlow ran with IMMEDIATE, and any other type resets it to false.
     * registerListener reads it to relaunch that flow, and handleUpdateInfo reads it to hold back
     * the flexible offer in the meantime.
     */
    private var flexibleUpdatePending = false

    private val coordinator by lazy { InAppUpdateAttempter(appLogic = appLogic, appUpdateLogic = appUpdateLogic) }
    /**
     * Built on first use from the activity, and every Play call in this class goes through this
     * single instance.
     */
    private val updateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }
    /**
     * Each read asks Play for a new Task, so every check and start sees the current AppUpdateInfo
     * (an update in progress or downloaded since the last one).
     */
    private val updateInfoTask: Task<AppUpdateInfo> get() = updateManager.appUpdateInfo
    /**
     * Evaluated once on first read and cached, so a later change in appLogic.isUpdateRequired() is
     * not seen until a new InAppUpdater is created.
     */
    private val updateSupported by lazy { appLogic.isUpdateRequired() }

    /**
     * Registers this object as the install-state listener, so that onStateUpdate can offer
     * completion once a download finishes.
     */
    fun registerListener() {
        if (updateSupported) {
            updateManager.registerListener(this)
        }

        // Fetches the info again when returning to the foreground, so an immediate flow that was
        // started earlier can be relaunched.
        if (flexibleUpdatePending) {
            updateInfoTask
                .addOnSuccessListener { resumeFlexibleInstall(it) }
                .addOnFailureListener(::logResumeFailure)
        }
    }

    /**
     * Because updateSupported is cached, this sees the same value as registerListener, so the
     * listener is removed only when it was added.
     */
    fun unregisterListener() {
        if (updateSupported) {
            updateManager.unregisterListener(this)
        }
    }

    /**
     * Passive check whose result arrives asynchronously. A failure is only logged, and unlike
     * startUpdate there is no fallback to the store.
     */
    fun checkFlexibleInAppUpdate() {
        if (updateSupported) {
            updateInfoTask
                .addOnSuccessListener { handleUpdateInfo(it) }
                .addOnFailureListener(::logUpdateFailure)
        }
    }

    /**
     * 결과 처리
     *
     * 플로우 도중 앱을 종료하려는지 조사
     * @param requestCode 처리할 RequestCode
     * @param resultCode 처리할 [android.app.Activity.RESULT_OK]인지 확인
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Only the immediate flow is enforced: cancelling or failing it closes the activity.
        // Results carrying IN_APP_UPDATE_REQUEST_CODE_FLEXIBLE are ignored.
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE_IMMEDIATE && resultCode != Activity.RESULT_OK) {
            Logger.w("Update flow failed! Result code : $resultCode")
            activity.finish()
        }
    }

    private fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // UNKNOWN means no install is underway, so only then is a new flexible update offered.
        // DOWNLOADED leads to the reminder branch, and any other status shows nothing.
        if (appUpdateInfo.installStatus() == InstallStatus.UNKNOWN) {
            // runBlocking holds the calling thread until the suspend check returns. Its result is
            // one of the four conditions below, so the offer never appears without it.
            val isTaskAvailable = runBlocking { coordinator.isStaleUpdateInfo(appUpdateInfo) }
            if (
                appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) &&
                !flexibleUpdatePending &&
                isTaskAvailable
            ) {
                // This analytics key, not the visible action text, is passed to every event logged
                // for this snackbar, so its show, click and dismiss events share one key.
                val actionResId = R.string.snackbar_action_update
                SnackbarHelper.showSnackbar(
                    activity = activity,
                    iconResId = R.drawable.ic_notification,
                    messageResId = R.string.global_snackbar_message_update_ready,
                    actionResId = R.string.global_snackbar_action_update,
                    actionIconResId = R.drawable.ic_bucket,
                    duration = Snackbar.LENGTH_INDEFINITE,
                    action = { startUpdateOnAction(appUpdateInfo, actionResId) },
                    close = { logLaterChoice(actionResId) },
                )

                // Launched without waiting in the activity's lifecycle scope, so it is cancelled
                // if the activity is destroyed before it finishes.
                activity.lifecycleScope.launch {
                    coordinator.attempt(appUpdateInfo)
                }
                analytics.logResourceEvent(
                    actionResId,
                    R.string.snackbar_event_show
                )
            }
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            activity.lifecycleScope.launch {
                // Reads the stored flag that startUpdateFlow sets when a flexible flow starts.
                // Clearing it before showing makes the reminder one-shot: after one start, two
                // later DOWNLOADED checks show it only on the first.
                val whetherShow = appLogic.readShowDownloadedApkReminder()
                if (whetherShow) {
                    appLogic.setShowDownloadedApkReminder(false)
                    val actionResId = R.string.snackbar_action_completeDownloadedUpdate
                    SnackbarHelper.showSnackbar(
                        activity = activity,
                        iconResId = R.drawable.ic_notification,
                        messageResId = R.string.global_snackbar_message_update_downloaded,
                        actionResId = R.string.global_snackbar_action_complete_update,
                        actionIconResId = R.drawable.ic_bucket,
                        duration = Snackbar.LENGTH_INDEFINITE,
                        action = { completeRetry(actionResId) },
                        close = { logRetryLater(actionResId) },
                    )
                    analytics.logResourceEvent(
                        actionResId,
                        R.string.snackbar_event_show
                    )
                }
            }
        }
    }

    /**
     * Always starts the flexible flow with the info captured when the snackbar was built, then
     * logs the click.
     */
    private fun startUpdateOnAction(appUpdateInfo: AppUpdateInfo, actionResId: Int) {
        startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
        analytics.logResourceEvent(actionResId, R.string.snackbar_event_click)
    }

    private fun logLaterChoice(actionResId: Int) {
        analytics.logResourceEvent(actionResId, R.string.snackbar_event_dismiss)
    }

    /**
     * Asks Play to install the downloaded update, then logs the click under the
     * downloaded-reminder key.
     */
    private fun completeRetry(actionResId: Int) {
        updateManager.completeUpdate()
        analytics.logResourceEvent(actionResId, R.string.snackbar_event_click)
    }

    private fun logRetryLater(actionResId: Int) {
        analytics.logResourceEvent(actionResId, R.string.snackbar_event_dismiss)
    }

    /**
     * Failure handler for checkFlexibleInAppUpdate; it logs the exception and takes no further
     * action.
     */
    private fun logUpdateFailure(it: Exception) {
        if (it != null) {
            Logger.e(it)
        } else {
            val stackTrace = buildString {
                for (element in Thread.currentThread().stackTrace) {
                    append(element.toString())
                    append("\n")
                }
            }
            Logger.w("${Exception::class.java.name} : $it} \n$stackTrace")
        }
    }

    /**
     * **InstallStateUpdatedListener**
     *
     * 앱 업데이트의 설치 상태가 변경되면 호출됩니다.
     */
    override fun onStateUpdate(state: InstallState) {
        // Only the DOWNLOADED status is acted on, and each callback carrying it shows this
        // snackbar again.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // This key differs from the reminder key, so analytics can tell a live completion
            // offer from one shown on a later check.
            val actionResId = R.string.snackbar_action_completeUpdate
            SnackbarHelper.showSnackbar(
                activity = activity,
                iconResId = R.drawable.ic_notification,
                messageResId = R.string.global_snackbar_message_update_will_complete,
                actionResId = R.string.global_snackbar_action_complete_update,
                actionIconResId = R.drawable.ic_bucket,
                duration = Snackbar.LENGTH_INDEFINITE,
                action = { completeInstall(actionResId) },
                close = { logInstallLater(actionResId) },
            )
            analytics.logResourceEvent(
                actionResId,
                R.string.snackbar_event_show
            )
        }
    }

    /**
     * Completes the install offered by onStateUpdate and records the click under that snackbar's
     * key.
     */
    private fun completeInstall(actionResId: Int) {
        updateManager.completeUpdate()
        analytics.logResourceEvent(actionResId, R.string.snackbar_event_click)
    }

    private fun logInstallLater(actionResId: Int) {
        analytics.logResourceEvent(actionResId, R.string.snackbar_event_dismiss)
    }

    /**
     * 지정한 유형의 업데이트를 시작하며, 불가능하면 Google Play 스토어 앱을 엽니다.
     *
     * @param updateType    [AppUpdateType]
     */
    fun startUpdate(updateType: Int) {
        // Unlike checkFlexibleInAppUpdate, this path opens the Play Store page whenever the update
        // cannot start. When updateSupported is false it does nothing at all.
        if (updateSupported) {
            updateInfoTask
                .addOnSuccessListener { startUpdateIfAllowed(updateType, it) }
                .addOnFailureListener { handleStartFailure(it) }
        }
    }

    /**
     * For example, an IMMEDIATE request with UPDATE_AVAILABLE but only FLEXIBLE allowed fails the
     * second test and opens the store page instead.
     */
    private fun startUpdateIfAllowed(updateType: Int, appUpdateInfo: AppUpdateInfo) {
        if (
            appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(updateType)
        ) {
            startUpdateFlow(appUpdateInfo, updateType)
        } else {
            IntentLauncher.openAppOnPlayStore(activity)
        }
    }

    /**
     * Opens the store before logging, so the user still gets a route to the update when the info
     * query fails.
     */
    private fun handleStartFailure(it: Exception) {
        IntentLauncher.openAppOnPlayStore(activity)
        if (it != null) {
            Logger.e(it)
        } else {
            val stackTrace = buildString {
                for (element in Thread.currentThread().stackTrace) {
                    append(element.toString())
                    append("\n")
                }
            }
            Logger.w("${Exception::class.java.name} : $it} \n$stackTrace")
        }
    }

    /**
     * 지정한 유형으로 업데이트 플로우를 시작하고, 즉시 업데이트가 진행 중인지 기록합니다.
     *
     * 업데이트 플로우를 시작하지 못하면 Google Play 스토어 앱을 엽니다.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        try {
            val updateOptions = AppUpdateOptions.newBuilder(updateType).build()
            // A type other than IMMEDIATE or FLEXIBLE matches no branch and starts nothing, yet
            // still reaches the flag assignment below.
            when (updateType) {
                AppUpdateType.IMMEDIATE -> {
                    updateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        activity,
                        updateOptions,
                        IN_APP_UPDATE_REQUEST_CODE_IMMEDIATE,
                    )
                }
                AppUpdateType.FLEXIBLE -> {
                    updateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        activity,
                        updateOptions,
                        IN_APP_UPDATE_REQUEST_CODE_FLEXIBLE,
                    )

                    // Arms the one-shot downloaded reminder read in handleUpdateInfo. It runs
                    // asynchronously, so it may finish after this method returns.
                    activity.lifecycleScope.launch {
                        appLogic.setShowDownloadedApkReminder(true)
                    }
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            // Used when Play cannot send the flow intent.
            IntentLauncher.openAppOnPlayStore(activity)
            Logger.e(e)
        }

        // Set after the try/catch, so it follows the requested type even when SendIntentException
        // was caught: IMMEDIATE sets it and FLEXIBLE clears it.
        flexibleUpdatePending = updateType == AppUpdateType.IMMEDIATE
    }

    /**
     * **즉시 업데이트**가 진행 중이던 경우 업데이트 플로우를 다시 시작합니다.
     */
    private fun resumeFlexibleInstall(appUpdateInfo: AppUpdateInfo) {
        // All three must hold: immediate updates are allowed, Play reports the developer-triggered
        // flow still in progress, and this instance started one. The flow is then relaunched with
        // the fresh info, which keeps the flag set.
        if (
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
            appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS &&
            flexibleUpdatePending
        ) {
            startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
        }
    }

    /**
     * Failure handler for the resume query in registerListener. The flow is not relaunched and the
     * exception is logged.
     */
    private fun logResumeFailure(it: Exception) {
        if (it != null) {
            Logger.e(it)
        } else {
            val stackTrace = buildString {
                for (element in Thread.currentThread().stackTrace) {
                    append(element.toString())
                    append("\n")
                }
            }
            Logger.w("${Exception::class.java.name} : $it} \n$stackTrace")
        }
    }
}

/**
 * Request codes passed to startUpdateFlowForResult. Only the immediate one is checked in
 * onActivityResult.
 */
private const val IN_APP_UPDATE_REQUEST_CODE_IMMEDIATE = 9002
private const val IN_APP_UPDATE_REQUEST_CODE_FLEXIBLE = 9003
