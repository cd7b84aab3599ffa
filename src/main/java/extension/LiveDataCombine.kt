package extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A LiveData of [block] applied to the latest values of [first] and [second]; it emits once both
 * have a value and again whenever either changes.
 */
fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, block: (A, B) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        fun update() {
            val a = first.value ?: return
            val b = second.value ?: return
            value = block(a, b)
        }
        addSource(first) { update() }
        addSource(second) { update() }
    }
