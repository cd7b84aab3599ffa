package app.checklist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    /**
     * Equal whenever both wrap the same function delegate; hashCode uses that delegate too,
     * keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
