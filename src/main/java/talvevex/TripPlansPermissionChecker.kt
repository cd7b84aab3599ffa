/*
 * Tracks whether the current user holds edit permission on a trip plan: it fetches the permission
 * from the repository, stores it, and tells a PlanningStatusObserver about status and
 * modification-type changes. startPermissionTracking stores the trip id and listener and starts a
 * one-second Timer. Each tick reports counts on the UI thread, re-fetches every intervalSeconds,
 * and returns the permission once the time held reaches limitSeconds. obtainPermission and
 * returnPermission join or leave the trip, restart the timer and apply the newly fetched state.
 * permission and grantedAtSeconds are read on the Timer thread and written from coroutines
 * launched on the activity's lifecycleScope.
 */
package talvevex

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.extension2.safelyLaunch
import app.logic.ConfigValues
import app.logic.UserLogic
import com.telretec.triple.api.model.response.trip.plans.Modification
import com.telretec.triple.api.model.response.trip.plans.ModificationType
import com.telretec.triple.api.model.response.trip.plans.TripPlansPermission
import app.logging.Logger
import trip.TripPlansRepository
import kotlinx.coroutines.Job
import java.util.Timer
import java.util.TimerTask

class TripPlansPermissionChecker(
    context: Context,
    tripleConfig: ConfigValues,
    private val userLogic: UserLogic,
    private val permissionLogic: TripPlansRepository
) : DefaultLifecycleObserver {

    private var tripId: String? = null
    /**
     * Any context that is not a FragmentActivity makes construction throw ClassCastException.
     */
    private val activity = context as FragmentActivity
    private val limitSeconds = tripleConfig.maxTripPlansPermissionSeconds
    private val intervalSeconds = tripleConfig.tripPlansPermissionCheckInterval

    private var listener: PlanningStatusObserver? = null

    // 마지막으로 권한을 획득한 시간 (유닉스타임)
    private var grantedAtSeconds: Long = 0L

    /// 권한 변경 내용 알리지 않도록 제어
    private var notificationSuppressed: Boolean = false

    /**
     * The observer is registered at construction, but onStart does nothing until
     * startPermissionTracking has set tripId.
     */
    init {
        activity.lifecycle.addObserver(this)
    }

    private var permission: TripPlansPermission? = null
    private var timer: Timer? = null
    /** The return the limit launched; while it runs, later ticks launch no other. */
    private var returnJob: Job? = null

    /**
     * tripId is not stored here, so lifecycle restarts keep polling the trip set by
     * startPermissionTracking.
     */
    fun checkPermission(tripId: String) {
        activity.lifecycleScope.safelyLaunch {
            val permission = permissionLogic.fetchPermission(tripId)
            startTimer(tripId, listener)
            applyPermission(permission, true)
        }
    }

    private fun checkPermissionInternal(tripId: String) {
        activity.lifecycleScope.safelyLaunch {
            val permission = permissionLogic.fetchPermission(tripId)
            applyPermission(permission, true)
        }
    }

    /**
     * The state is applied without notification, so the caller learns the initial status only from
     * the return value.
     */
    private suspend fun forceStatus(tripId: String): PermissionStatus {
        val permission = permissionLogic.fetchPermission(tripId)
        applyPermission(permission, false)
        return getStatus()
    }

    /**
     * 권한 적용
     *
     * @param permission [TripPlansPermission]
     * @param needToNotify 권한의 변경 내역을 리스너에 알릴지 여부
     */
    private fun applyPermission(
        permission: TripPlansPermission,
        needToNotify: Boolean
    ) {
        val newStatus = permission.getStatus()
        val newModificationTypes = permission.modifications

        // getStatus() here still reads the previous permission, because this.permission is
        // replaced only at the end. So a change from Empty to Granted calls onStatusChanged(Empty,
        // Granted).
        if(needToNotify && notificationSuppressed.not()) {
            getChangedTypes(newModificationTypes)?.run {
                listener?.onModificationTypesChanged(this)
            }
            if (newStatus != getStatus()) {
                listener?.onStatusChanged(getStatus(), newStatus)
            }
        }
        // Suppression is cleared even when needToNotify is false, so it covers exactly one later
        // apply call.
        notificationSuppressed = false
        this.permission = permission
    }

    /**
     * A null new list yields null. An empty new list yields an empty list, which applyPermission
     * still passes to the listener.
     */
    private fun getChangedTypes(newModificationTypes: List<Modification>?): List<ModificationType>? {
        val oldModificationTypes = this.getModificationTypes()

        // A type counts as changed when no old entry has the same type and modifiedAt. For
        // example, old [A@1, B@2] and new [A@1, B@3, C@4] give [B, C].
        return newModificationTypes?.let { newTypes ->
            newTypes.filterNot { newType ->
                oldModificationTypes?.firstOrNull { oldType -> oldType.type == newType.type }?.modifiedAt == newType.modifiedAt
            }.map { it.type }
        }
    }

    // 편집 권한을 획득하고 있는 시간(초). 권한이 없을 경우 0
    private fun calculateElapsedSeconds(): Long =
        if(permission.getStatus() == PermissionStatus.Granted && grantedAtSeconds > 0) {
            // Returns 0 until obtainPermission succeeds and again after returnPermission clears
            // the grant time.
            val currentTime = System.currentTimeMillis() / 1000
            currentTime - grantedAtSeconds
        } else {
            0L
        }

    /**
     * timeSeconds를 intervalSeconds로 나눈 나머지. 0 이하이면 0
     */
    private fun computeWrappedSeconds(timeSeconds: Long): Long {
        return if(timeSeconds > 0) {
            // With intervalSeconds 30, an input of 75 gives 15.
            timeSeconds % intervalSeconds
        } else {
            0L
        }
    }

    /**
     * 응답의 editable, editor 정보를 조합해 권한 여부를 판별한다.
     */
    private fun TripPlansPermission?.getStatus(): PermissionStatus {
        val permission = this ?: return PermissionStatus.Unknown
        if(!permission.editable) return PermissionStatus.Denied

        val editor = permission.editor ?: return PermissionStatus.Empty

        // An editor who is another user maps to Unknown, not Denied.
        return if(editor.uid == userLogic.getCurrentUserId()) {
            PermissionStatus.Granted
        } else {
            PermissionStatus.Unknown
        }
    }

    /**
     * 권한 반납. 반납 후 권한 정보를 갱신하고, 리스너에 변경 내역을 알린다.
     */
    suspend fun returnPermission(tripId: String) {
        // If leaving throws, the rest is skipped and grantedAtSeconds keeps its value.
        permissionLogic.leaveTrip(tripId)

        // Zeroing the grant time makes the timer's limit check read 0, so ticks stop triggering a
        // return.
        grantedAtSeconds = 0L
        val permission = permissionLogic.fetchPermission(tripId)
        startTimer(tripId, listener)
        applyPermission(permission, true)
    }

    fun suppressNotification() {
        notificationSuppressed = true
    }

    private fun startTimer(
        tripId: String,
        listener: PlanningStatusObserver?
    ) {
        // Cancelling the old timer keeps one timer running. elapsedSeconds is local to each timer,
        // so every restart counts again from 0.
        timer?.cancel()
        var elapsedSeconds = 0L

        val newTimer = Timer()
        newTimer.schedule(object : TimerTask() {
            override fun run() {

                // These values are computed on the Timer thread and only the callback is posted to
                // the UI thread.
                val wrappedSeconds = computeWrappedSeconds(elapsedSeconds)
                val grantedSeconds = calculateElapsedSeconds()

                activity.runOnUiThread {
                    listener?.onCountTimeChanged(wrappedSeconds, grantedSeconds)
                }

                // After a return, grantedAtSeconds is 0 and the status changes, so ticks stop
                // hitting the limit. A failed return is launched again on a later tick.
                if(grantedSeconds >= limitSeconds) {
                    // The isActive check keeps ticks that arrive while a return is in flight from
                    // launching another one.
                    if (returnJob?.isActive != true) returnJob = activity.lifecycleScope.safelyLaunch {
                        returnPermission(tripId)
                    }
                } else {
                    // With intervalSeconds 30, checks run at ticks 30, 60 and so on. Tick 0 runs
                    // immediately and is skipped.
                    if (elapsedSeconds > 0 && elapsedSeconds % intervalSeconds == 0L) {
                        // intervalSeconds초마다 권한 유무 확인
                        checkPermissionInternal(tripId)
                    }
                }

                elapsedSeconds++
            }
        }, 0, 1000)

        timer = newTimer
    }

    override fun onStart(owner: LifecycleOwner) {
        tripId?.let {
            checkPermissionInternal(it)
            startTimer(it, listener)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The timer is only cancelled here. onStart creates a new one.
        timer?.cancel()
    }

    fun getEditorName(): String? = permission?.editor?.name
    private fun getModificationTypes(): List<Modification>? = permission?.modifications
    fun getStatus(): PermissionStatus = permission.getStatus()

    suspend fun obtainPermission(tripId: String): PermissionChangeResult {

        // A join failure is logged and turned into false. A failure in fetchPermission below still
        // propagates.
        val result = runCatching {
            permissionLogic.joinTrip(tripId)
        }.fold(
            onSuccess = { true },
            onFailure = { t ->
                Logger.log(t)
                false
            }
        )

        val permission = permissionLogic.fetchPermission(tripId)
        startTimer(tripId, listener)

        // The changed types are computed before applying, so they compare against the previous
        // permission and reach the caller through the result rather than the listener.
        val beforeModificationTypes = this.getChangedTypes(permission.modifications)
        applyPermission(permission, needToNotify = false)

        // grantedAtSeconds is set only after the permission is applied. Until then, timer ticks
        // can compute a held time of 0.
        return if(result) {
            // 권한 획득 성공시의 시간으로 기록
            grantedAtSeconds = System.currentTimeMillis() / 1000

            PermissionChangeResult.ObtainedPermissionResult(changedModificationTypes = beforeModificationTypes)
        } else {
            PermissionChangeResult.DeniedPermissionResult(changedModificationTypes = beforeModificationTypes)
        }
     }

    suspend fun startPermissionTracking(
        tripId: String,
        listener: PlanningStatusObserver?
    ): PermissionStatus {
        this.tripId = tripId
        this.listener = listener
        // The timer starts before the fetch, so its first immediate tick can still see a null
        // permission and report 0 held seconds.
        startTimer(tripId, listener)

        return forceStatus(tripId)
    }

    companion object
}
