/*
 * A coroutine context element, keyed as CoroutineExceptionHandler, that logs each uncaught
 * exception at info level and then forwards it to the view model's errorHandler.
 */
package talvevex

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

class ViewModelExceptionHandler(
    private val viewModel: TalveVexViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.i(exception)
        viewModel.errorHandler.invoke(exception)
    }
}
