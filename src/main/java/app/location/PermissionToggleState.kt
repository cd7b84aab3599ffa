package app.location

import h70.p0_2
import h70.r0_2

/**
 * Both flags default to false when omitted.
 */
class PermissionToggleState(
    private val enabled: Boolean = false,
    private val activated: Boolean = false,
) : StorageCache {

    private val _stateFlow: p0_2<Any?> = r0_2.a(null)
}
