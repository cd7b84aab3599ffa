/*
 * Exposes a boolean visibility state as a flow that observers can read.
 */
package app.ui.common

import kotlinx.coroutines.flow.StateFlow

interface VisibilitySource {

    fun observeVisibility(): StateFlow<Boolean>
}
