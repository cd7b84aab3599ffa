package app.extension

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that delegates to [function]; equality and hash code follow the wrapped function.
 */
class FunctionObserverWrapper<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: T) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers around the same lambda compare equal, so removeObserver with a fresh
        // wrapper matches the one registered earlier.
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Consistent with equals, so hashed observer lookups match too.
        return functionDelegate.hashCode()
    }
}
