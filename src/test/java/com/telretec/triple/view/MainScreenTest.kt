/*
 * Checks the screen that the launcher intent opens, against LocalApiServer. Signed out, it shows
 * the authenticate fragment; signed in, it shows the service main fragment, whose view model flows
 * fill from the server's data as each request answers. The tests seed the server's store, build
 * StartActivity, and poll those flows and the view tree with idleUntil until they settle. They
 * then tap views and read the started intents through Robolectric shadows.
 */
package com.telretec.triple.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.checklist.AuthenticateFragment
import app.dialog.SelectableItemDialog
import app.di2.signUpAndSignIn
import app.mainmenu.MainMenuFragment
import app.res.StringResources
import app.servicemain.ClipsSectionUiModel
import app.servicemain.SectionUiModel2
import app.servicemain.SectionUiModel
import app.servicemain.ServiceMainFragment
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.account.tap
import com.telretec.triple.api.model.response.Clip
import com.telretec.triple.feature.settings.SettingsActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import localapi.LocalApiServer
import localapi.now
import localapi.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The launcher start: sign-in choices when signed out, the main service screen and its menu when signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class MainScreenTest {

    @get:Rule val newProcess = NewProcess()

    /**
     * A new test instance starts the local server; the retry test stops it and starts it again on
     * its own.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }
    /**
     * An explicit class on the MAIN/LAUNCHER intent makes Robolectric start StartActivity as a tap
     * on the app's icon would.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, StartActivity::class.java)

    @Test
    fun aSignedOutStartShowsTheSignInChoices() {
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use {
            shadowOf(Looper.getMainLooper()).idle()
            val fragments = it.get().supportFragmentManager
            // The cast to a non-null type throws when no fragment has that tag, so the cast itself
            // also checks that the fragment exists.
            assertTrue((fragments.findFragmentByTag("AuthenticateFragment") as AuthenticateFragment).isResumed)
            assertNull(fragments.findFragmentByTag("ServiceMainFragment"))
        }
    }

    @Test
    fun aSignedInStartShowsTheMainScreenWithTheSectionsOfTheApiAndOpensTheMainMenu() {
        // Signing in before the activity is built means StartActivity sees a signed-in user from
        // its creation.
        context.signUpAndSignIn("main.screen@example.com", "Mina")
        val store = LocalApiServer.store
        // single() throws unless exactly one stored user has this email, so each test signs up
        // with its own address.
        val uid = store.find("users") { u -> u.get("email")?.asString == "main.screen@example.com" }.single().get("uid").asString
        // nextId gives one fresh key, used both as the store key and as the post's own id field.
        store.nextId().let { id -> store.put("posts", id, obj("id" to id, "uid" to uid, "countryCategoryId" to "cc-japan", "title" to "도쿄 첫날",
            "content" to "아사쿠사", "images" to emptyList<Any>(), "topics" to emptyList<Any>(), "thanks" to emptyList<Any>(), "publishedAt" to now())) }
        // A notable notice and an item of the main screen's square inventory, as the backend would hold them.
        store.put("announcements", "n1", obj("id" to "n1", "type" to "announcement", "source" to obj("metadata" to obj("title" to "서비스 점검 안내", "notable" to true))))
        // The target route and description are what the main screen's footer turns into a
        // SquareInventory item.
        store.put("inventoryItems", "i1", obj("id" to "1", "inventoryId" to "service_main_v2", "image" to null, "target" to "triple:///trips", "desc" to "여행 준비"))
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use {
            val start = it.get()
            val main = start.supportFragmentManager.findFragmentByTag("ServiceMainFragment") as ServiceMainFragment
            assertNull(start.supportFragmentManager.findFragmentByTag("AuthenticateFragment"))
            // The notices and footer arrive from separate requests, so the poll waits until both
            // flows hold the seeded data.
            idleUntil { main.tripViewModel.noticesFlow.value.any { n -> n.announcement.title == "서비스 점검 안내" } &&
                main.tripViewModel.footerItemsFlow.value.any { f -> f is SectionUiModel.SquareInventory } }
            // The seed's sections replace the skeleton, each as its own request answers: the popular places come with the seed's places.
            idleUntil { main.tripViewModel.headerSectionsFlow.value.let { l -> l.any { s -> s is SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel } &&
                l.any { s -> s is SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsSuccessUiModel } && l.any { s -> s is SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerSuccessUiModel } } }
            // single() also checks that exactly one popular-places success section exists;
            // entries!! throws if that section has no entry list.
            val pois = main.tripViewModel.headerSectionsFlow.value.filterIsInstance<SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel>().single()
            assertTrue(pois.content.entries!!.isNotEmpty())
            assertTrue(main.tripViewModel.headerSectionsFlow.value.any { s -> s is SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsSuccessUiModel })
            assertTrue(main.tripViewModel.headerSectionsFlow.value.any { s -> s is SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerSuccessUiModel })
            // The magazine lists the seed's articles and the community section the latest post of the stand-in's communities.
            idleUntil { main.tripViewModel.headerSectionsFlow.value.let { l -> l.any { s -> s is SectionUiModel2.CommunityUiModel.CommunitySuccessUiModel } &&
                l.any { s -> s is SectionUiModel2.MagazinesUiModel.MagazinesSuccessUiModel } } }
            val sections = main.tripViewModel.headerSectionsFlow.value
            // source!! and community!! throw if the community section came back without posts; the
            // first post's title must be the one seeded above.
            assertEquals("도쿄 첫날", sections.filterIsInstance<SectionUiModel2.CommunityUiModel.CommunitySuccessUiModel>().single().content.source!!.community!!.first().source.title)
            // The list is compared in order, so the magazine section must keep the server's
            // article order.
            assertEquals(listOf("처음 가는 도쿄 3박 4일", "오사카 먹거리 지도", "제주 동쪽 하루 코스"),
                sections.filterIsInstance<SectionUiModel2.MagazinesUiModel.MagazinesSuccessUiModel>().single().items.map { m -> m.primaryTitle })
            // The clip card shows the seed's clips although the stand-in serves no ad: a failed ad request counts as no ad.
            idleUntil { main.tripViewModel.activeSectionsFlow.value.none { c -> c is ClipsSectionUiModel.ClipsSkeleton } }
            val clips = main.tripViewModel.activeSectionsFlow.value.filterIsInstance<ClipsSectionUiModel.ClipsCard>().single().clips.clips
            // The cast throws for any clip kind other than Clip.Default, so every clip shown must
            // be of the default kind.
            assertEquals(listOf("스카이트리 야경 1분", "이치란 라멘 주문하는 법"), clips.map { c -> (c as Clip.Default).title })

            // The action route is handled inside the app and starts no activity; idling commits
            // the fragment transaction that adds the menu.
            start.navigator.resolve("triple:///action/open_main_menu")
            shadowOf(Looper.getMainLooper()).idle()
            val menu = start.supportFragmentManager.findFragmentByTag("MainMenuFragment") as MainMenuFragment
            // The menu's profile header shows the signed-in user's name from the API.
            fun shows(view: View): Boolean = (view is TextView && view.isShown && view.text.toString() == "Mina") ||
                (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it)) })
            // shows walks the view tree depth first and is true once a shown TextView holds the
            // signed-up name. The wait covers the profile request.
            idleUntil { menu.view?.let(::shows) == true }
            assertTrue(menu.view?.let(::shows) == true)
        }
    }

    @Test
    fun theMainScreensSearchBoxAndMenuButtonOpenTheSearchAndTheMenuWhoseRowsOpenSettingsAndTheFavourites() {
        context.signUpAndSignIn("main.menu@example.com", "Mina")
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use {
            val start = it.get()
            val main = start.supportFragmentManager.findFragmentByTag("ServiceMainFragment") as ServiceMainFragment
            // The header's search box shows its word and the menu button its picture, where a user taps them.
            fun seen(v: View) = v.isShown && v.width > 0 && v.height > 0
            // seen also needs a laid-out, non-zero size, so a view that is visible but not yet
            // measured fails the check.
            assertTrue(seen(main.binding.thumbImage) && main.binding.collageLayout.descendants().any { v -> v is TextView && seen(v) && v.text.isNotBlank() })
            // The search box leads where the in-app Remote Config default points: the search screen.
            tap(main.binding.collageLayout)
            // nextStartedActivity takes the intent off the queue, so later checks read only what
            // the menu rows start.
            assertEquals(SearchActivity::class.java.name, shadowOf(start).nextStartedActivity?.component?.className)
            tap(main.binding.thumbImage)
            // Here the menu goes into the main fragment's child fragment manager, not the
            // activity's, and it appears only after a transaction.
            idleUntil { main.childFragmentManager.findFragmentByTag("MainMenuFragment")?.view != null }
            val menu = main.childFragmentManager.findFragmentByTag("MainMenuFragment") as MainMenuFragment
            // fragment_main_menu's rows binding_15 (settings) and binding_16 (favourites), in the layout's order; the menu
            // starts at the window's edge (the dialog's frame doesn't push it out of view).
            val rows = menu.view!!.descendants().filterIsInstance<NestedScrollView>().first().getChildAt(0) as ViewGroup
            // Waits for layout, so that the screen location below is measured rather than zero by
            // default.
            idleUntil { rows.width > 0 }
            // An x of 0 means the rows start at the window's left edge.
            assertEquals(0, IntArray(2).also { at -> rows.getLocationOnScreen(at) }[0])
            // Children 14 and 15 are the 15th and 16th rows; adding or reordering rows above them
            // in the layout shifts these indexes.
            tap(rows.getChildAt(14))
            assertEquals(SettingsActivity::class.java.name, shadowOf(start).nextStartedActivity?.component?.className)
            tap(rows.getChildAt(15))
            // The favourites row starts a screen whose "path" extra is "/favorites".
            assertEquals("/favorites", shadowOf(start).nextStartedActivity?.getStringExtra("path"))
        }
    }

    @Test
    fun theAddTripButtonsRecommendationsChoiceOpensTheRecommendedRegions() {
        context.signUpAndSignIn("main.addtrip@example.com", "Mina")
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use {
            val start = it.get()
            val main = start.supportFragmentManager.findFragmentByTag("ServiceMainFragment") as ServiceMainFragment
            // Without a trip the add-trip button shows; it asks where to start: "Recommendations" first, "Enter destination" second.
            tap(main.binding.bottomFrame)
            var ask: SelectableItemDialog? = null
            // The safe cast gives null until the dialog is added, so ask stays null and the poll
            // goes on; ask is read after the loop.
            idleUntil { ask = main.parentFragmentManager.findFragmentByTag("CreateDestinationDialog") as SelectableItemDialog?; ask?.view != null }
            val choices = ask!!.requireView().descendants().filterIsInstance<RecyclerView>().single()
            // Waits until the RecyclerView has bound both choices, so that index 0 is the first
            // choice.
            idleUntil { choices.childCount == 2 }
            tap(choices.getChildAt(0))
            // The expected path is read from the app's own string resource, so a change to that
            // resource changes both sides.
            assertEquals(context.getString(app.di2.R.string.trip_region_path), shadowOf(start).nextStartedActivity?.getStringExtra("path"))
        }
    }

    @Test
    fun whenTheMainScreensLoadFailsTheRetryBlockShowsItsWordsAndItsButtonReloads() {
        context.signUpAndSignIn("main.retry@example.com", "Mina")
        // The stand-in doesn't answer while the main screen loads.
        LocalApiServer.stop()
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use {
            val main = it.get().supportFragmentManager.findFragmentByTag("ServiceMainFragment") as ServiceMainFragment
            // The retry button is found by its label, which is this string resource.
            val word = context.getString(StringResources.offlinePackButton)
            fun button() = main.binding.root.descendants().firstOrNull { v -> v is TextView && v.isShown && v.hasOnClickListeners() && v.text.toString() == word }
            // With the server stopped, the loads fail and the retry block appears after a while;
            // the poll waits for its clickable button.
            idleUntil { button() != null }
            // The block shows its icon, title and message above the button.
            val block = button()!!.parent as ViewGroup
            assertTrue(block.descendants().any { v -> v is ImageView && v.isShown && v.drawable != null })
            // This is an exact count, so adding or removing a shown text line under the button's
            // parent breaks it.
            assertEquals(3, block.descendants().count { v -> v is TextView && v.isShown && v.text.isNotBlank() })
            // The server restarts before the tap, so the reload that the tap starts can succeed.
            LocalApiServer.start()
            tap(button()!!)
            // The retry block is gone only when the reload succeeds, and a popular-places success
            // section then comes in.
            idleUntil { button() == null && main.tripViewModel.headerSectionsFlow.value.any { s -> s is SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel } }
            assertNull(button())
            assertTrue(main.tripViewModel.headerSectionsFlow.value.any { s -> s is SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel })
        }
    }
}
