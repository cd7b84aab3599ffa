/*
 * Turns network failures into a "connection lost" dialog that retries either RxJava streams, as a
 * retryWhen handler, or plain callbacks passed to retryLater. A failure queues an emitter or
 * callback in shared lists, and handleNetworkError opens one dialog per round. A retry comes from
 * the dialog button or from network plus foreground returning, and it emits onNext to every queued
 * emitter, runs the callbacks, then completes and resets. Dismissing the dialog sends the error to
 * every emitter and handler before resetting. Activity destruction also resets.
 */
package com.telretec.triple.helper

import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telretec.triple.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import dialog.CommonDialog
import event.ConnectivityEvent
import foreground.AppForeground
import com.telretec.triple.helper.ErrorHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import logic.AnalyticsLogic
import logic.NetworkErrorLogic
import app.logic.OfflineLogic
import app.helper.Navigator
import org.reactivestreams.Publisher
import rx.RxErrors
import screen.ScreenCategoryProvider
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class RetryWhenNetworkError(
    private val activity: AppCompatActivity,
    private val analytics: AnalyticsLogic,
    private val navigator: Navigator,
    private val offlineLogic: OfflineLogic,
    private val connectivityEvent: ConnectivityEvent,
    private val appForeground: AppForeground,
) : Function<Flowable<out Throwable>, Publisher<*>>, DefaultLifecycleObserver {

    /**
     * Assigned only when a round starts in handleNetworkError; later failures in the same round
     * reuse and re-show it.
     */
    private lateinit var dialog: CommonDialog

    /**
     * Auto-retry subscription for the current round, disposed in reset.
     */
    private var subscription: Disposable? = null

    /**
     * Keeps the lifecycle observer from being added more than once.
     */
    private var registered = false

    /**
     * Copy-on-write lists, so each forEach walks a snapshot even if a callback adds to or clears
     * the list meanwhile.
     */
    private val emitters = CopyOnWriteArrayList<Emitter<Any>>()
    private val retryCallbacks = CopyOnWriteArrayList<() -> Unit>()
    private val errorHandlers = CopyOnWriteArrayList<ErrorHandler>()

    /**
     * True while a dialog round is open, so concurrent failures join it instead of building
     * another dialog.
     */
    private val retrying = AtomicBoolean()

    private fun createDialog(throwable: Throwable): CommonDialog =
            CommonDialog(activity)
                    .setTitle(R.string.error_network_connection_is_lost_title)
                    .setMessage(R.string.error_network_connection_is_lost_message)
                    .setPositiveButton(R.string.all_retry, R.color.point_2) { _, _ ->
                        Observable.timer(1000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                                .subscribe({
                                    // emitNext must come before completeEmitters, because
                                    // completing resets and clears the lists; in the other order
                                    // nothing would be retried.
                                    emitNext()
                                    completeEmitters()
                                }, {
                                    emitError(it)
                                })
                    }
                    .setOnDismissListener {
                        // Reached whenever the dialog closes. After retryAndDismiss the lists are
                        // already empty, so only reset runs again.
                        emitError(throwable)
                    }

    private fun reset() {
        subscription?.dispose()

        emitters.clear()
        retryCallbacks.clear()
        errorHandlers.clear()

        // Clearing the flag lets the next failure start a fresh round.
        retrying.set(false)
    }

    private fun isNetworkConnected(): Boolean {
        // Reports false when the service is missing or there is no active network.
        return (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo?.isConnected ?: false
    }

    private fun trackPopupView() {
        (activity as? ScreenCategoryProvider)?.let {
            analytics.trackEvent(
                    activity.getString(it.getScreenCategory()),
                    activity.getString(R.string.ga_action_oops_popup_view)
            )
        }
    }

    private fun completeEmitters() {
        emitters.forEach { it.onComplete() }
        reset()
    }

    private fun emitError(throwable: Throwable) {
        emitters.forEach { it.onError(throwable) }
        // Callback-style callers get the error after the stream emitters do.
        errorHandlers.forEach { it.invoke(throwable) }
        reset()
    }

    private fun emitNext() {
        emitters.forEach { it.onNext(Any()) }
        // Does not reset; callers follow it with completeEmitters.
        retryCallbacks.forEach { it() }
    }

    private fun retryAndDismiss() {
        emitNext()
        completeEmitters()
        // Dismissing last means the dismiss listener finds the lists empty, so the error is not
        // sent after a successful retry.
        dialog.dismiss()
    }

    private fun handleNetworkError(activity: AppCompatActivity, throwable: Throwable) {
        // Only the first failure of a round builds the dialog and the auto-retry watcher. The
        // pack-count query below still runs for every failure.
        if (retrying.compareAndSet(false, true)) {
            dialog = createDialog(throwable)
            // Retries automatically once the network is back while the app is in the foreground
            subscription = Observable.combineLatest(
                    connectivityEvent.observeConnected().skip(1),
                    appForeground.observeForeground(),
                    { connected, foreground -> connected && foreground }
            )
                    .filter { it }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe(
                            { retryAndDismiss() },
                            RxErrors.errorConsumer()
                    )
        }

        // The number of downloaded offline packs decides which dialog text is shown.
        offlineLogic.getDownloadPackCount()
                .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                .subscribe({
                    // A finishing activity cannot show a dialog, so pending streams are completed
                    // without retrying.
                    if (activity.isFinishing) {
                        completeEmitters()
                        return@subscribe
                    }

                    // If at least one pack exists, the dialog offers the offline package list,
                    // which completes pending streams without a retry.
                    if (it > 0) {
                        dialog.setTitle(R.string.error_network_connection_is_lost_offline_pack_title)
                                .setMessage(R.string.error_network_connection_is_lost_offline_pack_message)
                                .setNegativeButton(R.string.offline_regions_btn) { _, _ ->
                                    navigator.openOfflinePackageList(false)
                                    completeEmitters()
                                }
                    }

                    dialog.show()
                    trackPopupView()
                }, { error ->
                    if (error is Throwable) {
                        // If the pack count fails, the failure is only logged and the plain dialog
                        // is still shown.
                        timber.log.Timber.i(error)
                    } else {
                        // Logs the current call stack along with the value
                        val stackTrace = StringBuilder().apply {
                            Thread.currentThread().stackTrace.forEach {
                                append(it.toString())
                                append("\n")
                            }
                        }.toString()
                        timber.log.Timber.i("${Throwable::class.java.simpleName} : $error} \n$stackTrace")
                    }

                    // Same finishing check as the success path.
                    if (activity.isFinishing) {
                        completeEmitters()
                        return@subscribe
                    }

                    dialog.show()
                    trackPopupView()
                })
    }

    fun retryLater(throwable: Throwable, retry: () -> Unit, errorHandler: ErrorHandler) {
        // At most five callbacks are queued per round. Beyond that the failure still opens or
        // reuses the dialog, but its callback and handler are dropped.
        if (retryCallbacks.size < 5) {
            retryCallbacks.add(retry)
            errorHandlers.add(errorHandler)
        }
        handleNetworkError(activity, throwable)
    }

    /**
     * Makes the instance usable directly as a retryWhen handler.
     */
    override fun apply(t: Flowable<out Throwable>): Publisher<*> = createRetryPublisher(t)

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops observing the lifecycle and drops every pending emitter and callback without
        // signalling them.
        activity.lifecycle.removeObserver(this)
        reset()
    }

    fun createRetryPublisher(flowable: Flowable<out Throwable>): Publisher<*> {
        // The first call registers for onDestroy so pending state is cleared with the activity.
        if (!registered) {
            activity.lifecycle.addObserver(this)
            registered = true
        }

        return flowable.flatMap { throwable ->
            fun emitRetry(throwable: Throwable, emitter: Emitter<Any>) {
                // Queues at most five emitters. Extra ones are never signalled, but they still
                // trigger the dialog.
                if (emitters.size < 5) {
                    emitters.add(emitter)
                }

                handleNetworkError(activity, throwable)
            }

            // Being offline, or an error that NetworkErrorLogic classifies as a network error,
            // goes to the dialog. Any other error passes through at once, so retryWhen ends with
            // that error.
            if (!isNetworkConnected() || NetworkErrorLogic.isNetworkError(throwable)) {
                // The emitter stays pending until the dialog round emits. LATEST keeps only the
                // newest value if the downstream falls behind.
                Flowable.create<Any>({ emitter -> emitRetry(throwable, emitter) }, BackpressureStrategy.LATEST)
                        .observeOn(AndroidSchedulers.mainThread())
            } else {
                Flowable.error<Any>(throwable)
            }
        }
    }
}
