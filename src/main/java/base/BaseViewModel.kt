package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's view models. Failures of the coroutines launched with its contexts go to the
 * error handler, which logs them and posts them to [errorEvent]; [withLoading] shows
 * [loadingEvent] while a job runs. Jobs handed to [addJob] are kept until they complete and are
 * cancelled with the view model.
 */
abstract class BaseViewModel : ViewModel() {

    private val jobs = mutableSetOf<Job>()

    private val errorData = MutableLiveData<Throwable>()
    val errorEvent: LiveData<Throwable> get() = errorData

    private val loadingData = MutableLiveData<Boolean>()
    val loadingEvent: LiveData<Boolean> get() = loadingData

    /**
     * Both a coroutine exception handler and a plain (Throwable) -> Unit, so callers can launch
     * with it or call it directly. postValue makes it safe from any thread.
     */
    inner class ErrorReporter internal constructor() : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler, (Throwable) -> Unit {

        override fun handleException(context: CoroutineContext, exception: Throwable) = invoke(exception)

        override fun invoke(throwable: Throwable) {
            Logger.error(throwable)
            errorData.postValue(throwable)
        }
    }

    private val reporter = ErrorReporter()

    val errorHandler: (Throwable) -> Unit get() = reporter

    fun errorHandler(): ErrorReporter = reporter

    open val exceptionHandler: CoroutineExceptionHandler get() = reporter

    fun exceptionHandler(): CoroutineExceptionHandler = reporter

    val defaultExceptionHandler: CoroutineExceptionHandler get() = reporter

    val coroutineExceptionHandler: CoroutineExceptionHandler get() = reporter

    /** Runs on the view model's scope (main thread) and reports failures. */
    val launchContext: CoroutineContext get() = reporter

    fun launchContext(): CoroutineContext = reporter

    val dispatcher: CoroutineContext get() = reporter

    /** Runs on the view model's scope (main thread), as its callers set LiveData values in the block, and reports failures. */
    fun defaultContext(): CoroutineContext = reporter

    val workContext: CoroutineContext get() = Dispatchers.IO + reporter

    fun addJob(job: Job) {
        synchronized(jobs) { jobs.add(job) }
        job.invokeOnCompletion { synchronized(jobs) { jobs.remove(job) } }
    }

    fun registerJob(job: Job) = addJob(job)

    fun setJob(job: Job) = addJob(job)

    /** loadingEvent is true from now until the job completes. */
    fun withLoading(job: Job) {
        loadingData.value = true
        addJob(job)
        job.invokeOnCompletion { loadingData.postValue(false) }
    }

    fun withBlockingLoading(job: Job) = withLoading(job)

    /** Callers set it from workContext (off the main thread) too, so the value is posted. */
    fun setLoading(loading: Boolean) {
        loadingData.postValue(loading)
    }

    override fun onCleared() {
        synchronized(jobs) { jobs.toList() }.forEach { it.cancel() }
        super.onCleared()
    }
}
