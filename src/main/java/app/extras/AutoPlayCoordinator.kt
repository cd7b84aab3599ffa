/*
 * Derives an auto-play flag for a fragment from three inputs: window focus, connection type and
 * the app's auto-play option. attachFragment registers a window-focus listener on the fragment's
 * view. It also starts a collector on the view lifecycle that combines the three flows while
 * RESUMED and writes the outcome into autoPlayEnabled, which callers read through
 * getAutoPlayEnabled. The listener and the focus observer are shared state between attach and
 * removal. removeFocusListener must run before the view is destroyed, or the listener stays
 * registered.
 */
package app.extras

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.event.ConnectivityMonitor
import app.event.NetworkType
import app.extension2.safelyLaunch
import app.logic.AppLogic
import settings.DownloadPolicy
import app.spot.AutoPlayCondition
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class AutoPlayCoordinator(
    private val connectivity: ConnectivityMonitor,
    private val appLogic: AppLogic
) {

    /**
     * Starts false and takes the window's current focus once the fragment's view is attached.
     */
    private val windowFocus = MutableStateFlow(false)
    /**
     * Starts false, so nothing auto-plays until the first combined emission decides otherwise.
     */
    private val autoPlayEnabled = MutableStateFlow(false)
    private var focusListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
    private var focusObserver: ViewTreeObserver? = null

    fun attachFragment(fragment: Fragment) {
        // Returns silently when the fragment has no view yet, registering nothing, so this must be
        // called once the view exists.
        val window = fragment.view ?: return
        listenWindowFocus(window)
        observeLifecycle(fragment.viewLifecycleOwner)
    }

    fun removeFocusListener(fragment: Fragment) {
        // requireView throws once the view is gone, so call this before the view is destroyed.
        // The view has left the window by onDestroyView, so the listener is removed from the
        // window's observer it went to on attach (or from the view's own, if it never attached).
        focusListener?.let { (focusObserver ?: fragment.requireView().viewTreeObserver).removeOnWindowFocusChangeListener(it) }
        focusListener = null
    }

    fun getAutoPlayEnabled(): StateFlow<Boolean> = autoPlayEnabled.asStateFlow()

    private fun listenWindowFocus(window: View) {
        focusListener = ViewTreeObserver.OnWindowFocusChangeListener {
            setWindowFocus(it)
        }
        window.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
        // doOnAttach runs at once if the view is already attached, otherwise on attach. It seeds
        // the current focus, since the listener only reports later changes.
        window.doOnAttach {
            focusObserver = it.viewTreeObserver
            setWindowFocus(it.hasWindowFocus())
        }
    }

    private fun observeLifecycle(fragmentLifecycleOwner: LifecycleOwner) {
        fragmentLifecycleOwner.lifecycleScope.safelyLaunch {
            // The combined collection is cancelled when the view lifecycle drops below RESUMED and
            // restarts on resume. While paused, autoPlayEnabled keeps its last value.
            fragmentLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                combine(
                    windowFocus,
                    connectivity.connectionTypeStateFlow,
                    appLogic.getAutoPlayOptionFlow()
                ) { isPlayable, networkType, autoPlayOption ->
                    Triple(isPlayable, networkType, autoPlayOption)
                }.collectLatest { (isPlayable, networkType, autoPlayOption) ->
                    updateAutoPlay(isPlayable, networkType, autoPlayOption)
                }
            }
        }
    }

    private fun setWindowFocus(isFocused: Boolean) {
        windowFocus.value = isFocused
    }

    private fun updateAutoPlay(
        isPlayable: Boolean,
        networkType: NetworkType,
        autoPlayOption: DownloadPolicy
    ) {
        // Without window focus the flag is forced false whatever the network or option. For
        // example, focus false with any connection type gives false.
        if (!isPlayable) {
            autoPlayEnabled.value = false
            return
        }
        val autoPlayCondition = AutoPlayCondition(
            connectionType = networkType,
            option = autoPlayOption
        )
        // With focus, the decision is left to AutoPlayCondition for this connection type and
        // option.
        autoPlayEnabled.value = autoPlayCondition.shouldAutoPlay()
    }
}
