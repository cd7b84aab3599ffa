/*
 * Drives the settings screen under Robolectric against the local API server's user store. Each
 * screen test signs up a fresh user and opens the screen through the same deep link the app
 * resolves. It then waits for that user's name row, which shows the profile has loaded, before it
 * taps rows and checks the server record, the confirmation dialog or the started intent. The
 * auto-play test never opens the screen: it writes the option to the data store and reads it back
 * through the dependency graph.
 */
package com.telretec.triple.feature.settings

import android.app.Activity
import android.app.NotificationManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.growth.AppDataStore
import app.logic.AppLogic
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.R
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.row
import com.telretec.triple.tools.tap
import com.telretec.triple.view.MileageActivity
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import settings.DownloadPolicy
import java.time.Duration

/** The settings screen's notification switch and its clear-cache row, opened by the app's own settings link, and its auto-play choice in a new process. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SettingsNotificationsAndCacheTest {

    /**
     * As a JUnit rule, this wraps every test in the class, not only the auto-play one.
     */
    @get:Rule val newProcess = NewProcess()

    /**
     * JUnit builds a new instance for each test, so signAsForeignBuild runs on the application
     * context before every test body.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * Resolving the link on a real MileageActivity and building SettingsActivity from the intent
     * that resolution started gives the screen the same intent the app's link produces. The
     * controller comes back already set up, and callers close it with use.
     */
    private fun openSettings(): ActivityController<SettingsActivity> {
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.resolve("triple:///settings")
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    @Test
    fun pushSwitchSendsTheNotificationChoiceToTheServer() {
        // The email is unique to this test, so single() finds exactly one record; a second account
        // with the same email would fail here.
        context.signUpAndSignIn("settings-push@example.com", "Push Lee")
        val user = LocalApiServer.store.find("users") { it.get("email")?.asString == "settings-push@example.com" }.single()
        openSettings().use { controller ->
            val screen = controller.get()
            idleUntil { screen.row("Push Lee") != null }
            screen.tap(context.getString(R.string.settings_push_title))
            // The record is fetched once and read again here, so the test relies on the server
            // updating that same record object when the switch's request arrives.
            idleUntil { user.get("agreementWithUsingAlarm")?.asBoolean == false }
            // The condition is checked again as an assertion, so the result does not depend on how
            // the wait ends.
            assertEquals(false, user.get("agreementWithUsingAlarm")?.asBoolean)
        }
    }

    @Test
    fun withSystemNotificationsOffThePushSwitchSaysSoAndSendsNothing() {
        // Notifications are turned off on the shadow manager before sign-up and before the screen
        // opens, so the screen sees them off from its first frame.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        context.signUpAndSignIn("settings-muted@example.com", "Muted Choi")
        val user = LocalApiServer.store.find("users") { it.get("email")?.asString == "settings-muted@example.com" }.single()
        openSettings().use { controller ->
            val screen = controller.get()
            idleUntil { screen.row("Muted Choi") != null }
            // With system notifications off, the row shows the disabled description instead of the
            // usual one.
            assertTrue(screen.row(context.getString(R.string.settings_push_disabled_description)) != null)
            screen.tap(context.getString(R.string.settings_push_title))
            // There is nothing to wait for when no request should go out, so the main looper is
            // advanced a fixed two seconds. Any request the tap started would have reached the
            // server by then, and the stored value must still be true.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(true, user.get("agreementWithUsingAlarm")?.asBoolean)
        }
    }

    @Test
    fun clearCacheAsksFirstThenOpensTheAppsSystemSettings() {
        context.signUpAndSignIn("settings-cache@example.com", "Cache Park")
        openSettings().use { controller ->
            val screen = controller.get()
            idleUntil { screen.row("Cache Park") != null }
            screen.tap(context.getString(R.string.settings_clear_cache_title))
            // The tap shows a confirmation dialog; getLatestDialog returns the most recent dialog
            // shown.
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(context.getString(R.string.settings_clear_password_title),
                dialog.findViewById<TextView>(android.R.id.title)!!.text.toString())
            // button1 is the dialog's positive button; only this click, not the row tap, starts
            // the system screen.
            dialog.findViewById<View>(android.R.id.button1)!!.performClick()
            val next = shadowOf(screen).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.action)
            // The data is a package URI for this app's own package name, so the system opens this
            // app's detail page.
            assertEquals(Uri.fromParts("package", context.packageName, null), next.data)
        }
    }

    @Test
    fun theAutoPlayChoiceOfAnEarlierRunHoldsForTheVideosOfANewProcess() {
        // The settings screen's auto-play choice, saved in an earlier run as the app saves it.
        runBlocking { context.appInstance(AppDataStore::class.java).saveLatestAutoPlayOption(DownloadPolicy.NEVER.optionValue) }
        // What the review list's video auto-play follows (AutoPlayCoordinator), from the AppLogic the DI builds.
        val option = context.appInstance(AppLogic::class.java).getAutoPlayOptionFlow()
        // The flow can still hold its earlier value right after it is obtained, so the test waits
        // for it to read NEVER instead of checking at once.
        idleUntil { option.value == DownloadPolicy.NEVER }
        assertEquals(DownloadPolicy.NEVER, option.value)
    }
}
