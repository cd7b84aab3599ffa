package app.checklist

import analytics3.FaParam
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job

/**
 * A screen fragment with a binding: [inflateBinding] makes the binding, [getLayoutId] names the
 * screen for analytics, and [setUpViews] / [setUpListeners] run once the view exists. Jobs passed
 * to [addJob] are cancelled with the view.
 */
abstract class BaseBindingFragment<T : ViewBinding> : AnalyticsFragment<T>() {

    abstract val logTag: String

    override val screenName: String
        get() = logTag

    override val code: Int
        get() = getLayoutId()

    private val jobs = mutableListOf<Job>()

    protected abstract fun inflateBinding(): T

    protected abstract fun getLayoutId(): Int

    protected open fun setUpViews() {}

    protected open fun setUpListeners() {}

    open fun getTitleText(): String? = null

    override fun createBinding(): T = inflateBinding()

    override fun onViewInit() {
        setUpViews()
    }

    override fun onViewReady() {
        setUpListeners()
    }

    fun logAction(action: Int) = tracker.send(action)

    fun logFaEvent(action: Int, faParam: FaParam) = tracker.send(action, faParam)

    fun setLoadingVisible(visible: Boolean) = showLoading(visible)

    fun resetLoadingState() = showLoading(false)

    fun addJob(job: Job) {
        jobs.add(job)
        job.invokeOnCompletion { jobs.remove(job) }
    }

    override fun onDestroyView() {
        jobs.toList().forEach { it.cancel() }
        super.onDestroyView()
    }
}
