package app.checklist

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.ViewDataBinding
import app.loading.NonNullObserver
import app.loading.LoadingState
import app.di2.AppResources
import app.error5.ValidationException
import app.helper.RetryWhenNetworkError
import app.logic.RemoteStringResolver
import com.telretec.triple.view.widget.LoadingIconView
import kotlinx.coroutines.Job
import androidx.viewbinding.ViewBinding
import theme.AppTheme
import javax.inject.Inject

/**
 * Base fragment for screens that have a view binding.
 *
 * It encapsulates:
 *  - creation/destruction of the view binding
 *  - exposing `binding` to subclasses
 *  - common initialization flow via [onViewCreated] → [onViewInit] → [onViewReady]
 *
 * @param T Type of the view binding for the fragment’s layout
 */
abstract class RegularFragment<T : ViewBinding> :
    BaseFragment() {

    @Inject
    lateinit var tripleResources: RemoteStringResolver

    @Inject
    lateinit var retryWhenNetworkError: RetryWhenNetworkError

    /**
     * Root view of the binding, set in [onCreateView].
     */
    protected lateinit var rootView: ViewGroup

    private var _binding: T? = null

    /**
     * Throws when read before onCreateView assigns the binding or after onDestroyView() clears it.
     */
    val binding: T
        get() = _binding!!

    /**
     * Creates and sets up the view binding for the fragment.
     */
    private fun createViewBinding(): T {
        val newBinding = createBinding()

        if (newBinding is ViewDataBinding) {
            newBinding.setLifecycleOwner(this)
        }

        // Set up the compose view, if the layout has one.
        val composeView = newBinding.root.findViewById<ComposeView>(AppResources.ViewIds.composeView)

        composeView?.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    composeContent()
                }
            }
        }
        return newBinding
    }

    /**
     * Creates the binding for this fragment's layout.
     */
    protected abstract fun createBinding(): T

    /**
     * Content shown in the layout's compose view.
     */
    @Composable
    protected open fun composeContent() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = createViewBinding()
        // The binding root must be a ViewGroup, or this cast throws; loading views are added to
        // it.
        this.rootView = newBinding.root as ViewGroup
        _binding = newBinding
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading `binding` throws until onCreateView runs again.
        _binding = null
        loadingView = null
    }

    /**
     * Called when the view is first created.
     */
    protected open fun onViewInit() {}

    /**
     * Called after [onViewInit].
     */
    protected open fun onViewReady() {}

    /**
     * tripleResources must be assigned before this is called, or access throws.
     */
    fun getLocalizedString(resId: Int) = tripleResources.getString(resId)

    protected val eventDispatcher = NonNullObserver<LoadingState>(::handleEvent)

    // Shows the loading view in modal mode.
    fun showModalLoading() {
        postLoadingState(loading = true, isModal = true)
    }

    // Shows or hides the loading view in modeless mode.
    fun showLoading(show: Boolean) {
        postLoadingState(loading = show, isModal = false)
    }

    private var loadingView: LoadingIconView? = null

    // Handler for posting loading state to main thread
    private val mainHandler = Handler(Looper.getMainLooper())
    private var pendingLoadingTask: Runnable? = null

    // Handle loading event dispatcher
    private fun handleEvent(event: LoadingState) {
        when (event) {
            // Hiding always posts non-modal mode, whichever mode showed the view.
            LoadingState.NONE -> showLoading(false)
            LoadingState.MODAL -> showModalLoading()
            LoadingState.MODELESS -> showLoading(true)
        }
    }

    private fun defaultLoadingType(): LoadingIconView.LoadingIconType {
        return LoadingIconView.LoadingIconType.LOADING
    }

    // Whether the hosting activity is not finishing
    protected fun isActive() = !requireActivity().isFinishing

    // Shows the modeless loading view and hides it when this job completes
    protected fun Job.bindLoadingError(): Job {
        showLoading(true)
        // The callback passed to `invokeOnCompletion` hides the loading view; the same job is returned for
        // chaining.
        invokeOnCompletion { onLoadingFailure(it) }
        return this
    }

    // Shows the modal loading view and hides it when this job completes
    protected fun Job.bindModalError(): Job {
        showModalLoading()
        invokeOnCompletion { onModalFailure(it) }
        return this
    }

    private fun onLoadingFailure(throwable: Throwable?) {
        showLoading(false)
    }

    private fun onModalFailure(throwable: Throwable?) {
        // Modal failures also hide through showLoading(false), resetting modal mode to false.
        showLoading(false)
    }

    // Centralized posting loading state to ensure it runs on the main thread
    private fun postLoadingState(loading: Boolean, isModal: Boolean) {
        // Nothing is posted while `isAdded` is false.
        if (!isAdded) return
        // Remove any pending task to avoid multiple calls overlapping
        pendingLoadingTask?.let { mainHandler.removeCallbacks(it) }
        // Only the latest request survives: showLoading(true) then showLoading(false) before the
        // looper runs leaves only the hide.
        pendingLoadingTask = Runnable { applyLoadingState(loading, isModal) }
        // Posting defers the change to a later looper pass, even when called on the main thread.
        mainHandler.post(pendingLoadingTask!!)  // Post the loading state to the main thread
    }

    // Apply the loading state to the view
    private fun applyLoadingState(loading: Boolean, isModal: Boolean) {
        // Checked again because the fragment state can change between posting and running.
        if (!isAdded) return

        // Create the LoadingIconView if it doesn't exist yet
        if (loadingView == null) {
            // Created once on first use and appended last, so it is drawn after earlier children.
            val context = requireContext()
            loadingView = LoadingIconView(context, defaultLoadingType())

            // Add the LoadingIconView to the fragment's root view
            rootView.addView(loadingView)
        }

        // Check if the loading state is already what we want to set
        if (loadingView != null && loading == (loadingView?.visibility == View.VISIBLE)) {
            val logger = timber.log.Timber.Forest
            logger.i(
                ValidationException(
                    "LoadingView is already ${if (loading) "visible" else "hidden"}."
                )
            )
        }

        // Set visibility and animation
        loadingView?.setVisibilityAndAnimate(
            visibility = if (loading) View.VISIBLE else View.GONE,
            isModal = isModal
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewInit always runs before onViewReady, both after the base onViewCreated.
        onViewInit()
        onViewReady()
    }

    protected fun focusRoot() {
        // Without touch-mode focusability, requestFocus fails while the device is in touch mode.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()
    }
}
