/*
 * Holds enabled and activated flags, both false by default, plus a state flow that starts at null.
 */
package app.location

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PermissionToggleState(
    private val enabled: Boolean = false,
    private val activated: Boolean = false,
) : StorageCache {

    private val _stateFlow: StateFlow<Any?> = MutableStateFlow(null)
}
