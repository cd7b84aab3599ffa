package app.events2

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData

/**
 * One instance per EventType; the subject is kept only so this stream can remove itself from
 * SubjectBus.
 */
class SubjectLiveData<T>(private val subject: EventType): MutableLiveData<T>() {

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(observer)

        // Drops this subject from the bus once nothing observes it.
        if (hasObservers().not()){
            SubjectBus.clear(subject)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        super.removeObserver(observer)

        // Drops this subject from the bus once nothing observes it.
        if (hasObservers().not()){
            SubjectBus.clear(subject)
        }
    }

    fun post(value: T) {
        setValue(value)
    }
}
