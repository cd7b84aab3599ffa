/*
 * Checks the URL that each web-backed screen loads and what the local server returns for it.
 * pageOf builds a MileageActivity and lets one Navigator call issue a start request. It then
 * builds whichever activity class that intent names, idles the main looper, and reads
 * Robolectric's last loaded URL from the first WebView in the decor tree. read starts
 * LocalApiServer and fetches that URL over HTTP, so each assertion pairs a URL shape with a page
 * heading.
 */
package com.telretec.triple.content

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.helper.Navigator
import app.logic.UrlPolicy
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.ResourceType
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.view.MileageActivity
import java.net.URL
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The place, article and review pages are web pages: each builds its URL from what the app hands it and loads it; the API stand-in serves the page. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class PlaceAndReviewPagesTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }
    /**
     * Lazy, so it is read only inside a test after the context is set up. trimEnd drops any
     * trailing slash from baseUrl, so "$host/regions/..." has a single slash between the two
     * parts.
     */
    private val host by lazy { context.appInstance(UrlPolicy::class.java).baseUrl.trimEnd('/') }

    /**
     * Depth-first in child order: the first WebView found wins, and null comes back when the tree
     * has none.
     */
    private fun webViewIn(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webViewIn(g.getChildAt(it)) } }

    /** Opens a screen through the app's Navigator and gives the URL its page loaded. */
    private fun pageOf(navigate: Navigator.() -> Unit): String? {
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.navigate()
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().use {
            shadowOf(Looper.getMainLooper()).idle()
            webViewIn(it.get().window.decorView)?.let { w -> shadowOf(w).lastLoadedUrl }
        }
    }

    /** The page at [url] as the web view would read it. */
    private fun read(url: String?): String = LocalApiServer.start().let { URL(url).readText() }

    @Test
    fun placeAndArticlePagesLoadTheirRegionsDocument() {
        // With a region id the attraction path nests under /regions/r-tokyo; a restaurant uses the
        // same shape with "restaurants".
        val place = pageOf { toAttraction("p-skytree", "r-tokyo") }
        assertEquals("$host/regions/r-tokyo/attractions/p-skytree", place)
        assertTrue(read(place).contains("<h1>도쿄 스카이트리</h1>"))
        assertEquals("$host/regions/r-tokyo/restaurants/p-ichiran", pageOf { toRestaurant("p-ichiran", "r-tokyo") })
        // A null region gives the flat /articles/{id} path. The next case passes "r-tokyo" and
        // gets the path nested under the region.
        val article = pageOf { toArticleDetail("a-tokyo-first", null) }
        assertEquals("$host/articles/a-tokyo-first", article)
        assertTrue(read(article).contains("<h1>처음 가는 도쿄 3박 4일</h1>"))
        // As a region's article list and search results open it: within the region.
        val inRegion = pageOf { toArticleDetail("a-tokyo-first", "r-tokyo") }
        assertEquals("$host/regions/r-tokyo/articles/a-tokyo-first", inRegion)
        assertTrue(read(inRegion).contains("<h1>처음 가는 도쿄 3박 4일</h1>"))
    }

    @Test
    fun reviewListAndThanksPagesAskForTheSingularResource() {
        // resolve rewrites the query: the camel-case regionId becomes region_id and the plural
        // "attractions" becomes "attraction", while resource_id passes through.
        val reviews = pageOf { resolve("/reviews/list?regionId=r-tokyo&resource_type=attractions&resource_id=p-skytree") }
        assertEquals("$host/reviews/list?region_id=r-tokyo&resource_type=attraction&resource_id=p-skytree", reviews)
        assertTrue(read(reviews).contains("<h1>도쿄 스카이트리</h1>"))
        assertEquals("$host/reviews/thanks?region_id=r-tokyo&resource_type=attraction&resource_id=p-skytree&review_id=rv1",
            pageOf { openThanksList("r-tokyo", "attractions", "p-skytree", "rv1") })
        // ResourceType.ATTRACTION gives the lower-case "attraction", and this URL carries no
        // region.
        val reactions = pageOf { openResourceThanksList("p-skytree", ResourceType.ATTRACTION) }
        assertEquals("$host/reactions?resource_type=attraction&resource_id=p-skytree", reactions)
        assertTrue(read(reactions).contains("<h1>도쿄 스카이트리</h1>"))
    }
}
