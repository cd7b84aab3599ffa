/*
 * Turns a TextView's after-text-change callbacks into a cold Flow of events. Each collection adds
 * its own TextWatcher, and awaitClose removes that watcher when the collector cancels or
 * completes.
 */
package bottomsheet

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun TextView.afterTextChangeEvents(): Flow<TextViewAfterTextChangeEvent> = callbackFlow<TextViewAfterTextChangeEvent> {
    val listener = TextChangeListener(this, this@afterTextChangeEvents)
    addTextChangedListener(listener)
    awaitClose {
        removeTextChangedListener(listener)
    }
}

/**
 * Forwards only afterTextChanged, passing along the possibly null Editable as given.
 */
private class TextChangeListener(
    private val collector: ProducerScope<TextViewAfterTextChangeEvent>,
    private val view: TextView
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // trySend never suspends; if the channel buffer is full, the event is dropped.
        collector.trySend(TextViewAfterTextChangeEvent(view, s))
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
