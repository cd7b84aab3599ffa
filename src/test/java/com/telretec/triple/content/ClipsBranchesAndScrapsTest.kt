package com.telretec.triple.content

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.clip.ui.ClipUiModel
import app.servicemain.ClipsSectionUiModel
import app.servicemain.ServiceMainFragment
import app.di2.signUpAndSignIn
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.clip.detail.ClipActivity
import com.telretec.triple.feature.clip.list.ClipListActivity
import com.telretec.triple.signAsForeignBuild
import android.widget.TextView
import app.di2.AppResources
import app.di2.appInstance
import app.dialog.SelectableItemDialog
import app.logic.ScrapLogic
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.ScrapType
import app.filter.FilterState
import com.telretec.triple.feature.scrap.whole.WholeScrapActivity
import kotlinx.coroutines.runBlocking
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.dragUpToAndTap
import com.telretec.triple.tools.idleLaidOutUntil
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.tools.row
import com.telretec.triple.tools.semanticsNodes
import com.telretec.triple.tools.tap
import com.telretec.triple.view.PoiOtherBranchListActivity
import com.telretec.triple.view.RestaurantListActivity
import com.telretec.triple.view.StartActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ClipDetailBinding4
import app.binding2.CountTextBinding
import app.binding2.ReviewRatingBinding
import feature.list.PoiListAdapter
import localapi.LocalApiServer
import localapi.strs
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
import java.time.Duration

