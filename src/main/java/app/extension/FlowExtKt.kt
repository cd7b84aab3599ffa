package app.extension

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Only emits items of this flow while the app is in background, i.e. while the last event of
 * [lifecycleEventFlow] was Lifecycle.Event.ON_STOP.
 * @param lifecycleEventFlow Flow<Lifecycle.Event>
 */
fun <T> Flow<T>.getForBackgroundLifecycle(lifecycleEventFlow: Flow<Lifecycle.Event>): Flow<T> {
    return channelFlow {
        // Shared by the two launched coroutines, which may run on different threads, so the flag
        // is atomic.
        val isStopped = AtomicBoolean(false)

        // Observe the lifecycle event flow to track the app's lifecycle state
        launch {
            lifecycleEventFlow.collect { lifecycleEvent ->
                isStopped.set(lifecycleEvent == Lifecycle.Event.ON_STOP)
            }
        }

        // Collect the original flow and only emit values when the app is in the background
        launch {
            collect { value ->
                if (isStopped.get()) {
                    // Values that arrive before the first ON_STOP, or after any later event, are
                    // dropped rather than buffered.
                    send(value)
                }
            }
        }
    }
}
