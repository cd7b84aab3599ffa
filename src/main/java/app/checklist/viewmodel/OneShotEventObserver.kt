package app.checklist.viewmodel

import androidx.lifecycle.Observer

/**
 * Observes one-shot [ErrorResult] events: [onEvent] gets each event's content the first time it is
 * seen and is skipped once the event was handled.
 */
class OneShotEventObserver<T>(private val onEvent: (T) -> Unit) : Observer<ErrorResult<T>> {
    override fun onChanged(value: ErrorResult<T>) {
        value.getContentOrNull()?.let(onEvent)
    }
}
