/*
 * Keeps one lazily created live data per event type; SubjectLiveData calls clear when its last
 * observer leaves, so a later post or observe starts a fresh one.
 */
package app.events2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.HashMap

object SubjectBus {

    val instance: SubjectBus get() = this

    private val liveDataMap = HashMap<EventType, SubjectLiveData<Any>>()

    private fun getOrCreate(subjectCode: EventType): SubjectLiveData<Any> {

        return liveDataMap.getOrPut(subjectCode) {
            SubjectLiveData(subjectCode)
        }
    }

    fun post(subject: EventType, message: Any) {
        getOrCreate(subject).post(message)
    }

    fun <T> observe(subject: EventType, lifecycle: LifecycleOwner, action: Observer<T>) {
        @Suppress("UNCHECKED_CAST")
        try {
            // Reusing one observer with a different owner throws here; it is printed and not
            // registered again.
            getOrCreate(subject).observe(lifecycle, action as Observer<in Any>)
        } catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
    }

    fun clear(subject: EventType){
        liveDataMap.remove(subject)
    }
}
