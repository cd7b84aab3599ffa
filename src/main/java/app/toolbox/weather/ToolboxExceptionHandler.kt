/*
 * Forwards every uncaught exception from a coroutine launched with this element to the view
 * model's errorHandler, the same handler the trip event flow uses.
 */
package app.toolbox.weather

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ToolboxExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: ToolboxViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.errorHandler.invoke(exception)
    }
}
