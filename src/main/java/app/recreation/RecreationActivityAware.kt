/*
 * Reports to a handler, once per activity instance, whether the activity started fresh or was
 * recreated from saved state. It registers itself as the activity's state saver, so restoreState
 * can read the saved flag back into firstCreated. On the first RESUMED state it calls the matching
 * handler method and emits the same type on stateFlow.
 */
package app.recreation

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.extension2.safelyLaunch
import com.telretec.triple.view.BaseActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter

class RecreationActivityAware(val activity: BaseActivity, val handler: RecreationHandler) : RecreationStateSaver {

    /**
     * Set on the first resume, so later resumes in the same instance do nothing.
     */
    private var handled = false

    private var firstCreated = true

    /**
     * Has no replay, so a collector that subscribes after the first resume misses the event.
     */
    private val stateEvents = MutableSharedFlow<RecreationType>()
    val stateFlow = stateEvents.asSharedFlow()

    init {
        activity.setStateSaver(this)

        activity.lifecycleScope.safelyLaunch {
            activity.lifecycle.currentStateFlow.filter { it == Lifecycle.State.RESUMED }.collect {
                if (handled.not()) {
                    handled = true
                    if (firstCreated) {
                        handler.onFirstCreate()
                        stateEvents.emit(RecreationType.FIST_CREATION)
                    } else {
                        handler.onRecreate()
                        stateEvents.emit(RecreationType.RECREATION)
                    }
                }
            }
        }
    }

    /**
     * Any saved bundle therefore marks the next instance as a recreation.
     */
    override fun saveState(outState: Bundle) {
        outState.putBoolean(KEY_FIRST_CREATED, false)
    }

    /**
     * Must run before the first RESUMED state, or a recreation is reported as a first creation.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        firstCreated = savedInstanceState.getBoolean(KEY_FIRST_CREATED)
    }

    companion object {

        private const val KEY_FIRST_CREATED = "firstCreated"
    }
}
