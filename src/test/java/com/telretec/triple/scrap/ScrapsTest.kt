/*
 * Robolectric tests that sign a new user up, scrap three places through the app's ScrapLogic (two
 * in the region r-tokyo, one in r-osaka), then check the screens that show those scraps. One test
 * opens the region's Compose scrap list and reads its texts from the semantics tree. The other
 * goes from a host screen's navigator to the favourites web page. Robolectric's web view does not
 * fetch pages, so that test fetches the page's address itself with the cookies the app set. Each
 * test signs up with its own email address.
 */
package com.telretec.triple.scrap

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.logic.ScrapLogic
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.ScrapType
import com.telretec.triple.feature.scrap.list.ScrapListActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleLaidOutUntil
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.TripleWebActivity
import java.net.HttpURLConnection
import java.net.URL
import com.telretec.triple.tools.semanticsNodes
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class ScrapsTest {

    @get:Rule val newProcess = NewProcess()

    /**
     * JUnit makes a new instance of the class for each test, so this setup runs once per test
     * before any test code.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * Every string of every node's Text property, in node order; a node can carry several strings,
     * nodes without text add none, and duplicates are kept.
     */
    private fun Activity.texts(): List<String> =
        semanticsNodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** Scraps two Tokyo places and one in Osaka through the app's own ScrapLogic. */
    private fun scrapSome(email: String) = runBlocking {
        context.signUpAndSignIn(email)
        val scraps = context.appInstance(ScrapLogic::class.java)
        // The counts the list test expects follow from these three calls: r-tokyo gets one
        // attraction and one restaurant (All 2, Attraction 1, Restaurant 1), and the Osaka place
        // is absent.
        scraps.add(context, ScrapType.ATTRACTION, "p-skytree", "r-tokyo")
        scraps.add(context, ScrapType.RESTAURANT, "p-ichiran", "r-tokyo")
        scraps.add(context, ScrapType.ATTRACTION, "p-osakajo", "r-osaka")
    }

    @Test
    fun theScrapListOfARegionShowsTheScrapsMadeThere() {
        scrapSome("scrap-list@example.com")
        // setup takes the activity through create, start and resume, and use closes the controller
        // once the block ends.
        Robolectric.buildActivity(ScrapListActivity::class.java, Intent(context, ScrapListActivity::class.java).putExtra("regionId", "r-tokyo")).setup().use {
            // The rows and the tabs' counts come from two requests: waits for both.
            val expected = listOf("도쿄 스카이트리", "이치란 신주쿠", "All 2", "Attraction 1", "Restaurant 1")
            it.get().idleLaidOutUntil { it.get().texts().containsAll(expected) }
            val shown = it.get().texts()
            assertTrue(shown.containsAll(expected))
            // The Osaka scrap's name must not appear, so the list is filtered by the region in the
            // intent.
            assertFalse(shown.contains("오사카성"))
        }
    }

    @Test
    fun theFavouritesPageListsTheUsersScrapsForTheWebViewsSession() {
        scrapSome("favourites@example.com")
        // The activity only hosts a navigator; openFavorites starts another activity, which
        // Robolectric records instead of launching, and nextStartedActivity hands that intent to
        // the next builder.
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.openFavorites()
        Robolectric.buildActivity(TripleWebActivity::class.java, shadowOf(from).nextStartedActivity).setup().use {
            // The first WebView in the activity's view tree.
            val webView = it.get().window.decorView.descendants().firstNotNullOf { v -> v as? WebView }
            idleUntil { shadowOf(webView).lastLoadedUrl != null }
            // Read as the web view reads it: with the session cookie the app set before loading it.
            val url = shadowOf(webView).lastLoadedUrl
            // The shadow WebView only records the address it was given, so the page is fetched
            // here over HTTP, sending whatever cookies CookieManager holds for that address.
            val page = (URL(url).openConnection() as HttpURLConnection).apply { setRequestProperty("Cookie", CookieManager.getInstance().getCookie(url)) }
            // Reading inputStream sends the request; the page must list the Tokyo attraction's
            // name as a list item.
            assertTrue(page.inputStream.reader().readText().contains("<li>도쿄 스카이트리</li>"))
        }
    }
}
