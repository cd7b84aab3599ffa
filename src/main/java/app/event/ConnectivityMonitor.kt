/*
 * Exposes whether the default network is usable and what transport it uses, and watches for
 * changes only while the app is in the foreground. The init block follows ForegroundState: on
 * entering the foreground it refreshes state at once and registers a default-network callback, and
 * on leaving it unregisters that callback. Every callback event runs updateState, which reads the
 * active network again, decides connectivity and type, and publishes only values that changed.
 * Each change goes both to a StateFlow holding the current value and to a SharedFlow that emits
 * only changes. Until the first foreground event, the state stays false and UNKNOWN.
 */
package app.event

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.extension2.safelyLaunch
import app.foreground.ForegroundState
import app.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracks connectivity of the active network while the app is in the foreground.
 */
class ConnectivityMonitor(
    context: Context,
    appForeground: ForegroundState
) {
    /**
     * Taken from the application context, so the service is not tied to the lifetime of the
     * context passed in.
     */
    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The callback that is currently registered, or null while in the background; it lets
     * unregisterCallback skip the unregister when nothing is registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    private val isConnectedState = MutableStateFlow(false)
    private val connectionTypeState = MutableStateFlow(NetworkType.UNKNOWN)

    /**
     * With no replay and a one-slot buffer that drops the oldest value, tryEmit never fails. Late
     * subscribers see only future changes; the current value comes from isConnectedStateFlow.
     */
    private val connectedChannel = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val typeChannel = MutableSharedFlow<NetworkType>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val isConnectedFlow: SharedFlow<Boolean> = connectedChannel.asSharedFlow()
    private val connectionTypeFlow: SharedFlow<NetworkType> = typeChannel.asSharedFlow()

    val isConnectedStateFlow: StateFlow<Boolean> = isConnectedState.asStateFlow()
    val connectionTypeStateFlow: StateFlow<NetworkType> = connectionTypeState.asStateFlow()

    val isConnected: Boolean
        get() = isConnectedState.value

    val connectionType: NetworkType
        get() = connectionTypeState.value

    /**
     * Runs the foreground collection on the main thread; the SupervisorJob keeps one failing child
     * from cancelling the scope.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main
    )

    init {
        // On foreground, state is refreshed before the callback is registered, so the flows
        // reflect the current network even if no callback event arrives. createNetworkCallback
        // first drops any earlier callback.
        scope.safelyLaunch {
            appForeground.observeForeground().collect { isForeground ->
                if (isForeground) {
                    updateState()
                    connectivityManager.registerDefaultNetworkCallback(createNetworkCallback())
                    Logger.log("ConnectivityEvent : isForeground")
                } else {
                    unregisterCallback()
                    Logger.log("ConnectivityEvent : isBackground")
                }
            }
        }
    }

    /**
     * Checks transports in a fixed order and returns the first one present, so a network reporting
     * both Wi-Fi and cellular is WIFI. No active network or no capabilities gives UNKNOWN.
     */
    private fun currentNetworkType(): NetworkType {
        val network = connectivityManager.activeNetwork ?: return NetworkType.UNKNOWN

        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return NetworkType.UNKNOWN

        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ->
                NetworkType.CELLULAR

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ->
                NetworkType.ETHERNET

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ->
                NetworkType.BLUETOOTH

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ->
                NetworkType.VPN

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) ->
                NetworkType.WIFI_AWARE

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) ->
                NetworkType.LOWPAN

            else -> NetworkType.UNKNOWN
        }
    }

    private fun isNetworkUsable(connectionType: NetworkType): Boolean {
        val network = connectivityManager.activeNetwork ?: return false

        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false

        val isInternetAvailable =
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        val isValidated =
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

        // Both INTERNET and VALIDATED are required: a Wi-Fi network with internet that is not yet
        // validated counts as disconnected.
        val connectivityIsAvailable = isInternetAvailable && isValidated

        return if (connectivityIsAvailable) {
            // A VPN type always counts as not connected, even when validated; any other type,
            // including UNKNOWN, counts as connected once it passes the check above.
            when (connectionType) {
                NetworkType.VPN -> {
                    false
                }

                else -> {
                    true
                }
            }
        } else false


    }

    private fun unregisterCallback() {
        networkCallback?.let {
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
    }

    private fun createNetworkCallback(): ConnectivityManager.NetworkCallback {
        // Unregistering first keeps at most one callback registered, even on repeated foreground
        // events.
        unregisterCallback()
        Logger.log("ConnectivityEvent : createNetworkCallback")
        val callback = object : ConnectivityManager.NetworkCallback() {

            // Every override ignores its arguments and reads the active network again through
            // updateState.
            override fun onAvailable(network: Network) {
                updateState()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                updateState()
            }

            override fun onLost(network: Network) {
                updateState()
            }

            override fun onUnavailable() {
                updateState()
            }
        }

        networkCallback = callback
        return callback
    }

    /**
     * For example, a change from validated Wi-Fi to validated cellular leaves connected true, so
     * nothing is emitted for it, while the type changes and CELLULAR is emitted.
     */
    private fun updateState() {
        val type = currentNetworkType()
        val connected = isNetworkUsable(type)

        if (isConnectedState.value != connected) {
            isConnectedState.value = connected
            connectedChannel.tryEmit(connected)
            Logger.log("ConnectivityEvent: isConnected = $connected")
        }

        if (connectionTypeState.value != type) {
            connectionTypeState.value = type
            typeChannel.tryEmit(type)
            Logger.log("ConnectivityEvent: connectionType = $type")
        }
    }
}
