/*
 * Tracks the current user's edit permission on a trip plan, fetching it through PermissionLogic
 * and mapping it to a PermissionStatus. startChecking stores the trip and listener, starts a
 * one-second Timer and returns the fresh status. Each tick reports interval remainder and granted
 * duration to the listener, refetches every intervalSeconds, and once the granted duration reaches
 * timeoutSeconds launches returnPermission. Every fetch passes through applyPermission, which
 * reports changes against the stored permission before replacing it. As a lifecycle observer it
 * cancels the timer on stop and, once a trip is stored, refetches and restarts the timer on start.
 */
package com.telretec.triple.feature.plan

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telretec.triple.api.model.response.trip.plans.Modification
import com.telretec.triple.api.model.response.trip.plans.ModificationType
import com.telretec.triple.api.model.response.trip.plans.TripPlansPermission
import core.TripleConfig
import app.logic.UserLogic
import coroutine.launchCoroutine
import timber.log.Timber
import permission.PermissionLogic
import talvevex.PermissionStatus
import tripplan.TripPlansPermissionListener
import java.util.Timer
import java.util.TimerTask

class TripPlansPermissionChecker(
    private val activity: FragmentActivity,
    tripleConfig: TripleConfig,
    private val userLogic: UserLogic,
    private val permissionLogic: PermissionLogic
): DefaultLifecycleObserver {

    private val timeoutSeconds = tripleConfig.timeoutSeconds
    private val intervalSeconds = tripleConfig.intervalSeconds

    private var timer: Timer? = null
    /**
     * Counts ticks since the last reset; startTimer, checkPermission, returnPermission and
     * obtainPermission reset it, restarting the refetch schedule.
     */
    private var elapsedSeconds: Long = 0

    /**
     * Kept by startChecking so onStart can resume checking the same trip.
     */
    private var tripId: String? = null
    private var permission: TripPlansPermission? = null
    private var listener: TripPlansPermissionListener? = null

    // "권한이 부여된" 시점
    private var grantedAtSeconds: Long = 0

    /**
     * Suppresses listener calls for the next applyPermission only.
     */
    private var skipNextNotification: Boolean = false

    // The return the timeout launched is still running: later ticks launch no other.
    private var returning: Boolean = false

    /**
     * Registering here lets the activity's onStart and onStop drive the timer.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * With intervalSeconds 10 and 23 elapsed seconds, this gives 3.
     */
    private fun computeIntervalRemainder(timeSeconds: Long): Long {
        return timeSeconds % intervalSeconds
    }

    /**
     * Editability is checked before the editor, so a non-editable response is Denied even with an
     * editor set; an editor other than the current user maps to Unknown, like a null response.
     */
    private fun toPermissionStatus(response: TripPlansPermission?): PermissionStatus {

        return when {
            response == null -> {
                PermissionStatus.Unknown
            }
            !response.editable -> {
                PermissionStatus.Denied
            }
            response.editor == null -> {
                PermissionStatus.Empty
            }
            response.editor?.uid == userLogic.currentUid() -> {
                PermissionStatus.Granted
            }
            else -> {
                PermissionStatus.Unknown
            }
        }
    }

    /**
     * Wall-clock seconds; with grantedAtSeconds 1000 and now 1095 this gives 95, and 0 until
     * obtainPermission records a grant.
     */
    private fun computeGrantedDuration(): Long {
        return if (getPermissionStatus() == PermissionStatus.Granted && grantedAtSeconds > 0) {
            System.currentTimeMillis() / 1000L - grantedAtSeconds
        } else {
            0L
        }
    }

    private fun getCurrentModifications(): List<Modification>? {
        return permission?.modifications
    }

    /**
     * Keeps new entries whose type is absent from the stored list or whose modifiedAt differs; if
     * nothing is stored every entry counts, and a null new list gives null.
     */
    private fun changedModificationTypes(newModificationTypes: List<Modification>?): List<ModificationType>? {

        val current = getCurrentModifications()

        val changed = newModificationTypes?.filter {
            val old = current?.firstOrNull { o ->
                o.type == it.type
            }

            old == null || old.modifiedAt != it.modifiedAt
        }

        return changed?.map { it.type }
    }

    private fun applyPermission(permission: TripPlansPermission, needToNotify: Boolean) {

        // 업데이트 된 권한
        val permissionStatus = toPermissionStatus(permission)
        val modifications = permission.modifications

        if (needToNotify && !skipNextNotification) {

            // newModificationTypes 에 중복된 타입이
            // 있을수도 있지만 상관없다.
            changedModificationTypes(modifications)?.let {
                listener?.onModificationsChanged(it)
            }

            // getPermissionStatus still reads the old permission here, because the stored one is
            // replaced only below.
            if (permissionStatus != getPermissionStatus()) {
                listener?.onStatusChanged(
                    oldStatus = getPermissionStatus(),
                    newStatus = permissionStatus
                )
            }
        }

        // Cleared even when needToNotify is false, so a silent apply also consumes a pending skip.
        skipNextNotification = false
        this.permission = permission
    }

    private fun checkPermissionInternal(tripId: String) {
        activity.lifecycleScope.launchCoroutine {
            permissionLogic.fetchPermission(tripId).let { applyPermission(it, true) }
        }
    }

    private fun startTimer(tripId: String, listener: TripPlansPermissionListener?): Timer {
        elapsedSeconds = 0

        // Zero delay and a 1000 ms period make the first tick immediate, with elapsedSeconds
        // becoming 1; each run is posted to the UI thread, where the shared fields are changed.
        return Timer(false).apply {

            schedule(object: TimerTask() {

                override fun run() = activity.runOnUiThread {

                    elapsedSeconds += 1

                    val intervalRemainder = computeIntervalRemainder(elapsedSeconds)
                    val grantedDuration = computeGrantedDuration()

                    // UI 스레드에서 리스너에 경과 시간을 전달
                    activity.runOnUiThread {
                        listener?.onTick(intervalRemainder, grantedDuration)
                    }

                    // grantedDuration이 timeoutSeconds를 넘으면
                    // 자동으로 권한 반환.
                    if (grantedDuration >= timeoutSeconds) {

                        if (!returning) {
                            returning = true
                            activity.lifecycleScope.launchCoroutine {
                                try { returnPermission(tripId) } finally { returning = false }
                            }
                        }

                    } else {

                        // 정해진 주기마다 권한 업데이트
                        if (elapsedSeconds % intervalSeconds == 0L) {
                            checkPermissionInternal(tripId)
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * 알림 없이 최신 권한을 적용하고 현재 상태를 반환한다.
     */
    private suspend fun forceStatus(tripId: String): PermissionStatus {

        permissionLogic.fetchPermission(tripId).let {
            applyPermission(it, false)
            return getPermissionStatus()
        }
    }

    /**
     * Resetting grantedAtSeconds makes computeGrantedDuration return 0, so later ticks stop
     * launching returns; the final fetch notifies the listener of the new status.
     */
    suspend fun returnPermission(tripId: String) {

        // 권한 반환 요청
        permissionLogic.returnPermissionToServer(tripId)

        // 0초로 세팅
        elapsedSeconds = 0L
        grantedAtSeconds = 0L

        // 새로운 권한 가져와서 적용
        permissionLogic.fetchPermission(tripId).let { applyPermission(it, true) }
    }

    /**
     * Restarts the refetch count and notifies the listener of any change.
     */
    fun checkPermission(tripId: String) {
        activity.lifecycleScope.launchCoroutine {
            elapsedSeconds = 0
            permissionLogic.fetchPermission(tripId).let { applyPermission(it, true) }
        }
    }

    fun getPermissionStatus(): PermissionStatus {
        return toPermissionStatus(permission)
    }

    fun getEditorName(): String? {
        return permission?.editor?.name
    }

    /**
     * 내부적으로 가지고 있는 권한과 서버에서 가져온 최신 권한을 서로 비교해서
     * 바뀐 변경 타입을 결과에 담아 반환한다.
     */
    suspend fun obtainPermission(tripId: String): PermissionResult {

        // 권한 잡기.
        // 권한 잡기에 실패해도 Exception은 throw 하지 않는다.
        val granted = try {
            permissionLogic.fetchPermissionOrNull(tripId)
            true
        } catch (e: Throwable) {
            Timber.i(e)
            false
        }

        // 최신 권한으로 업데이트
        permissionLogic.fetchPermission(tripId)
            .let {

                val modificationTypes = changedModificationTypes(it.modifications)
                applyPermission(it, false)

                elapsedSeconds = 0L

                return if (granted) {
                    grantedAtSeconds = System.currentTimeMillis() / 1000L
                    PermissionResult.Granted(modificationTypes)
                } else {
                    PermissionResult.Denied(modificationTypes)
                }
            }
    }

    /**
     * Cancelling first keeps this call from leaving an earlier timer running.
     */
    suspend fun startChecking(tripId: String, listener: TripPlansPermissionListener?): PermissionStatus {

        timer?.cancel()

        this.tripId = tripId
        this.listener = listener

        timer = startTimer(tripId, listener)

        return forceStatus(tripId)
    }

    /**
     * Lets the caller hide the listener calls caused by its own next update.
     */
    fun skipNextNotification() {
        skipNextNotification = true
    }

    /**
     * Runs only after startChecking has stored a trip.
     */
    override fun onStart(owner: LifecycleOwner) {

        tripId?.let {
            checkPermissionInternal(it)
            timer = startTimer(it, listener)
        }
    }

    /**
     * Keeps tripId and listener so the next onStart can resume.
     */
    override fun onStop(owner: LifecycleOwner) {
        timer?.cancel()
    }

    companion object
}
