/*
 * Collects retry callbacks for failed network work and shows one network-error dialog per batch of
 * failures, tied to the host activity's lifecycle. Each call to retry stores its callbacks and
 * asks for the dialog. An atomic flag lets only the first call of a batch build the dialog and
 * watch connectivity together with foreground state. Being connected in the foreground, or
 * pressing retry, runs the queued retries, while cancelling the dialog hands the throwable to the
 * queued error handlers. clearRetryState ends both jobs, empties the queues and resets the flag,
 * so the next failure starts a new batch.
 */
package app.helper

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics3.CodeProvider
import app.di2.ColorResources
import com.telretec.triple.R.string as ResourceIds2
import app.event.ConnectivityMonitor
import app.feature.image.CommonAlertDialog
import app.foreground.ForegroundState
import app.logging.Logger
import app.logic.AnalyticsTracker
import app.logic.OfflineLogic
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class RetryWhenNetworkError(
    private val context: Context,
    private val analytics: AnalyticsTracker,
    private val navigator: Navigator,
    private val offlineLogic: OfflineLogic,
    private val connectivityEvent: ConnectivityMonitor,
    private val appForeground: ForegroundState
) : DefaultLifecycleObserver {

    /**
     * The constructor context must be an AppCompatActivity; any other Context makes this cast
     * throw when the object is built.
     */
    private val activity = context as AppCompatActivity

    private lateinit var dialog: CommonAlertDialog
    private var retryJob: Job? = null
    private var connectivityJob: Job? = null

    private val retryActions = CopyOnWriteArrayList<() -> Unit>()
    private val errorHandlers = CopyOnWriteArrayList<(Throwable) -> Unit>()
    /**
     * Stays true from the first failure of a batch until clearRetryState runs, so later failures
     * reuse the dialog already built.
     */
    private val isRetrying = AtomicBoolean(false)

    private fun showNetworkRetryDialog(activity: AppCompatActivity, throwable: Throwable) {
        if (isRetrying.compareAndSet(false, true)) {
            dialog = createRetryDialog(throwable)
            connectivityJob = activity.lifecycleScope.launch(
                CoroutineExceptionHandler { _, throwable ->
                    Logger.logError(throwable)
                    notifyErrorHandlers(throwable)
                }
            ) {
                // Pairs connectivity with foreground state. distinctUntilChanged stops a repeated
                // identical pair from acting twice.
                combine(
                    connectivityEvent.isConnectedFlow,
                    appForeground.observeForeground()
                ) { isConnected, isForeground ->
                    isConnected to isForeground
                }.distinctUntilChanged().collect { (isConnected, isForeground) ->
                    if (isConnected && isForeground) {
                        dismissAndRetry()
                    } else if (isConnected && ::dialog.isInitialized) {
                        dialog.dismiss()
                    }
                }
            }
        }

        // Any still-running job from an earlier call is cancelled, so the latest call's job is the
        // one that configures and creates the dialog.
        retryJob?.cancel()
        retryJob = activity.lifecycleScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                throwable?.let(Logger::logError) ?: Logger.logErrorMessage(
                    "${Throwable::class.java.name} : $throwable} \n${
                        Thread.currentThread().stackTrace.fold(StringBuilder()) { sb, s ->
                            sb.append("$s\n")
                        }
                    }"
                )
                // If the activity is closing, the batch is reset. Otherwise the plain dialog is
                // still created despite the failure.
                if (activity.isFinishing) {
                    clearRetryState()
                    return@CoroutineExceptionHandler
                }
                dialog.create()
                trackNetworkError()
            }
        ) {
            val downloadedOfflinePackage = offlineLogic.getValidDownloadedOfflinePacks()
            val available = downloadedOfflinePackage.size

            if (activity.isFinishing) {
                clearRetryState()
                return@launch
            }

            // When at least one valid offline pack exists, the dialog is retitled to point to the
            // pack list. Opening that list discards the batch without running its retries.
            if (available > 0) {
                dialog.apply {
                    setTitleRes(ResourceIds2.offline_packs_title)
                    setMessageRes(ResourceIds2.offline_packs_message)
                    setPositiveButtonCallback(
                        ResourceIds2.offline_packs_button
                    ) {
                        navigator.openOfflinePackageList(preview = false)
                        clearRetryState()
                    }
                }
            }

            dialog.create()
            trackNetworkError()
        }
    }

    private fun createRetryDialog(throwable: Throwable): CommonAlertDialog {
        return CommonAlertDialog(activity).apply {
            setTitleRes(ResourceIds2.network_error_title)
            setMessageRes(ResourceIds2.network_error_message)
            setNegativeButtonCallback(
                ResourceIds2.retry_button, textColor = ColorResources.negative_button_color
            ) { launchDismissAfterDelay() }
            setOnCancelCallback {
                notifyErrorHandlers(throwable)
            }
        }
    }

    private fun launchDismissAfterDelay() {
        activity.lifecycleScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                // Encountered error while try to retry
                Logger.logError(throwable)
                notifyErrorHandlers(throwable)
            }
        ) {
            // Run the queued retries after a short delay
            delay(1000)

            // The one second delay runs the retries and then resets. A failure in them goes to the
            // error handlers instead.
            notifyRetryActions()
            clearRetryState()
        }
    }

    /**
     * Also cancels pending jobs and drops callbacks that never ran, so nothing touches a destroyed
     * activity.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        activity.lifecycle.removeObserver(this)
        clearRetryState()
    }

    private fun notifyRetryActions() {
        retryActions.forEach { retry -> retry.invoke() }
    }

    /**
     * Every queued handler receives the same throwable, and then the whole batch is discarded.
     */
    private fun notifyErrorHandlers(throwable: Throwable) {
        errorHandlers.forEach { handler -> handler.invoke(throwable) }
        clearRetryState()
    }

    private fun clearRetryState() {
        retryJob?.cancel()
        connectivityJob?.cancel()
        retryActions.clear()
        errorHandlers.clear()
        isRetrying.set(false)
    }

    private fun dismissAndRetry() {
        // Retries must run before clearRetryState, because it empties the list they are read from.
        notifyRetryActions()
        clearRetryState()
        dialog.dismiss()
    }

    private fun trackNetworkError() {
        // Only activities implementing CodeProvider are tracked; their code resource gives the
        // event category.
        if (activity is CodeProvider) {
            val code = activity.getString(activity.code)
            val slug = activity.getString(ResourceIds2.network_error_label)
            analytics.logCategoryAction(code, slug)
        }
    }

    fun retry(throwable: Throwable, retry: () -> Unit, errorHandler: ((Throwable) -> Unit)) {
        // At most five callbacks are queued per batch. A sixth failure still reaches the dialog,
        // but its retry and error handler are dropped.
        if (retryActions.size < 5) {
            retryActions.add(retry)
            errorHandlers.add(errorHandler)
        }
        showNetworkRetryDialog(activity, throwable)
    }

    companion object

}
