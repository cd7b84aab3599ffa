package app.dialog

import android.content.DialogInterface
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job

/**
 * A BaseDialogFragment whose subclasses set up their view listeners and then their content once the
 * binding is in place. Jobs given to addJob are cancelled with the view.
 */
abstract class BaseBindingDialogFragment<T : ViewBinding> : BaseDialogFragment<T>() {

    private val jobs = mutableListOf<Job>()

    protected open fun setUpViewListeners() {}

    protected open fun onViewReady() {}

    override fun onPrepareView() {
        setUpViewListeners()
        onViewReady()
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        dismissListener = listener
    }

    fun addJob(job: Job) {
        jobs.add(job)
        job.invokeOnCompletion { jobs.remove(job) }
    }

    override fun onDestroyView() {
        jobs.toList().forEach { it.cancel() }
        super.onDestroyView()
    }
}
