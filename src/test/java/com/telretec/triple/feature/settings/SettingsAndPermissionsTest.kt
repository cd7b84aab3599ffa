/*
 * Covers the settings screen and the permission guide under Robolectric. The settings test reaches
 * SettingsActivity through the navigator's resolve of a settings link, then taps rows by label and
 * checks what each tap causes: a consent flag on the user record in LocalApiServer, the activity a
 * row starts, and, for the web rows, the page the started TripleWebActivity loads, fetched back
 * over HTTP. The permission test clicks the guide's button and answers each system permission
 * request itself through answer. answer grants or denies, feeds the result through the activity's
 * result dispatch and idles the main looper, so the guide's next step has run before the test
 * inspects it.
 */
package com.telretec.triple.feature.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.logic.AppLogic
import app.logic.UserLogic
import com.telretec.triple.feature.account.AccountActivity
import app.di2.signUpAndSignIn
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.R
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.curation.FeaturedListActivity
import com.telretec.triple.feature.curation.FeaturedListAdapter
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.tools.row
import com.telretec.triple.tools.tap
import com.telretec.triple.view.AppPermissionGuideActivity
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.TripleWebActivity
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SettingsAndPermissionsTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun settingsShowAccountAndVersionAndSaveMarketingConsentOnTheServer() {
        context.signUpAndSignIn("settings-kim@example.com", "Settings Kim")
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        // The anchor query parameter points at the marketing notification row. The intent that
        // resolve starts is caught on the starting activity and used to build the settings screen.
        from.navigator.resolve("triple:///settings?anchor=notification-marketing")
        Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            val screen = controller.get()
            // The row labelled with the user's display name appears only after the account loads,
            // so the taps wait for it.
            idleUntil { screen.row("Settings Kim") != null }
            screen.tap(context.getString(R.string.settings_marketing_email_title))
            // The user is looked up by email in the users collection; single() fails if the
            // sign-up stored none or more than one.
            val user = LocalApiServer.store.find("users") { it.get("email")?.asString == "settings-kim@example.com" }.single()
            idleUntil { user.get("isMarketingEmailAgreed")?.asBoolean == true }
            assertEquals(true, user.get("isMarketingEmailAgreed")?.asBoolean)
            // The version row is matched against AppLogic's appVersion from the app's graph, so no
            // version number is written into the test.
            assertTrue(screen.row(context.appInstance(AppLogic::class.java).appVersion) != null)
            screen.tap("Settings Kim")
            assertEquals(AccountActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
            // The Promotions row below opens the featured list, which loads from the server.
            screen.tap(context.getString(R.string.word_promotions))
            val promotions = shadowOf(screen).nextStartedActivity
            assertEquals(FeaturedListActivity::class.java.name, promotions?.component?.className)
            Robolectric.buildActivity(FeaturedListActivity::class.java, promotions).setup().use { list ->
                idleUntil { (list.get().listAdapter(FeaturedListAdapter::class.java)?.itemCount ?: 0) > 0 }
                assertEquals("도쿄 여행 준비", list.get().listAdapter(FeaturedListAdapter::class.java)!!.currentList[0].title)
            }
            // The Create trip, News and About rows further down open the web host's pages, which the server serves.
            for ((label, title) in listOf(R.string.word_create_trip to "여행 만들기", R.string.settings_newsletter_title to "새소식", R.string.settings_about_title to "서비스 소개")) {
                screen.tap(context.getString(label))
                Robolectric.buildActivity(TripleWebActivity::class.java, shadowOf(screen).nextStartedActivity).setup().use { web ->
                    val page = shadowOf(web.get().window.decorView.descendants().filterIsInstance<WebView>().single())
                    idleUntil { page.lastLoadedUrl != null }
                    // The loaded URL is fetched again with readText, and the returned HTML must
                    // contain the title inside an h1.
                    assertTrue(URL(page.lastLoadedUrl).readText().contains("<h1>$title</h1>"))
                }
            }
        }
    }

    @Test
    fun permissionGuideAsksLocationThenBackgroundThenNotificationsAndReturnsOkToItsRedirect() {
        context.appInstance(UserLogic::class.java).applyLocationAgreement(true)
        val intent = Intent(context, AppPermissionGuideActivity::class.java).putExtra("redirectUrl", "triple:///settings")
        Robolectric.buildActivity(AppPermissionGuideActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            fun answer(grant: Boolean): List<String> {
                // Takes the last permission request the activity made; the !! fails the test if
                // the guide asked for nothing.
                val request = shadowOf(screen).lastRequestedPermission!!
                // On a grant, the shadowed application reports the permissions as held, so the
                // guide's later checks see them; a denial changes nothing.
                if (grant) shadowOf(context).grantPermissions(*request.requestedPermissions)
                val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                // The system's permission screen answers through the activity's result dispatch.
                val answer = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(request.requestedPermissions.size) { result })
                // The "@android:requestPermissions:" who-string is the one the framework uses for
                // permission answers, so this reaches the activity's onRequestPermissionsResult
                // like a real reply.
                shadowOf(screen).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer)
                shadowOf(Looper.getMainLooper()).idle()
                // Returns the names that were requested, so callers can assert on what the guide
                // asked for.
                return request.requestedPermissions.toList()
            }
            // A second of main-looper time passes before the click, and the idle after the click
            // lets the first permission request be made.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            screen.binding.actionButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // The first request must include coarse location, and it is granted.
            assertTrue(Manifest.permission.ACCESS_COARSE_LOCATION in answer(grant = true))
            // Foreground location is ready: the guide explains background location; the user declines it.
            val explanation = ShadowDialog.getLatestDialog()
            assertEquals(context.getString(R.string.app_permission_guide_background_location_dialog_title),
                explanation.findViewById<TextView>(android.R.id.title)!!.text)
            // button2 is the negative button. Declining background location moves the guide on to
            // the notifications request.
            explanation.findViewById<View>(android.R.id.button2)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The notifications request holds only POST_NOTIFICATIONS and is denied; the guide
            // still finishes afterwards.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), answer(grant = false))

            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // After finishing, the guide starts the redirectUrl it was given, which resolves to
            // the settings screen.
            assertEquals(SettingsActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
        }
    }
}
