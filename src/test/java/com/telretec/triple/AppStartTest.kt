/*
 * Robolectric tests of how the app starts. A launcher start with a foreign signature ends at the
 * invalid-app dialog, and a flexible in-app update downloaded after its start is offered through a
 * snackbar. PlayStoreUpdates replaces Play's update manager factory with a shadow that returns the
 * fake a test stores in its companion. The test must therefore set that fake before the updater
 * asks for a manager.
 */
package com.telretec.triple

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.di2.AppResources
import app.di2.appInstance
import app.logic.AnalyticsTracker
import app.logic.AppLogic
import app.logic.ConfigValues
import app.logic.InfoMapper
import app.update.InAppUpdater
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.StartActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The Play Store as the app's in-app updates reach it: Play's own fake update manager, which a test drives. */
    @Implements(AppUpdateManagerFactory::class)
    class PlayStoreUpdates {
        companion object {
            /**
             * lateinit, so reading it before a test sets it throws.
             */
            lateinit var manager: FakeAppUpdateManager

            /**
             * JvmStatic gives the shadow a static create, matching the factory's static method
             * that Robolectric replaces.
             */
            @JvmStatic
            @Implementation
            fun create(context: Context): AppUpdateManager = manager
        }
    }

    /** This build is not signed with one of the maker's certificates, so the start stops behind the signature check. */
    @Test
    fun launcherStartOfAForeignSignedBuildShowsTheInvalidAppDialog() {
        val context = ApplicationProvider.getApplicationContext<SotoApplication>()
        // Set before the activity starts, so the signature check sees the foreign certificate.
        context.signAsForeignBuild()
        val intent = Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(context, StartActivity::class.java)

        // setup runs the activity up to resume, and use closes the controller when the block ends.
        Robolectric.buildActivity(StartActivity::class.java, intent).setup().use {
            // The dialog is shown from work posted to the main looper, so the looper is idled
            // first.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            val message = context.getString(AppResources.ResourceIds2.invalidAppMessage)
            // Searches the view tree depth first for a TextView showing exactly the message.
            fun shows(view: View): Boolean = (view is TextView && view.text.toString() == message) ||
                (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it)) })
            assertTrue(dialog.isShowing)
            assertTrue(shows(dialog.window!!.decorView))
        }
    }

    /** A flexible update the user started and Play has downloaded since is offered for install at the next check. */
    @Test
    @Config(shadows = [PlayStoreUpdates::class])
    fun aFlexibleUpdateDownloadedSinceItsStartIsOfferedAtTheNextCheck() {
        val context = ApplicationProvider.getApplicationContext<SotoApplication>()
        // Play reports version code 7200 as available for a flexible update.
        val play = FakeAppUpdateManager(context).apply { setUpdateAvailable(7200, AppUpdateType.FLEXIBLE) }
        // Stored before any updater asks the factory for a manager.
        PlayStoreUpdates.manager = play
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().use {
            // The remote config names a newer version than this build's.
            val appLogic = context.appInstance(AppLogic::class.java).apply {
                // Delegates every value to the current config except latestVersion, so only the
                // version check changes.
                tripleConfig = object : ConfigValues by tripleConfig { override val latestVersion = "99.0.0" }
            }
            val updater = InAppUpdater(it.get(), context.appInstance(AnalyticsTracker::class.java), appLogic, InfoMapper.identity)
            updater.startUpdate(AppUpdateType.FLEXIBLE)
            // Both must hold: the fake shows its confirmation dialog, and the app has saved that a
            // downloaded update should be offered.
            idleUntil { play.isConfirmationDialogVisible && runBlocking { appLogic.readShowDownloadedApkReminder() } }
            // The fake moves through accept, download start and download end, as Play would.
            play.userAcceptsUpdate()
            play.downloadStarts()
            play.downloadCompletes()
            // The next check finds the update downloaded and shows its snackbar in the activity's
            // window.
            updater.checkFlexibleInAppUpdate()
            val message = context.getString(R.string.global_snackbar_message_update_downloaded)
            fun shown() = it.get().window.decorView.descendants().any { v -> v is TextView && v.text.toString() == message }
            idleUntil { shown() }
            assertTrue(shown())
        }
    }
}
