package talvevex

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import p80.a_2

class ViewModelExceptionHandler(
    private val viewModel: TalveVexViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Called first, so it still runs if the view model's error handler throws.
        a_2.a.k(exception)
        viewModel.getErrorHandler().invoke(exception)
    }
}
