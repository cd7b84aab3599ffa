package app.loading

import androidx.lifecycle.Observer

/** An observer that skips null values and hands the others to [onValue]. */
class NonNullObserver<T : Any>(private val onValue: (T) -> Unit) : Observer<T?> {
    override fun onChanged(value: T?) {
        value?.let(onValue)
    }
}
