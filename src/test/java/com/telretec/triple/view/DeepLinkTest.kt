/*
 * Checks how links in the app's "triple" scheme turn into screens. It covers which activity the
 * manifest picks for a VIEW intent, what the dispatch screen keeps and starts for a signed-out
 * user, how the router bridge forwards a matched route, and how a percent-encoded query survives
 * resolution. Each test builds its activities with Robolectric and reads the intents they start
 * through its shadows.
 */
package com.telretec.triple.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.zenravik.ZenraVikActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.DispatchHelperDependency

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    /**
     * JUnit makes a new instance for each test, so signAsForeignBuild runs on the application
     * context before every test.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun aLinkOpenedWhileSignedOutIsKeptAndRoutesToItsScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("triple://open?path=/trips/t1/checklist"))
        // Resolving with no flags checks the manifest's intent filter; if nothing resolves, the
        // name is null and the assertion fails.
        assertEquals(DispatchActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        Robolectric.buildActivity(DispatchActivity::class.java, link.setClass(context, DispatchActivity::class.java)).setup().use {
            val dispatch = it.get()
            // getDeferredLink suspends, so runBlocking wraps it; the lambda reads the stored value
            // again on each poll.
            val kept = { runBlocking { dispatch.deepLinkLogic.getDeferredLink() } }
            idleUntil { kept() != null }
            assertEquals("triple:///trips/t1/checklist", kept())
            // The signed-out user goes on to the start screen's sign-in choices.
            idleUntil { shadowOf(dispatch).peekNextStartedActivity() != null }
            // peekNextStartedActivity leaves the intent queued, so this nextStartedActivity call
            // still finds it.
            assertEquals(StartActivity::class.java.name, shadowOf(dispatch).nextStartedActivity?.component?.className)
            val target = dispatch.router.resolveIntent(dispatch, kept())!!
            assertEquals(ChecklistActivity::class.java.name, target.component?.className)
            // The trip id comes from the route's path segment: /trips/t1/checklist gives "t1".
            assertEquals("t1", target.getStringExtra("tripId"))
        }
    }

    @Test
    fun theRouterBridgeOpensThePageOfTheRouteThatMatched() {
        Robolectric.buildActivity(DispatchActivity::class.java).setup().use { dispatch ->
            val bridge = dispatch.get().router.resolveIntent(context, "triple:///nol/member/linkage")!!
            Robolectric.buildActivity(RouterBridgeActivity::class.java, bridge).setup().use {
                // Idles the main looper so work the bridge posts in its lifecycle has run before
                // its started intent is read.
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(ZenraVikActivity::class.java.name, shadowOf(it.get()).nextStartedActivity?.component?.className)
            }
        }
    }

    @Test
    fun aSearchLinkKeepsAPercentSignInItsQuery() {
        // "%25" decodes once to "%", so "100%25" must arrive as the query "100%", not as "100%25"
        // or a failed decode.
        val search = context.appInstance(DispatchHelperDependency::class.java).resolveIntent(context, "triple:///community/c1/search/result/100%25")!!
        assertEquals("100%", search.getStringExtra("q"))
    }
}
