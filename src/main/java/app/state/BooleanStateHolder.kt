/*
 * Keeps a private read-only Boolean StateFlow that starts at false.
 */
package app.state

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

class BooleanStateHolder : StateHolder {
    private val state: StateFlow<Boolean> = MutableStateFlow(false).asStateFlow()
}
