package permission

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import app.util.PermissionHelper

/**
 * 권한 요청을 처리한다.
 */
class PermitLauncher(private val activity: Activity) {
    /**
     * rationaleRequested is captured before the dialog is launched, so handleResult can compare
     * the rationale state from before and after.
     */
    private data class PermitRequest(
        val permitGroup: PermitGroup,
        val callback: PermitCallback,
        val rationaleRequested: Boolean
    )

    /**
     * Requests are queued so that only one permission launch is in flight. pendingRequest stays
     * non-null until its result is handled.
     */
    private val queue = ArrayDeque<PermitRequest>()
    private var pendingRequest: PermitRequest? = null

    /**
     * The key includes identityHashCode, so several launchers on one activity register distinct
     * keys. Registering against a LifecycleOwner must happen before it reaches STARTED. A
     * non-ComponentActivity reaches the throw.
     */
    private val permissionLauncher = (activity as? ComponentActivity)?.activityResultRegistry?.register(
        "permit_request_${System.identityHashCode(this)}",
        activity as LifecycleOwner,
        ActivityResultContracts.RequestMultiplePermissions()
    ) { handleResult(it) }
        ?: throw IllegalStateException("PermitLauncher requires ComponentActivity")

    fun requestBackground(callback: PermitCallback) {
        request(PermitGroup.background, callback)
    }

    fun requestCoarseLocation(callback: PermitCallback) {
        request(PermitGroup.coarseLocation, callback)
    }

    fun requestFineLocation(callback: PermitCallback) {
        request(PermitGroup.fineLocation, callback)
    }

    fun requestStorage(callback: PermitCallback) {
        request(PermitGroup.storage, callback)
    }

    fun requestMediaStorage(callback: PermitCallback) {
        request(PermitGroup.mediaStorage, callback)
    }

    fun requestNotifications(callback: PermitCallback) {
        request(PermitGroup.notifications, callback)
    }

    /**
     * 특정 permitGroup에 대한 권한을 요청한다.
     * @param permitGroup 요청할 권한 그룹
     * @param callback 요청 결과를 처리하는 콜백
     */
    fun request(permitGroup: PermitGroup, callback: PermitCallback) {
        // When all required permissions are already held, nothing is queued. In that case onResult
        // reports only the required array, not all.
        if (PermissionHelper.hasAllPermissions(activity, permitGroup.required)) {
            callback.onGranted()
            callback.onResult(permitGroup.required, PermitResult.GRANTED)
            return
        }

        // The rationale state is read at enqueue time, not when the request is eventually
        // launched.
        val rationaleRequested = PermissionHelper.shouldShowRationaleAny(activity, permitGroup.all)
        val request = PermitRequest(permitGroup, callback, rationaleRequested)
        queue.add(request)

        // If a request is in flight, this one waits. The finally block in handleResult drains the
        // queue.
        if (pendingRequest == null) launchNext()
    }

    /**
     * 대기 큐에서 다음 요청을 처리한다.
     */
    private fun launchNext() {
        val next = queue.removeFirstOrNull()
        pendingRequest = next
        if (next != null) {
            permissionLauncher.launch(next.permitGroup.all)
        }
    }

    /**
     * 권한 요청 결과를 처리한다.
     * @param permissions 권한별 승인 여부가 담긴 맵
     */
    private fun handleResult(permissions: Map<String, Boolean>) {
        val pendingRequest = pendingRequest ?: return
        

        try {
            // A required permission counts only if the result map says true and it is held now.
            // Optional permissions never affect the outcome.
            val granted = pendingRequest.permitGroup.required.all {
                PermissionHelper.hasPermission(activity, it) && permissions[it] == true
            }

            // The reported array is the result map's keys, so it can include optional permissions.
            // An empty map yields an empty array.
            val reportedPermissions = permissions.keys.toTypedArray()

            if (granted) {
                pendingRequest.callback.onGranted()
                pendingRequest.callback.onResult(reportedPermissions, PermitResult.GRANTED)
                return
            }
            // 권한이 거부된 경우, Rationale 여부 확인
            val shouldShowRationale = PermissionHelper.shouldShowRationaleAny(activity, reportedPermissions)

            if (shouldShowRationale) {
                // 사용자가 거부함 (재요청 가능)
                pendingRequest.callback.onRationale() // 권한 설명이 필요한 경우의 처리
                pendingRequest.callback.onResult(reportedPermissions, PermitResult.TEMPORARILY_DENIED) // 거부됨, 재요청 가능
            } else {
                // 권한 설명을 보여줄 수 없는 상태로 거부됨
                pendingRequest.callback.onRequestFinished()

                // Rationale was showable before the request and not after, so this is
                // PERMANENTLY_DENIED. If it was never showable, the result is DO_NOT_ASK_AGAIN.
                if (pendingRequest.rationaleRequested) {
                    // 사용자가 거부 후 다시 요청했으나, 여전히 거부 (완전 거부됨)
                    pendingRequest.callback.onResult(
                        reportedPermissions,
                        PermitResult.PERMANENTLY_DENIED
                    ) // 완전 거부됨
                } else {
                    // "다시 묻지 않음" 선택됨
                    pendingRequest.callback.onResult(reportedPermissions, PermitResult.DO_NOT_ASK_AGAIN) // 다시 묻지 마시오.
                }
            }
        } finally {
            // 예외가 발생하더라도 다음 요청을 계속 처리합니다.
            this.pendingRequest = null
            // This runs even if a callback throws, so the queue keeps moving while the exception
            // still propagates.
            launchNext()
        }
    }
}
