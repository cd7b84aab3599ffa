package app.checklist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(
    private val functionDelegate: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) = functionDelegate(value)

    override fun getFunctionDelegate() = functionDelegate

    /**
     * Equal to any observer adapter that wraps the same function, so removal and duplicate checks
     * match by lambda.
     * Equal whenever both wrap the same function delegate; hashCode uses that delegate too,
     * keeping the two consistent.
     */
    override fun equals(
        other: Any?
    ): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode() = functionDelegate.hashCode()
}
