/*
 * Checks the app's web screens. Each is opened through the Navigator of a MileageActivity, then
 * the test reads the URL its WebView loaded and the bridge registered as "Soto". The open helper
 * starts the screen that the navigator chose, runs its lifecycle unless it finished in onCreate,
 * and passes the screen, URL and bridge to a check lambda. Later tests add a local server, a
 * browser, card-app handling and session cookies.
 */
package com.telretec.triple.view.web

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.helper.Navigator
import app.logic.UrlPolicy
import bridge.JavascriptBridgeBase
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.ZoneId
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.AirWebActivity
import com.telretec.triple.view.BillingActivity
import com.telretec.triple.view.HotelWebActivity
import com.telretec.triple.view.LinkExternalContentsWebViewActivity
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.OfferWallWebActivity
import com.telretec.triple.view.OutlinkWebViewActivity
import com.telretec.triple.view.TourWebActivity
import com.telretec.triple.view.TripleWebActivity
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app's own web pages: each builds its URL from its extras and the web host and loads it; the page reaches the app as "Soto". */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class AppWebPagesTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }
    /**
     * Trimming a trailing '/' from the base URL lets "$host/path" in the tests always have exactly
     * one slash between them.
     */
    private val host by lazy { context.appInstance(UrlPolicy::class.java).baseUrl.trimEnd('/') }

    /** Opens a screen as the app does (through its Navigator), then reports the page it loaded and its page bridge. */
    private fun open(navigate: Navigator.() -> Unit, check: (Activity, String?, JavascriptBridgeBase<*>?) -> Unit) {
        // MileageActivity only serves as a started screen that owns a navigator; its own page
        // plays no part here.
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.navigate()
        // If the navigator started nothing, intent is null and the next statement throws.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        // A screen that finishes in onCreate (bad extras) is not started, as on a device.
        Robolectric.buildActivity(screen, intent).create().apply { if (!get().isFinishing) start().postCreate(null).resume().visible() }.use {
            shadowOf(Looper.getMainLooper()).idle()
            // The WebView is searched for rather than named, so each screen class can place it
            // wherever it likes.
            val webView = webViewIn(it.get().window.decorView)
            check(it.get(), webView?.let { w -> shadowOf(w).lastLoadedUrl },
                webView?.let { w -> shadowOf(w).getJavascriptInterface("Soto") as? JavascriptBridgeBase<*> })
        }
    }

    /**
     * Collects the text of every TextView depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { texts(group.getChildAt(it)) } }.orEmpty()

    /**
     * Returns the first WebView depth first, or null when the tree has none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    @Test
    fun tripleWebJoinsItsPathToTheHostAndAnswersThePage() {
        // openBooking("b1") gives the path my/reservations/b1 under the host.
        open({ openBooking("b1") }) { _, url, _ -> assertEquals("$host/my/reservations/b1", url) }
        open({ toHttpUrl("$host/trips/t1?day=2") }) { screen, url, soto ->
            assertEquals("$host/trips/t1?day=2", url)
            soto!!.postMessage("""{"command":"reloadTripPlan","path":"/trips/t1?day=x"}""")
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            // getIntExtra defaults to 0, so day 1 is a value the screen set even though the page
            // sent day=x; the result also carries tripId "t1".
            assertEquals("t1" to 1, shadowOf(screen).resultIntent.run { getStringExtra("tripId") to getIntExtra("day", 0) })
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun airPageTakesRegionSegmentAndTripAndTellsThePageWhatTheAppOpens() {
        open({ openAirWeb("r1", "t1") }) { screen, url, soto ->
            assertEquals("$host/air/regions/r1?trip_id=t1", url)
            // canOpenUrl answers with the strings "true" or "false"; an empty URL gets "false".
            assertEquals("true", soto!!.postMessage("""{"command":"canOpenUrl","url":"triple:///trips/t1/checklist"}"""))
            assertEquals("false", soto.postMessage("""{"command":"canOpenUrl","url":""}"""))
            // openAndClose opens the route and finishes the web screen.
            soto.postMessage("""{"command":"openAndClose","url":"triple:///trips/t1/checklist"}""")
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun tourPageNeedsARegionZoneOrProduct() {
        open({ openTnaProduct("p1") }) { _, url, _ -> assertEquals("$host/tna/products/p1", url) }
        open({ openTour(ZoneId.of("z1"), null) }) { _, url, _ -> assertEquals("$host/tna/zones/z1/products", url) }
        // With neither a zone nor a product, the screen has no URL to build and finishes.
        open({ openTour(null, null) }) { screen, _, _ -> assertTrue(screen.isFinishing) }
    }

    @Test
    fun hotelPageFollowsTheKindOfItsIntent() {
        open({ toPoiLodgingDetail("r1", "h1", "t1", 7L, "rooms") }) { _, url, _ ->
            assertEquals("$host/regions/r1/hotels/h1?lodging=&tripId=t1&planId=7#rooms", url)
        }
        open({ toCreatedMyHotelDetail("r1", "m1", null) }) { _, url, _ -> assertEquals("$host/regions/r1/my_hotels/m1", url) }
    }

    @Test
    fun offerWallTakesTheRegionBeforeTheZone() {
        // When both are given, the region is used and the zone is ignored.
        open({ openOfferWall(ZoneId.of("z1"), "r1") }) { _, url, _ -> assertEquals("$host/offerwall/regions/r1", url) }
        open({ openOfferWall(ZoneId.of("z1"), null) }) { _, url, _ -> assertEquals("$host/offerwall/zones/z1", url) }
    }

    @Test
    fun mileageIntroClosesOnBack() {
        // The intro adds the "close-on-back" query flag; the plain mileage page has none.
        open({ openMileageIntro() }) { _, url, _ -> assertEquals("$host/hybrid/mileage/intro?close-on-back", url) }
        open({ openMileage() }) { _, url, _ -> assertEquals("$host/hybrid/mileage", url) }
    }

    @Test
    fun billingOpensThePaymentOfItsReservationOrBookingAndClosesWithoutOne() {
        open({ openBilling("R1", "c9") }) { screen, url, _ ->
            assertEquals("$host/payment/ready/R1?cashRewardDefinitionId=c9", url)
            // The payment page hands card-app links to the app; with the card app missing it offers to install it.
            val webView = webViewIn(screen.window.decorView)!!
            val client = shadowOf(webView).webViewClient
            // A URL on the payment host returns false, so the WebView loads it itself.
            assertFalse(client.shouldOverrideUrlLoading(webView, "$host/payment/ready/R1/card"))
            // With checking on, starting an intent that no activity handles fails as on a device,
            // so the card app counts as missing.
            shadowOf(context).checkActivities(true)
            assertTrue(client.shouldOverrideUrlLoading(webView, "intent://pay#Intent;scheme=ispmobile;package=kvp.jjy.MispAndroid320;end"))
            assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("모바일 ISP") })
            // Turns checking back off so that the later opens in this test start their screens as
            // before.
            shadowOf(context).checkActivities(false)
        }
        // The booking method and booking id form the payment path; bookingFormKey is not part of
        // the loaded URL.
        open({ resolve("triple:///billing/air?bookingFormKey=k1&bookingMethod=card&bookingIds=b1") }) { _, url, _ ->
            assertEquals("$host/payment/air/card/b1/ready", url)
        }
        // Without bookingIds, the air billing screen finishes instead of loading a page.
        open({ resolve("triple:///billing/air?bookingMethod=card") }) { screen, _, _ -> assertTrue(screen.isFinishing) }
        open({ openBilling(null, null) }) { screen, _, _ -> assertTrue(screen.isFinishing) }
    }

    @Test
    fun webBridgeHandsRoutesToTheirScreensAndOtherLinksToAWebPage() {
        fun bridged(link: String): Intent? {
            var next: Intent? = null
            // Each bridged link must finish its bridge screen; the intent it started is copied out
            // of the check lambda.
            open({ resolve(link) }) { screen, _, _ -> assertTrue(screen.isFinishing); next = shadowOf(screen).nextStartedActivity }
            return next
        }
        // The inlink path regions/r1/air goes to AirWebActivity rather than to the generic web
        // screen.
        assertEquals(AirWebActivity::class.java.name, bridged("triple:///inlink?path=regions/r1/air")!!.component!!.className)
        bridged("triple:///my-reservations")!!.let {
            assertEquals(TripleWebActivity::class.java.name, it.component!!.className)
            assertEquals("$host/my/reservations", it.getStringExtra("path"))
        }
        // The hotel route joins its path to hotels/ and adds an empty _triple_no_navbar parameter.
        assertEquals("$host/hotels/h1?_triple_no_navbar=", bridged("triple:///open/hotel?path=/h1")!!.getStringExtra("path"))
        // Uri.encode keeps the ':' and '/' of the target URL inside the single url query value.
        bridged("triple:///outlink?url=${Uri.encode("https://example.com/a")}&title=A")!!.let {
            assertEquals(OutlinkWebViewActivity::class.java.name, it.component!!.className)
            assertEquals("https://example.com/a", it.getStringExtra("url"))
        }
    }

    @Test
    fun outlinkLoadsItsPageClosesFromThePageAndHandsBrowserLinksOn() {
        open({ toHttpUrl("https://example.com/a", "A") }) { screen, url, _ ->
            assertEquals("https://example.com/a", url)
            (shadowOf(webViewIn(screen.window.decorView)!!).getJavascriptInterface("TripleWebView") as OutlinkWebViewActivity.CloseBridge).close()
            assertTrue(screen.isFinishing)
        }
        // The device has a browser.
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(browser)
        // Registers an activity for https VIEW intents, so that resolving a browser intent finds a
        // target.
        shadowOf(context.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // target=browser hands the link to a VIEW intent for the device browser instead of loading
        // it in the app.
        open({ resolve("triple:///outlink?url=${Uri.encode("https://example.com/b")}&target=browser") }) { screen, _, _ ->
            assertEquals(Intent.ACTION_VIEW to "https://example.com/b", shadowOf(screen).nextStartedActivity.run { action to dataString })
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun externalContentLoadsTheLinkedPageWithItsPlaces() {
        // Only this test and the session test need the local server, so it starts here rather than
        // in the context setup.
        LocalApiServer.start()
        open({ openLinkContent("a-tokyo-first") }) { screen, _, _ ->
            val binding = (screen as LinkExternalContentsWebViewActivity).binding
            // Polls up to 250 times, 20 ms apart (about 5 s), idling the main looper each time,
            // because the page loads only after its content request answers.
            repeat(250) { if (shadowOf(binding.webView).lastLoadedUrl == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
            assertEquals("$host/articles/a-tokyo-first", shadowOf(binding.webView).lastLoadedUrl)
            // The view pager holding the article's places must be visible next to the page.
            assertEquals(View.VISIBLE, binding.viewPager.visibility)
        }
    }

    @Test
    fun aSignedInUsersPageGetsTheWebSessionThatTheApiIssuedForTheApp() {
        // Signing in before the screen opens lets it get a web session from the API for this user.
        context.signUpAndSignIn("web.session@example.com")
        open({ openCoupons() }) { _, url, _ ->
            assertEquals("$host/coupons", url)
            val session = { CookieManager.getInstance().getCookie(host).orEmpty().split(";").map { c -> c.trim() }
                .firstOrNull { c -> c.startsWith("session=") }?.substringAfter("=") }
            // The session cookie is set asynchronously, so the poll waits until a cookie named
            // session appears for the host.
            idleUntil { session() != null }
            // The cookie value must be a key of the store's sessions, which ties the page's cookie
            // to a session the server issued.
            assertTrue(LocalApiServer.store.get("sessions", session()) != null)
        }
    }
}