/** Clips (list and page), a chain's other branches and the whole-scrap list: content screens fed by the API. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class ClipsBranchesAndScrapsTest {

    @get:Rule
    val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    /** A finger's tap on what shows [label] (the app's click modifiers read touches). */
    private fun Activity.tap(label: String) = tap(semanticsNodes().first { n -> n.text() == label })

    @Test
    fun theWholeScrapListShowsTheUsersScrapsAndTheRegionPickedInItsDialog() {
        context.signUpAndSignIn("whole-scrap@example.com")
        runBlocking {
            val scraps = context.appInstance(ScrapLogic::class.java)
            scraps.add(context, ScrapType.ATTRACTION, "p-skytree", "r-tokyo")
            scraps.add(context, ScrapType.ATTRACTION, "p-osakajo", "r-osaka")
        }
        Robolectric.buildActivity(WholeScrapActivity::class.java, Intent(context, WholeScrapActivity::class.java)).setup().use {
            val screen = it.get()
            fun shown() = screen.semanticsNodes().mapNotNull { n -> n.text() }
            screen.idleLaidOutUntil { shown().containsAll(listOf("도쿄 스카이트리", "오사카성")) }
            assertTrue(shown().containsAll(listOf("도쿄 스카이트리", "오사카성")))
            screen.tap(screen.getString(AppResources.ResourceIds.regionFilterDefault))
            val dialog = screen.supportFragmentManager.findFragmentByTag("ScrapRegionSelect") as SelectableItemDialog
            val rows = list(dialog.requireView())!!
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            rows.layout(0, 0, 1080, 1920)
            rows.scrollToPosition(2)
            rows.layout(0, 0, 1080, 1920)
            // The rows take a tap only 500 ms after the last one (single-click guard).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            (0 until rows.childCount).map { i -> rows.getChildAt(i) }.single { row -> texts(row).contains("오사카") }.performClick()
            screen.idleLaidOutUntil { !shown().contains("도쿄 스카이트리") }
            assertEquals(listOf("오사카성"), shown().filter { t -> t in listOf("도쿄 스카이트리", "오사카성") })
        }
    }

    @Test
    fun aScrapTakenOffInTheWholeScrapListLeavesTheList() {
        context.signUpAndSignIn("whole-scrap-off@example.com")
        runBlocking {
            val scraps = context.appInstance(ScrapLogic::class.java)
            scraps.add(context, ScrapType.ATTRACTION, "p-skytree", "r-tokyo")
            scraps.add(context, ScrapType.ATTRACTION, "p-osakajo", "r-osaka")
        }
        Robolectric.buildActivity(WholeScrapActivity::class.java, Intent(context, WholeScrapActivity::class.java)).setup().use {
            val screen = it.get()
            fun shown() = screen.semanticsNodes().mapNotNull { n -> n.text() }
            screen.idleLaidOutUntil { shown().containsAll(listOf("도쿄 스카이트리", "오사카성")) }
            // The scrap mark (24 dp) sits on the top-start corner of the row's photo, which stands 20 dp right of the name's line.
            val name = screen.row("도쿄 스카이트리")!!.boundsInWindow
            val dp = screen.resources.displayMetrics.density
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the mark's 500 ms double-tap guard
            val down = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, name.right + 32 * dp, name.top + 12 * dp, 0))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
            screen.idleLaidOutUntil { !shown().contains("도쿄 스카이트리") }
            assertEquals(listOf("오사카성"), shown().filter { t -> t in listOf("도쿄 스카이트리", "오사카성") })
        }
    }

    private fun list(v: View): RecyclerView? = v as? RecyclerView
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    private fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun theClipListShowsTheClipsAndATappedOneOpensItsPage() {
        context.signUpAndSignIn("clips-list@example.com")
        Robolectric.buildActivity(ClipListActivity::class.java, Intent(context, ClipListActivity::class.java)).setup().use {
            val screen = it.get()
            screen.idleLaidOutUntil { screen.semanticsNodes().any { n -> n.text() == "이치란 라멘 주문하는 법" } }
            assertTrue(screen.semanticsNodes().mapNotNull { n -> n.text() }.containsAll(listOf("스카이트리 야경 1분", "이치란 라멘 주문하는 법")))
            screen.tap("이치란 라멘 주문하는 법")
            val opened = shadowOf(context).nextStartedActivity
            assertEquals(ClipActivity::class.java.name to "c-ichiran-ramen", opened.component?.className to opened.getStringExtra("clipId"))
            // The opened page is left by its Back, touched where it is drawn.
            Robolectric.buildActivity(ClipActivity::class.java, opened).setup().use { page ->
                page.get().dragUpToAndTap { page.get().binding.backButton }
                idleUntil { page.get().isFinishing }
                assertTrue(page.get().isFinishing)
            }
        }
    }

    @Test
    fun tappingTheMembersOfAClipWithoutUsersKeepsItsPage() {
        context.signUpAndSignIn("clips-members@example.com")
        // The stand-in's clips name no users, as clips made by the service do.
        val intent = Intent(context, ClipActivity::class.java).putExtra("clipId", "c-ichiran-ramen")
        Robolectric.buildActivity(ClipActivity::class.java, intent).setup().use {
            val screen = it.get()
            val list = screen.binding.nestedRecyclerView
            fun shown() = list.findChildViewUnder(list.width / 2f, list.height / 2f)?.let { v -> DataBindingUtil.getBinding<ViewDataBinding>(v) as? ClipDetailBinding4 }
            screen.idleLaidOutUntil { shown()?.titleView?.text?.toString() == "이치란 라멘 주문하는 법" }
            // The member row's click, as the binding wires it (the player above takes this layout's whole height, so the row gets none to touch).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's 500 ms double-tap guard
            shown()!!.memberListView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(screen.isFinishing)
            assertEquals(null, shadowOf(context).nextStartedActivity)
        }
    }

    @Test
    fun aChainsRowInTheListOpensItsOtherBranchesWhichListEveryBranch() {
        context.signUpAndSignIn("branches@example.com")
        fun rows(screen: Activity): PoiListAdapter? = screen.listAdapter(ConcatAdapter::class.java)?.adapters?.filterIsInstance<PoiListAdapter>()?.firstOrNull()
        fun find(v: View): RecyclerView? = (v as? RecyclerView)?.takeIf { l -> l.adapter is ConcatAdapter }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { i -> find(g.getChildAt(i)) } }
        val opened = Robolectric.buildActivity(RestaurantListActivity::class.java, Intent(context, RestaurantListActivity::class.java).putExtra("regionId", "r-osaka")).setup().use {
            val screen = it.get()
            idleUntil { rows(screen)?.getPoiItems()?.isNotEmpty() == true }
            // The chain's branches show as one row.
            assertEquals(listOf("p-kani"), rows(screen)!!.getPoiItems().map { row -> row.id })
            val list = find(screen.window.decorView)!!
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val row = (0 until list.childCount).map { i -> DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(i)) }.filterIsInstance<ReviewRatingBinding>().single()
            row.executePendingBindings()
            // Its branch line says what it counts, and a touch on it opens the branches.
            assertEquals("2 branches", row.bodyText.text.toString())
            row.bodyText.performClick()
            shadowOf(screen).nextStartedActivity
        }
        assertEquals(PoiOtherBranchListActivity::class.java.name to "cl-kani", opened.component?.className to opened.getStringExtra("clusterId"))
        Robolectric.buildActivity(PoiOtherBranchListActivity::class.java, opened).setup().use {
            idleUntil { (rows(it.get())?.getPoiItems()?.size ?: 0) > 1 }
            assertEquals(listOf("p-kani", "p-kani-umeda"), rows(it.get())!!.getPoiItems().map { row -> row.id })
            // The header above the branches shows their count.
            val list = find(it.get().window.decorView)!!
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); list.layout(0, 0, 1080, 1920)
            val header = (0 until list.childCount).map { i -> DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(i)) }.filterIsInstance<CountTextBinding>().single()
            header.executePendingBindings()
            assertEquals("2 branches", texts(header.root).joinToString(" "))
        }
    }

    @Test
    fun theBranchesMapButtonTappedBeforeTheRegionHasLoadedLeavesTheScreenOpen() {
        context.signUpAndSignIn("branches-early@example.com")
        val intent = Intent(context, PoiOtherBranchListActivity::class.java).putExtra("regionId", "r-osaka")
            .putExtra("clusterId", "cl-kani").putExtra("clusterCount", 2).putExtra("poiFilter", FilterState(DocumentType.RESTAURANT))
        // The stand-in doesn't answer while the screen loads its region.
        LocalApiServer.stop()
        try {
            Robolectric.buildActivity(PoiOtherBranchListActivity::class.java, intent).setup().use {
                val screen = it.get()
                // The button takes a tap only 500 ms after the last one (single-click guard).
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                screen.binding.backButton.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(!screen.isFinishing && shadowOf(screen).nextStartedActivity == null)
            }
        } finally {
            LocalApiServer.start()
        }
    }

    @Test
    fun aClipsPageStartsAtTheOpenedClipEachClipsPlayIsCountedOnceAcrossSwipesAndShownOnTheMainScreenAndALikeIsSavedAndShown() {
        context.signUpAndSignIn("clips-page@example.com")
        val intent = Intent(context, ClipActivity::class.java).putExtra("clipId", "c-ichiran-ramen")
        // The phone is in touch mode, as after the touch that opened the page.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        Robolectric.buildActivity(ClipActivity::class.java, intent).setup().use {
            val screen = it.get()
            val list = screen.binding.nestedRecyclerView
            screen.idleLaidOutUntil { screen.clipAdapter.itemCount >= 2 }
            val clips = screen.clipAdapter.snapshot().items.filterIsInstance<ClipUiModel.Default>()
            assertEquals(listOf("c-ichiran-ramen", "c-skytree-night"), clips.map { c -> c.id })
            // The row drawn at the list's middle; the player's state reaching it shows its spinner.
            fun shown() = list.findChildViewUnder(list.width / 2f, list.height / 2f)?.let { v -> DataBindingUtil.getBinding<ViewDataBinding>(v) as? ClipDetailBinding4 }
            fun playerAt(title: String) = shown()?.let { row -> row.titleView.text.toString() == title && row.progressView.isShown } == true
            fun views(id: String) = LocalApiServer.store.get("clipStates", id)?.get("views")?.asInt ?: 0
            /** A quick flick of a finger over the list's middle, [up] to the next clip or down, 3/5 of its height in 12 steps 8 ms apart. */
            fun flick(up: Boolean) {
                val step = list.height * 3 / 5f / 12 * (if (up) -1 else 1)
                var y = list.height / 2f - 6 * step
                fun touch(action: Int, at: Long) = list.rootView.dispatchTouchEvent(MotionEvent.obtain(0L, at, action, list.width / 2f, y, 0))
                touch(MotionEvent.ACTION_DOWN, 0L)
                for (i in 1..12) { y += step; touch(MotionEvent.ACTION_MOVE, i * 8L); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
                touch(MotionEvent.ACTION_UP, 96L)
            }
            screen.idleLaidOutUntil { playerAt("이치란 라멘 주문하는 법") }
            assertTrue(playerAt("이치란 라멘 주문하는 법"))
            // The player reports the opened clip playing, then paused and playing again: its view is counted once at the stand-in.
            screen.clipAdapter.setItemPlaying(list, true)
            idleUntil { views("c-ichiran-ramen") == 1 }
            screen.clipAdapter.setItemPlaying(list, false)
            screen.clipAdapter.setItemPlaying(list, true)
            shown()!!.closeButton.performClick()
            screen.idleLaidOutUntil { clips[0].liked.get() }
            assertTrue(clips[0].liked.get())
            assertEquals(1, LocalApiServer.store.get("clipStates", "c-ichiran-ramen")!!.strs("likes").size)
            // A flick up shows the next clip, whose play counts once.
            flick(up = true)
            screen.idleLaidOutUntil { playerAt("스카이트리 야경 1분") }
            assertTrue(playerAt("스카이트리 야경 1분"))
            screen.clipAdapter.setItemPlaying(list, true)
            idleUntil { views("c-skytree-night") > 0 }
            idleUntil(Duration.ofSeconds(2)) { views("c-skytree-night") > 1 } // another count would have come by now
            assertEquals(1, views("c-skytree-night"))
            // A flick down shows the first clip again, not playing; with no new play neither count grows.
            flick(up = false)
            screen.idleLaidOutUntil { playerAt("이치란 라멘 주문하는 법") }
            assertTrue(playerAt("이치란 라멘 주문하는 법"))
            assertEquals(com.telretec.triple.R.drawable.ic_clip_play, shadowOf(shown()!!.playButton.drawable).createdFromResId)
            idleUntil(Duration.ofSeconds(2)) { views("c-ichiran-ramen") + views("c-skytree-night") > 2 } // a count would have come by now
            assertEquals(listOf(1, 1), listOf(views("c-ichiran-ramen"), views("c-skytree-night")))
            // The page's Back, touched where it is drawn, leaves it (the users' sheet, shown after a swipe, would take the phone's back first).
            screen.dragUpToAndTap { screen.binding.backButton }
            idleUntil { screen.isFinishing }
            assertTrue(screen.isFinishing)
        }
        // The main screen's cards of both clips show their count; the opened clip's, reached by dragging as a user does, opens it.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, StartActivity::class.java)
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use {
            val counted = "도쿄" + context.getString(com.telretec.triple.R.string.geotag_view_count_format, "1")
            /** The count shown on the card of the clip titled [title]. */
            fun count(title: String) = it.get().window.decorView.descendants().lastOrNull { v -> v.isShown && texts(v).containsAll(listOf(counted, title)) }
                ?.descendants()?.firstOrNull { v -> v is TextView && v.text.toString() == counted }
            val main = it.get().supportFragmentManager.findFragmentByTag("ServiceMainFragment") as ServiceMainFragment
            idleUntil { main.tripViewModel.activeSectionsFlow.value.any { c -> c is ClipsSectionUiModel.ClipsCard } }
            it.get().dragUpToAndTap { count("이치란 라멘 주문하는 법") }
            assertTrue(count("스카이트리 야경 1분")?.isShown == true)
            assertEquals("c-ichiran-ramen", shadowOf(context).nextStartedActivity?.getStringExtra("clipId"))
        }
    }
}
