/*
 * Coordinates app-wide startup and settings through injected collaborators, all of which must be
 * set before any method runs. initialize does its work once per instance: it launches background
 * location checks that log network and geocoding info, and starts fence registration, trip saving
 * and scrap sync. The auto-play download policy lives in one MutableStateFlow. That flow is lazily
 * seeded from AppDataStore and updated by setLatestAutoPlayOption and getLatestAutoPlayOption, so
 * collectors of getAutoPlayOptionFlow see each change. In-app update status is stored as a Gson
 * JSON string, and version checks compare the fixed appVersion with a remotely configured latest
 * version.
 */
package app.logic

import android.content.Context
import app.analytics.EventConstants
import app.analytics3.Analytics
import app.analytics5.InternalLogEvent
import app.config2.RemoteConfigFlow
import app.extension.SystemServices
import app.extension2.safelyLaunch
import app.growth.AppDataStore
import app.sysprops.DeveloperSettings
import app.sysprops.SystemProperties
import app.update.InAppUpdateStatus
import app.util.TextComparator
import analytics3.FaParam
import api.MalformedUrlApi
import com.google.gson.Gson
import com.telretec.triple.pref.MiscPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import settings.DownloadPolicy
import trip.repository.TripRepository
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AppLogic {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var scrapLogic: ScrapLogic

    @Inject
    lateinit var tripRepository: TripRepository

    @Inject
    lateinit var appDataStore: AppDataStore

    @Inject
    lateinit var locationLogic: LocationLogic

    @Inject
    lateinit var remoteConfigObserver: RemoteConfigFlow

    @Inject
    lateinit var tripleConfig: ConfigValues

    @Inject
    lateinit var malformedUrlApi: MalformedUrlApi

    @Inject
    lateinit var miscPref: MiscPref

    /**
     * Guard flag read by canInitialize and never reset, so initialize runs its body at most once
     * per instance.
     */
    private var initialized = false
    /**
     * Single holder of the auto-play policy, written by the lazy loader, setLatestAutoPlayOption
     * and getLatestAutoPlayOption, and exposed read-only through autoPlayOptionFlow.
     */
    private val latestAutoPlayOptionState: MutableStateFlow<DownloadPolicy> = MutableStateFlow(DownloadPolicy.default)
    private val autoPlayOptionFlow: Lazy<StateFlow<DownloadPolicy>> = lazy {
        // Runs once per instance, on first use (after injection has set appDataStore), on its own
        // scope, which nothing here cancels. Until the stored option is read, the flow holds
        // DownloadPolicy.default.
        CoroutineScope(SupervisorJob() + Dispatchers.Default).safelyLaunch {
            val pref = appDataStore.readLatestAutoPlayOption()
            latestAutoPlayOptionState.value = DownloadPolicy.fromOption(pref)
        }
        latestAutoPlayOptionState.asStateFlow()
    }

    /**
     * True only when TextComparator returns a negative result for appVersion against the remote
     * latestVersion; equal strings give 0, so no update is reported.
     */
    fun isUpdateRequired() = TextComparator.compare(appVersion, tripleConfig.latestVersion) < 0

    /**
     * Re-reads latestVersion on each emission of the remote config observer, so the flow follows
     * config refreshes.
     */
    fun getRequiredVersionFlow(): Flow<String> = remoteConfigObserver.observeMapped {
        tripleConfig.latestVersion
    }

    /**
     * The first call starts the lazy load from AppDataStore; later calls return the same
     * StateFlow.
     */
    fun getAutoPlayOptionFlow(): StateFlow<DownloadPolicy> {
        return autoPlayOptionFlow.value
    }

    /**
     * Only locations outside the boundary are geocoded; inside it addresses stays null and the
     * coroutine returns before logging anything.
     */
    private fun checkSessionAbroad() {
        CoroutineScope(Dispatchers.Default).safelyLaunch {
            val location = locationLogic.getCurrentLocation() ?: return@safelyLaunch
            val addresses = if (locationLogic.isInsideBoundary(location)) null else locationLogic.reverseGeocode(location.latitude, location.longitude)
            val geoInfo = addresses ?: return@safelyLaunch

            val countryCode = geoInfo.countryCode
            val tm = SystemServices.getTelephonyManager(context)
            val operatorCountry = tm.networkCountryIso
            // Logs unless the operator country is kr (case-insensitive) and geocoding gave no
            // country code; for example, operator KR with country JP logs, while operator kr with
            // a null country skips.
            if (!operatorCountry.equals("kr", true) || countryCode != null) {
                // joinToString writes any null address part as the text null.
                analytics.logNetworkInfo(
                    networkCountry = operatorCountry,
                    networkOperator = tm.networkOperator,
                    isRoaming = tm.isNetworkRoaming,
                    timeZone = TimeZone.getDefault(),
                    locationCountry = countryCode,
                    location = listOf(geoInfo.countryName, geoInfo.adminArea, geoInfo.subAdminArea, geoInfo.locality).joinToString(" "),
                )
            }
        }
    }

    private fun doReverseGeocoding() {
        CoroutineScope(Dispatchers.Default).safelyLaunch {
            val location = locationLogic.getCurrentLocation() ?: return@safelyLaunch
            // Only geocode a location fix that is less than ten minutes old
            val addresses = if (System.currentTimeMillis() - location.time < TimeUnit.MINUTES.toMillis(10)) {
                locationLogic.reverseGeocode(location.latitude, location.longitude)
            } else {
                null
            }
            val address = addresses ?: return@safelyLaunch
            // Missing parts become empty and trim removes the stray space, so an address with only
            // a locality yields just that locality.
            val addressStr = "${address.adminArea.orEmpty()} ${address.locality.orEmpty()}".trim()
            analytics.logCategoryAction(EventConstants.GEOCODING_CATEGORY, EventConstants.GEOCODING_ACTION, FaParam("location" to addressStr))
        }
    }

    /**
     * Saves first and updates the flow only after the save returns, so collectors never see a
     * value whose save threw.
     */
    suspend fun setLatestAutoPlayOption(autoPlayOption: DownloadPolicy) {
        appDataStore.saveLatestAutoPlayOption(autoPlayOption.optionValue)
        latestAutoPlayOptionState.value = autoPlayOption
    }

    suspend fun setShowDownloadedApkReminder(showDownloadedApkReminder: Boolean) {
        appDataStore.saveShowDownloadedApkReminder(showDownloadedApkReminder)
    }

    suspend fun readShowDownloadedApkReminder(): Boolean {
        return appDataStore.readShowDownloadedApkReminder()
    }

    val appVersion: String
        get() = "7.19.0"

    fun getDaysForFlexibleUpdate(): Int {
        return tripleConfig.daysForFlexibleUpdate
    }

    fun isLoggedIn(): Boolean = userLogic.isLoggedIn()

    /**
     * Returns null when nothing has been stored; otherwise parses the JSON written by
     * setInAppUpdateStatus.
     */
    suspend fun getInAppUpdateStatus(): InAppUpdateStatus? {
        val json = appDataStore.readInAppUpdateStatus() ?: return null

        return Gson().fromJson(json, InAppUpdateStatus::class.java)
    }

    fun canInitialize(): Boolean {
        return !initialized
    }

    suspend fun setInAppUpdateStatus(status: InAppUpdateStatus) {
        val json = Gson().toJson(status)
        appDataStore.saveInAppUpdateStatus(json)
    }

    /**
     * Reads the stored option fresh and also pushes it into the shared flow, keeping
     * getAutoPlayOptionFlow collectors in step with storage.
     */
    suspend fun getLatestAutoPlayOption(): DownloadPolicy {
        val pref = appDataStore.readLatestAutoPlayOption()
        return DownloadPolicy.fromOption(pref).apply {
            latestAutoPlayOptionState.value = this
        }
    }

    /**
     * The flag is set before any work starts, so a second call returns at once even while the
     * launched coroutines are still running.
     */
    fun initialize() {
        if (canInitialize()) {
            initialized = true
            checkSessionAbroad()

            userLogic.registerFences()
            tripRepository.saveTripsToDb()
            scrapLogic.scheduleSync()
            doReverseGeocoding()
        }
    }

    /**
     * Absent properties are sent as the string null, so every param carries a value.
     */
    fun reportSystemInfo() {
        Analytics.track(
            InternalLogEvent(
                category = "정보수집",
                action = "시스템설정",
                params = mapOf(
                    "devsettings" to DeveloperSettings.isDevelopmentSettingsEnabled(context),
                    "adb" to DeveloperSettings.isAdbEnabled(context),
                    "propfa" to (SystemProperties.getProperty("log.tag.FA") ?: "null"),
                    "propfasvc" to (SystemProperties.getProperty("log.tag.FA-SVC") ?: "null"),
                )
            )
        )
    }
}
