/*
 * PermitCallback that ignores every step except the result, which it records as an analytics
 * event; it is open so subclasses can add behaviour.
 */
package app.permission

import app.analytics3.Analytics
import app.analytics5.PermissionResultEvent
import permission.PermitCallback
import permission.PermitResult

open class NoOpPermissionCallback : PermitCallback {
    override fun onRationale() {}

    override fun onGranted() {}

    override fun onResult(permissions: Array<String>, result: PermitResult) {
        Analytics.track(PermissionResultEvent(permissions, result))
    }

    override fun onRequestFinished() {}
}
