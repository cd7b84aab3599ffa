package app.di2

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.analytics3.Analytics
import app.analytics.AnalyticsEvent
import app.analytics5.NotificationRejectEvent
import app.persistence.UserActionRepository
import com.google.firebase.messaging.RemoteMessage
import com.telretec.triple.SotoApplication
import com.telretec.triple.integration.fcm.FirebaseMessagingService
import com.telretec.triple.pref.UserPref
import com.telretec.triple.receiver.AwarenessFenceReceiver
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.worker.AwarenessFenceRegisterWorker
import com.telretec.triple.api.model.response.Terminal
import com.telretec.triple.util.JsonUtils
import app.logic.ConfigValues
import com.telretec.triple.worker.DeviceInformationUpdateWorker
import com.telretec.triple.worker.PeriodicalLocationListeningWorker
import com.telretec.triple.worker.TripPlanFenceRegisterWorker
import localapi.LocalApiServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/** The app's background jobs as the app starts, schedules and registers them (WorkManager, push service, receivers). */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    /**
     * A new SotoApplication for each test, so every instance read through appInstance belongs to
     * this test's app.
     */
    private val app = ApplicationProvider.getApplicationContext<SotoApplication>()

    /**
     * The system creates the manifest's providers at application start; Robolectric leaves that to the test. It also
     * leaves the default process name unset, which WorkManager's in-process scheduler compares with the running one.
     */
    @Before
    fun startUp() {
        // Runs first so that an instance left by an earlier test in the same JVM is not reused by
        // the provider created below.
        forgetStartUp()
        // Gives the process the package name, which is the name of the app's default process.
        app.applicationInfo.processName = app.packageName
        // Creating the provider runs the androidx.startup initializers listed under this
        // authority, and those set up WorkManager for this application.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.telretec.triple.androidx-startup")
    }

    /** androidx.startup and WorkManager keep their instances in statics, which outlive each test's application. */
    @After
    fun forgetStartUp() = LocalApiServer.stop().let { listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDelegatedInstance",
        WorkManagerImpl::class.java to "sDefaultInstance").forEach { (c, f) -> c.getDeclaredField(f).apply { isAccessible = true }.set(null, null) } }

    /** Idles (bounded) until [count] works of the tag have finished, calling [each] before each look. */
    private fun finished(tag: String, count: Int = 1, each: () -> Unit = {}): List<WorkInfo> {
        // Queried afresh on each call; a run counts once isFinished holds, so SUCCEEDED, FAILED
        // and CANCELLED runs all count.
        fun done() = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().filter { it.state.isFinished }
        // each runs before every check, so a caller can keep delivering the events the work waits
        // on.
        idleUntil { each(); done().size >= count }
        // idleUntil stops at its bound, so the count is checked again; with count 2 and one
        // finished run, the error lists every WorkInfo of the tag instead of returning a short
        // list.
        return done().takeIf { it.size >= count } ?: error("work $tag did not finish: " + WorkManager.getInstance(app).getWorkInfosByTag(tag).get())
    }

    /**
     * Schedules both fence workers twice and checks that only the first run records its action.
     */
    @Test
    fun fenceWorkersScheduledAfterStartUpRegisterOncePerDay() = runBlocking {
        app.signUpAndSignIn("fence@example.com")
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        val actions = app.appInstance(UserActionRepository::class.java)
        // WorkManager tags each request with its worker's class name, so these tags find the runs
        // of each worker.
        val tags = listOf(AwarenessFenceRegisterWorker::class.java.name, TripPlanFenceRegisterWorker::class.java.name)
        // The terminals the awareness worker fences: Remote Config's terminals_of_korea (in-app default), read as the worker reads it.
        val config = app.appInstance(ConfigValues::class.java)
        // The config value is read only once it is non-empty.
        idleUntil { config.terminalsOfKorea.isNotEmpty() }
        // Only terminals whose geofence has latitude, longitude and radius are kept, and the
        // expected list is their ids in order.
        assertEquals(listOf("icn-t1", "icn-t2", "gmp"), JsonUtils.fromJsonList(config.terminalsOfKorea, Terminal::class.java)
            .filter { it.geofence?.location?.latitude != null && it.geofence?.location?.longitude != null && it.geofence?.radius != null }.map { it.id })

        // Round 1 waits for one finished run per tag and round 2 waits for two; the action counts
        // stay at 1 after both rounds, so the second run on the same day records nothing.
        for (round in 1..2) {
            AwarenessFenceRegisterWorker.schedule(app, 3, TimeUnit.SECONDS)
            TripPlanFenceRegisterWorker.enqueueDelayed(app, 3, TimeUnit.SECONDS)
            // The states are compared as a set, with the tag as message, so a single failed or
            // cancelled run makes it differ from SUCCEEDED alone.
            tags.forEach { tag -> assertEquals(tag, setOf(WorkInfo.State.SUCCEEDED), finished(tag, round).map { it.state }.toSet()) }
            assertEquals(1, actions.getActionCount("awareness_fence_register"))
            assertEquals(1, actions.getActionCount("trip_plan_fence_register"))
        }
    }

    /** Notifications turned off since sign-up (a push records it); a new token then sends the device to the API. */
    @Test
    fun newPushTokenSendsTheChangedDeviceToTheApi() {
        app.signUpAndSignIn("push@example.com")
        // setupService creates the service and runs its onCreate, as the system does before
        // delivering a message.
        val service = Robolectric.setupService(FirebaseMessagingService::class.java)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // An empty data message is enough to reach the service's receive path.
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").build())
        // The new token enqueues the device update work that is waited for below.
        service.onNewToken("token-1")

        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = ShadowNetwork.newInstance(1)
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The system reports a connected network to the callbacks WorkManager registered for the work's constraint.
        val infos = finished(DeviceInformationUpdateWorker::class.java.name) {
            // Delivered before every check, so callbacks registered at any point during the wait
            // also see the connected network.
            connectivity.networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, capabilities) }
        }
        // Exactly one device update ran, and it succeeded.
        assertEquals(WorkInfo.State.SUCCEEDED, infos.single().state)
        val user = LocalApiServer.store.all("users").single { it.get("email").asString == "push@example.com" }
        // The device sent to the API reports notifications as not allowed, which matches the
        // disabled setting.
        assertFalse(user.getAsJsonObject("device").get("notificationAllowed").asBoolean)
    }

    /**
     * Delivers a data message, then checks the notification it posts, where a tap leads and what a
     * dismissal reports.
     */
    @Test
    fun pushMessageBecomesANotificationThatOpensItsUrlAndReportsItsDismissal() {
        // A channel of the app's service group, as the app creates from its remote config.
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        // The group and its channel exist before the message arrives, so the notification can go
        // to the "trips" channel the message names.
        notifications.createNotificationChannelGroup(NotificationChannelGroup("service", "Service"))
        notifications.createNotificationChannel(NotificationChannel("trips", "Trips", NotificationManager.IMPORTANCE_HIGH).apply { group = "service" })
        // Posting notifications needs this runtime permission on recent Android versions.
        shadowOf(app as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The title and body arrive as JSON in the "notification" data field, next to the channel
        // id, the notification id and the link.
        val message = RemoteMessage.Builder("app@fcm").setMessageId("m1")
            .addData("notification", """{"title":"Seoul","body":"Your trip starts tomorrow"}""").addData("android_channel_id", "trips")
            .addData("notification_id", "n1").addData("url", "https://triple.guide/trips/7").build()
        Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(message)

        val notification = shadowOf(notifications).allNotifications.single()
        assertEquals("trips", notification.channelId)
        assertEquals("Seoul", notification.extras.getString("android.title"))
        // The intent the content PendingIntent was built with, which is what a tap would send.
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals("https://triple.guide/trips/7", open.dataString)
        // The link opens in the app's own component rather than going straight to another app.
        assertEquals(app.packageName, open.component!!.packageName)

        // Collects only notification reject events and ignores every other event.
        val rejected = mutableListOf<AnalyticsEvent>()
        Analytics.addAgent(object : Analytics.Agent {
            override fun onEvent(event: AnalyticsEvent) { if (event is NotificationRejectEvent) rejected += event }
            override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {}
        })
        // Sends the delete intent the way the system does when the user dismisses the
        // notification.
        notification.deleteIntent.send()
        // The broadcast is delivered on the main looper, so the looper is idled before the events
        // are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, rejected.size)
    }

    /** Periodic work waits out its period on the wall clock, so its run is started as WorkManager does: through its factory. */
    @Test
    fun fenceInKoreaStartsLocationListeningWhichStopsWithoutALocation() = runBlocking {
        // A fence broadcast whose state is the same before and after.
        app.sendBroadcast(Intent(app, AwarenessFenceReceiver::class.java)
            .putExtra("fenceKey", "LOCATION_EXITING_KOREA").putExtra("previousState", 1).putExtra("currentState", 1))
        // The implementation type gives access to the configuration, database, executors and
        // processor used below.
        val wm = WorkManager.getInstance(app) as WorkManagerImpl
        // The receiver enqueues the unique work asynchronously, so the test waits until it
        // appears.
        idleUntil { wm.getWorkInfosForUniqueWork("PeriodicalLocationListening").get().isNotEmpty() }
        val work = wm.getWorkInfosForUniqueWork("PeriodicalLocationListening").get()
        // The work repeats every 900,000 ms, that is 15 × 60 × 1000, or every 15 minutes.
        assertEquals(900_000L, work.single().periodicityInfo!!.repeatIntervalMillis)

        // Parameters as WorkManager would pass them: the work's id and tags, empty input, run
        // attempt and generation 0, and the app's executors, factory and updaters.
        val params = WorkerParameters(work.single().id, Data.EMPTY, work.single().tags, WorkerParameters.RuntimeExtras(), 0, 0,
            wm.configuration.executor, Dispatchers.Default, wm.workTaskExecutor, wm.configuration.workerFactory,
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        // The app's configured factory creates the worker, so it gets the same dependencies as in
        // a scheduled run.
        val worker = wm.configuration.workerFactory.createWorker(app, PeriodicalLocationListeningWorker::class.java.name, params)
        // doWork runs directly, suspended inside runBlocking, instead of waiting out the period.
        assertEquals(ListenableWorker.Result.success(), (worker as CoroutineWorker).doWork())
        // With no location the worker ends its own unique periodic work, which is left cancelled.
        assertEquals(WorkInfo.State.CANCELLED, wm.getWorkInfosForUniqueWork("PeriodicalLocationListening").get().single().state)
    }

    @Test
    fun fenceLeavingKoreaStampsTheTime() {
        val userPref = app.appInstance(UserPref::class.java)
        val before = userPref.timeLeftKorea.get()
        // A few milliseconds pass, so a stamp taken now is strictly later than one taken in the
        // same millisecond as before.
        Thread.sleep(5)
        app.sendBroadcast(Intent(app, AwarenessFenceReceiver::class.java)
            .putExtra("fenceKey", "LOCATION_EXITING_KOREA").putExtra("previousState", 1).putExtra("currentState", 2))
        // The receiver writes the stamp asynchronously, so the test waits for the value to change.
        idleUntil { userPref.timeLeftKorea.get() != before }
        assertTrue(userPref.timeLeftKorea.get() > before)
    }
}
