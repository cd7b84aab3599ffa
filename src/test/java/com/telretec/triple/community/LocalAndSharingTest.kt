package com.telretec.triple.community

import analytics3.FaEvent
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsEvent
import app.analytics3.Analytics
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.event.ConnectivityMonitor
import app.foreground.ForegroundMonitor
import app.logic.UrlPolicy
import app.zenravik.bridge.ZenraVikAppBridge
import bridge.JavascriptBridgeBase
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.lanravo.EncourageLocationPermissionActivity
import com.telretec.triple.feature.lanravo.LanraVoActivity
import com.telretec.triple.feature.lanravo.UnavailableLanraVoActivity
import com.telretec.triple.feature.zenravik.ZenraVikActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.MileageActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import share.SharerUtil

/** Local chat rooms (LanraVo) with their location checks, the partner web pages (ZenraVik) with their app bridge, and file shares. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class LocalAndSharingTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }
    private val host by lazy { context.appInstance(UrlPolicy::class.java).baseUrl.trimEnd('/') }

    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /** The screen [from] starts for a result next, of the given class (the record of started screens is shared by all activities). */
    private fun started(from: Activity, screen: Class<out Activity>): ShadowActivity.IntentForResult {
        var found: ShadowActivity.IntentForResult? = null
        idleUntil {
            generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == screen.name }?.let { found = it }
            found != null
        }
        return found!!
    }

    @Test
    fun chatRoomAsksForLocationTermsAndPermissionBeforeTheRoomAnswersThePage() {
        context.signUpAndSignIn("lanravo7c@example.com", "Park")
        // The device is online, which the app learns in the foreground (the process lifecycle, which this host doesn't drive,
        // reports it): without a network the room screen closes at once.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        context.appInstance(ForegroundMonitor::class.java).onStart(ProcessLifecycleOwner.get())
        idleUntil { context.appInstance(ConnectivityMonitor::class.java).isConnected }
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.toLanraVo("r-tokyo", "m1")
        Robolectric.buildActivity(LanraVoActivity::class.java, shadowOf(from).nextStartedActivity).setup().use {
            val room = it.get()
            shadowOf(Looper.getMainLooper()).idle()
            val webView = webViewIn(room.window.decorView)!!
            // This user has never opened a room, so the page is told it is a first visit.
            assertEquals("$host/chat/rooms/r-tokyo?message_id=m1&is_first_visit=true&_triple_no_navbar=true", shadowOf(webView).lastLoadedUrl)
            assertTrue(URL(shadowOf(webView).lastLoadedUrl).readText().contains("<h1>도쿄</h1>")) // the room's page, named after its region
            // The page asks whether the user may enter: without location terms the app asks for them first.
            (shadowOf(webView).getJavascriptInterface("Soto") as JavascriptBridgeBase<*>)
                .postMessage("""{"command":"requestLanravoPermission","callIdentifier":"c1"}""")
            val ask = started(room, EncourageLocationPermissionActivity::class.java)
            Robolectric.buildActivity(EncourageLocationPermissionActivity::class.java, ask.intent).setup().use { e ->
                val screen = e.get()
                idleUntil { texts(screen.window.decorView).contains("Park") }
                assertFalse(screen.binding.actionButton.isEnabled)
                screen.binding.checkBox.performClick()
                idleUntil { screen.binding.actionButton.isEnabled }
                shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                screen.binding.actionButton.performClick()
                idleUntil { screen.isFinishing }
            }
            // Back in the room the app checks again: this host has no current location, so the page is told the user may not enter.
            assertFalse(shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("c1"))
            shadowOf(room).receiveResult(ask.intent, Activity.RESULT_OK, null)
            idleUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("c1") == true }
            assertTrue(shadowOf(webView).lastEvaluatedJavascript!!.contains("\"verified\":false"))
        }
        // A room the user is not near: its screen names the room (or a default name) and closes on its button.
        Robolectric.buildActivity(UnavailableLanraVoActivity::class.java,
            UnavailableLanraVoActivity.UnavailableLanraVoContract().createIntent(context, null)).setup().use { u ->
            val screen = u.get()
            idleUntil { texts(screen.window.decorView).contains("Park") }
            assertTrue(texts(screen.window.decorView).contains(screen.getString(resource.R.string.unavailable_lanravo_default_room_name)))
            screen.binding.actionButton.performClick()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun partnerPageLoadsWithTheAppHeadersAndItsBridgeAnswersAndClosesIt() {
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.toZenraVik("$host/nol/my", isModalWindow = true, title = "NOL")
        Robolectric.buildActivity(ZenraVikActivity::class.java, shadowOf(from).nextStartedActivity).setup().use {
            val screen = it.get()
            val webView = webViewIn(screen.window.decorView)!!
            idleUntil { shadowOf(webView).lastLoadedUrl != null }
            assertEquals("$host/nol/my", shadowOf(webView).lastLoadedUrl)
            assertEquals("triple" to "Android", shadowOf(webView).lastAdditionalHttpHeaders.run { get("Nol-Service") to get("Nol-Platform") })
            assertTrue(texts(screen.window.decorView).contains("NOL"))
            val nolApp = shadowOf(webView).getJavascriptInterface("nolApp") as ZenraVikAppBridge
            // The page asks for the app's info and gets it through its callback.
            nolApp.action("""{"domain":"auth","command":"nolAppInfo","callback":"onInfo"}""")
            idleUntil { shadowOf(webView).lastEvaluatedJavascript?.startsWith("onInfo(") == true }
            assertTrue(shadowOf(webView).lastEvaluatedJavascript!!.startsWith("onInfo(true, "))
            assertTrue(shadowOf(webView).lastEvaluatedJavascript!!.contains("""\"App-Id\":\"com.telretec.triple\""""))
            // A command of another domain is refused; the page closes the screen.
            nolApp.action("""{"domain":"auth","command":"closeWebView","callback":"onClose"}""")
            idleUntil { shadowOf(webView).lastEvaluatedJavascript?.startsWith("onClose(") == true }
            assertEquals("onClose(false, \"domain mismatch\")", shadowOf(webView).lastEvaluatedJavascript)
            // A page of another site that a link led to gets its commands refused; the screen stays open.
            webView.loadUrl("https://shop.example.org/nol/my")
            nolApp.action("""{"domain":"common","command":"closeWebView","callback":"onOtherClose"}""")
            idleUntil { shadowOf(webView).lastEvaluatedJavascript?.startsWith("onOtherClose(") == true }
            assertEquals("onOtherClose(false, \"origin mismatch\")", shadowOf(webView).lastEvaluatedJavascript)
            assertFalse(screen.isFinishing)
            webView.loadUrl("$host/nol/my")
            nolApp.action("""{"domain":"common","command":"closeWebView"}""")
            idleUntil { screen.isFinishing }
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun aSharedFileGoesOutAsAContentUriAndTheChosenAppIsLogged() {
        val screen = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        // As on a device, the public Downloads folder (where CSV shares are written) lies in the external storage.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        SharerUtil.shareCsv(screen, "expenses", { "day,amount\n1,1200" })
        var chooser: Intent? = null
        idleUntil { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.telretec.triple.fileprovider", uri.authority)
        assertEquals("\uFEFFday,amount\n1,1200", context.contentResolver.openInputStream(uri)!!.reader().readText())
        // The user picks a mail app: the chooser tells the app's share receiver, which logs it.
        val logged = mutableListOf<AnalyticsEvent>()
        Analytics.addAgent(object : Analytics.Agent {
            override fun onEvent(event: AnalyticsEvent) { if (event is FaEvent) logged += event }
            override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {}
        })
        chooser!!.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!.sendIntent(context, 0,
            Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("org.example.mail", "org.example.mail.Compose")), null, null)
        fun shares() = logged.filter { e -> ReflectionHelpers.getField<Map<String, Any?>?>(e, "params")?.get("method") == "org.example.mail" }
        idleUntil { shares().isNotEmpty() }
        assertEquals(context.getString(res.R.string.tdo_result_share_unknown_target), ReflectionHelpers.getField<String>(shares().single(), "action"))
    }
}
