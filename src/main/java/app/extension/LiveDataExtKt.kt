/*
 * Builds derived LiveData by registering sources on a MediatorLiveData and deciding, in each
 * source callback, whether to set the result. combine merges two sources, filterNotNull drops
 * nulls, and skip and takeThenSwitch count deliveries in a variable captured separately for each
 * returned result.
 */
package app.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits only once both sources hold non-null values, and each update re-runs combiner with the
 * other source's current value. For example, setting a=1 first emits nothing, and a later b=2
 * emits combiner(1, 2).
 */
fun <A, B, Result> LiveData<A>.combine(
    other: LiveData<B>,
    combiner: (A, B) -> Result
): LiveData<Result> {
    val result = MediatorLiveData<Result>()
    result.addSource(this) { a -> emitCombined(other, result, combiner, a) }
    result.addSource(other) { b -> emitCombinedReversed(this, result, combiner, b) }
    return result
}

private fun <A, B, Result> emitCombined(
    other: LiveData<B>,
    result: MediatorLiveData<Result>,
    combiner: (A, B) -> Result,
    a: A
) {
    other.value?.let { b ->
        result.value = combiner(a, b)
    }
}

private fun <A, B, Result> emitCombinedReversed(
    source: LiveData<A>,
    result: MediatorLiveData<Result>,
    combiner: (A, B) -> Result,
    b: B
) {
    source.value?.let { a ->
        result.value = combiner(a, b)
    }
}

fun <T> LiveData<T>.filterNotNull(): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { value ->
        emitNonNull(result, value)
    }
    return result
}

private fun <T> emitNonNull(result: MediatorLiveData<T>, value: T?) {
    value?.let { safeValue ->
        result.value = safeValue
    }
}

/**
 * With count 2 and values x, y, z, only z is forwarded; a count of 0 or less forwards everything.
 */
fun <T> LiveData<T>.skip(count: Int): LiveData<T> {
    val result = MediatorLiveData<T>()
    var skipCounter = 0

    // Drops the first [count] values, then forwards every value
    result.addSource(this) { value ->
        if (skipCounter >= count) {
            result.value = value
        } else {
            skipCounter++
        }
    }

    return result
}

fun <T> LiveData<T>.skipFirst(): LiveData<T> {
    return skip(1)
}

/**
 * With count 2 and values a, b, c, a and b are forwarded and c only triggers removeSource, so the
 * result keeps b.
 */
fun <T> LiveData<T>.takeThenSwitch(count: Int): LiveData<T> {
    val result = MediatorLiveData<T>()
    var takeCounter = 0
    val source = this

    // Forwards the first [count] values, then stops observing the source
    result.addSource(this) { value ->
        if (takeCounter < count) {
            result.value = value
            takeCounter++
        } else {
            result.removeSource(source)
        }
    }

    return result
}
