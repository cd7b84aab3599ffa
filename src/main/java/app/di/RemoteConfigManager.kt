/*
 * Sets up Firebase Remote Config and tracks its progress in state flows that other code can
 * observe. createRemoteConfig initializes Firebase, applies a four-hour minimum fetch interval,
 * loads XML defaults, starts fetch-and-activate and registers a real-time update listener. The
 * success callbacks of these async tasks write to the flows. The nested listener writes to the
 * manager's private flows and activates the new values whenever an update arrives. Fetch failures
 * are logged and tracked unless they are throttling errors.
 */
package app.di

import android.content.Context
import app.R
import app.analytics3.Analytics
import app.analytics5.ExperimentalFeatureEvent
import com.google.firebase.FirebaseApp
import app.logging.Logger
import app.logic.ConfigValues
import app.logic.RemoteStringResolver
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException as ConfigFetchException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings as ConfigSettings
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException as ConfigUpdateError
import com.google.firebase.remoteconfig.ConfigUpdateListener as ConfigUpdateObserver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telretec.triple.integration.firebase.RemoteConfigProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class RemoteConfigManager {

    /**
     * Set true when defaults load, when fetch-and-activate succeeds, or when a pushed update
     * activates; never reset to false.
     */
    private val defaultsSet = MutableStateFlow(false)
    /**
     * Only the initial fetch-and-activate success sets this; update activations leave it alone.
     */
    private val activated = MutableStateFlow(false)
    /**
     * Last fetch time in milliseconds from the config info; stays 0 until the first success
     * callback runs.
     */
    private val fetchTime = MutableStateFlow(0L)

    /**
     * Null until fetch-and-activate or an update activation succeeds; loading defaults does not
     * fill it.
     */
    private val config = MutableStateFlow<ConfigValues?>(null)

    fun createRemoteConfig(context: Context): FirebaseRemoteConfig {
        FirebaseApp.initializeApp(context)
        val configSettings = ConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_SECONDS)
            .build()
        // The settings task is not awaited, so the calls below may start before the interval
        // setting takes effect.
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance().also { config ->
            config.setConfigSettingsAsync(configSettings)
        }
        firebaseRemoteConfig.setDefaultsAsync(R.xml.firebase_remote_defaults)
            .addOnSuccessListener { _ ->
                defaultsSet.value = true
                fetchTime.value = firebaseRemoteConfig.info.fetchTimeMillis
                Logger.debug("FirebaseRemoteConfig has set default values successfully")
            }

        // Passing null clears the abtesting_group user property.
        FirebaseAnalytics.getInstance(context).setUserProperty("abtesting_group", null)

        // Only success writes state; on failure the flows keep their previous values and the error
        // goes to logError.
        firebaseRemoteConfig.fetchAndActivate()
            .addOnSuccessListener { _ ->
                defaultsSet.value = true
                activated.value = true
                fetchTime.value = firebaseRemoteConfig.info.fetchTimeMillis
                config.value = RemoteConfigProvider(context, firebaseRemoteConfig)
                Logger.debug("FirebaseRemoteConfig has fetched and activated successfully")
            }
            .addOnFailureListener { exception ->
                logError(context, exception)
            }
        firebaseRemoteConfig.addOnConfigUpdateListener(
            ConfigUpdateListener(
                remoteConfig = firebaseRemoteConfig,
                manager = this,
                context = context,
            )
        )
        return firebaseRemoteConfig
    }

    fun observeActivated(): StateFlow<Boolean> {
        return activated.asStateFlow()
    }

    fun observeFetchTime(): StateFlow<Long> {
        return fetchTime.asStateFlow()
    }

    /**
     * Builds a fresh provider on each call without reading or updating the config flow.
     */
    fun createConfig(context: Context, remoteConfig: FirebaseRemoteConfig): ConfigValues {
        return RemoteConfigProvider(context, remoteConfig)
    }

    fun createConfigLoader(context: Context, remoteConfig: FirebaseRemoteConfig): RemoteStringResolver {
        return RemoteStringResolver(context, remoteConfig)
    }

    private fun logError(context: Context, exception: Exception) {
        // Throttled fetch errors are skipped; any other exception is logged and sent as an
        // analytics event with its class name and message.
        if (exception !is ConfigFetchException) {
            Logger.error(exception)

            Analytics.track(
                ExperimentalFeatureEvent(
                    category = context.getString(R.string.feat_firebase_analytics),
                    action = context.getString(R.string.evt_remote_config_fetch_exception),
                    params = mapOf(
                        "exception" to exception::class.java.name,
                        "message" to exception.message
                    )
                )
            )
        }
    }

    class ConfigUpdateListener(
        private val remoteConfig: FirebaseRemoteConfig,
        private val manager: RemoteConfigManager,
        private val context: Context,
    ) : ConfigUpdateObserver {

        override fun onUpdate(configUpdate: ConfigUpdate) {
            // Pushed values take effect only after activate; the log below runs at once, before
            // activation finishes.
            remoteConfig.activate()
                .addOnSuccessListener { _ ->
                    manager.defaultsSet.value = true
                    manager.fetchTime.value = remoteConfig.info.fetchTimeMillis
                    manager.config.value = RemoteConfigProvider(context, remoteConfig)
                    Logger.debug("FirebaseRemoteConfig has updated successfully")
                }
            Logger.debug("FirebaseRemoteConfig onUpdate: ${configUpdate.updatedKeys}")
        }

        override fun onError(error: ConfigUpdateError) {
            // Stream errors are ignored; only other error codes are logged as warnings.
            if (error.code != ConfigUpdateError.Code.CONFIG_UPDATE_STREAM_ERROR) {
                Logger.warn(error)
            }
        }
    }

    companion object {

        /**
         * Four hours is 14,400 seconds, the shortest gap allowed between network fetches.
         */
        private val FETCH_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(4L)
    }
}
