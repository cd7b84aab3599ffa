package app.fenvivex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.feature.image.Edge
import app.logging.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * Bottom sheet dialog whose subclass supplies the binding, reads its arguments and sets up its
 * views. The sheet opens at [peekHeight] and can be dragged only when [isDraggable]. Jobs handed
 * to [addJob] are cancelled with the view.
 */
abstract class BaseSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    private var viewBinding: T? = null

    /** Only valid between onCreateView and the next view; reading it before throws. */
    protected val binding: T
        get() = requireNotNull(viewBinding) { "binding is only available once the view is created" }

    private val jobs = mutableSetOf<Job>()

    /** Failures of coroutines launched with [launchContext] are logged instead of crashing. */
    private val errorReporter = CoroutineExceptionHandler { _, throwable -> Logger.error(throwable) }

    protected abstract val peekHeight: Int

    /** The edge of the screen the sheet is attached to. */
    protected open val sheetPosition: Edge
        get() = Edge.BOTTOM

    protected open val isDraggable: Boolean
        get() = true

    protected abstract val layoutResId: Int

    protected abstract fun inflateBinding(parent: ViewGroup?): T

    protected open fun readArguments(bundle: Bundle?) {}

    protected open fun setUpViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateBinding(container).also { viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    override fun onStart() {
        super.onStart()
        sheetBehavior()?.also {
            it.peekHeight = peekHeight
            it.isDraggable = isDraggable
        }
    }

    override fun onDestroyView() {
        jobs.toList().forEach { it.cancel() }
        jobs.clear()
        viewBinding = null
        super.onDestroyView()
    }

    private fun sheetBehavior(): BottomSheetBehavior<*>? = (dialog as? BottomSheetDialog)?.behavior

    protected fun expandBottomSheet() {
        sheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** Dismisses without throwing when the state has already been saved; does nothing once detached. */
    fun dismissSafely() {
        if (!isAdded) return
        if (isStateSaved) dismissAllowingStateLoss() else dismiss()
    }

    fun addJob(job: Job) {
        jobs += job
        job.invokeOnCompletion { jobs -= job }
    }

    fun launchContext(): CoroutineContext = errorReporter
}
