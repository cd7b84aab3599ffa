/*
 * Process foreground flag, readable once or collected as a StateFlow.
 */
package app.foreground

import kotlinx.coroutines.flow.StateFlow

interface ForegroundState {

    val isForeground: Boolean
    fun observeForeground(): StateFlow<Boolean>
}
