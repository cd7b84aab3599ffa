/*
 * Covers the terms screens and dialogs, the location permission prompt, the inventory banner popup
 * and the sign-in guard's timeout. Tests build activities with Robolectric. They move the main
 * looper's clock past the first-tap window before tapping. Then they check the activity result,
 * the user record in the local API server's store, or a fragment found by its tag. Where the app
 * saves data in the background, idleUntil waits for both the server record and UserLogic's own
 * state before asserting. The guard test times its five-second close by moving the clock in fixed
 * steps.
 */
package com.telretec.triple.account

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.dialog.InduceLocationPermissionDialog
import app.dialog.InventoryBannerFragment
import app.binding2.DialogFooterBinding
import app.binding2.PagerCardBinding
import app.logic.InventoryLogic
import com.telretec.triple.api.model.response.InventoryItem
import app.logic.UserLogic
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.R
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.AcceptTermsActivity
import com.telretec.triple.view.AcceptTermsOfLocationActivity
import com.telretec.triple.view.AuthGuardActivity
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.TripleWebActivity
import java.net.URL
import localapi.LocalApiServer
import localapi.b
import localapi.s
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
import android.content.Intent
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.logic.TripLogic
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.request.TripRequest
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.feature.triphome.TabType
import com.telretec.triple.feature.triphome.TripHomeActivity
import com.telretec.triple.feature.triphome.TripHomeTabAdapter
import com.telretec.triple.tools.dayFromToday
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.view.ArticleListActivity
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class TermsAndGuardTest {

    @get:Rule val newProcess = NewProcess()


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** Screens ignore taps within 500 ms of the clock's start (a device has been up far longer). */
    private fun pastFirstTapWindow() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun acceptingNeedsTheThreeRequiredTermsAndReturnsTheOptionalChoices() {
        // AcceptTermsActivity needs no signed-in user; the choices come back only in its result
        // intent.
        Robolectric.buildActivity(AcceptTermsActivity::class.java).setup().use {
            val screen = it.get()
            pastFirstTapWindow()
            with(screen.binding) {
                // Its service-terms link opens the terms page, which the server serves.
                serviceTermsText.performClick()
                // The intent the link started is used to build a TripleWebActivity, so the page is
                // really loaded rather than only requested.
                Robolectric.buildActivity(TripleWebActivity::class.java, shadowOf(screen).nextStartedActivity).setup().use { web ->
                    val page = shadowOf(web.get().window.decorView.descendants().filterIsInstance<WebView>().single())
                    // The shadowed WebView only records the URL it loads, so the test waits for
                    // one to be recorded.
                    idleUntil { page.lastLoadedUrl != null }
                    // The server is started before the URL is read directly over HTTP. This is how
                    // the test sees the page's contents, which the WebView does not render here.
                    assertTrue(LocalApiServer.start().let { URL(page.lastLoadedUrl).readText() }.contains("<h1>서비스 이용약관</h1>"))
                }
                checkBoxFree.isChecked = true
                checkBoxOther.isChecked = true
                // Ticking only checkBoxFree and checkBoxOther does not enable the button, because
                // not all required terms are ticked.
                assertFalse(acceptButton.isEnabled)
                // "Accept all" ticks every box, checkBoxLimited and checkBoxNew included, which
                // enables the button.
                acceptAll.performClick()
                assertTrue(acceptButton.isEnabled && checkBoxLimited.isChecked && checkBoxNew.isChecked)
                // Dropping one choice unticks "accept all" but keeps the button while the required three hold.
                checkBoxNew.isChecked = false
                assertFalse(acceptAll.isChecked)
                assertTrue(acceptButton.isEnabled)
                // Accepting finishes the screen with RESULT_OK and the optional choices as extras.
                acceptButton.performClick()
            }
            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val result = shadowOf(screen).resultIntent
            // The defaults given are the opposite of the expected values. If an extra were
            // missing, the assertion would fail instead of passing on the default.
            assertTrue(result.getBooleanExtra("acceptMarketingTerms", false))
            assertFalse(result.getBooleanExtra("acceptLocationTerms", true))
        }
    }

    @Test
    fun tickingTheLocationTermsStoresTheAgreementForTheUser() {
        // The agreement is stored for a user on the server, so a signed-in user is needed first.
        context.signUpAndSignIn("terms-location@example.com")
        Robolectric.buildActivity(AcceptTermsOfLocationActivity::class.java).setup().use {
            val box = it.get().binding.checkBox
            // A new user starts with the location terms unticked.
            assertFalse(box.isChecked)
            pastFirstTapWindow()
            box.performClick()
            val user = LocalApiServer.store.all("users").single { u -> u.s("email") == "terms-location@example.com" }
            // Saving runs in the background. The test waits until both the server's user record
            // and UserLogic report the agreement.
            idleUntil { user.b("agreementWithUsingLocation") == true && context.appInstance(UserLogic::class.java).isLocationAgreed() }
            assertTrue(user.b("agreementWithUsingLocation") == true)
            assertTrue(context.appInstance(UserLogic::class.java).isLocationAgreed())
            // The box stays ticked once the agreement is saved.
            assertTrue(box.isChecked)
        }
    }

    @Test
    fun theLocationTermsDialogStoresTheTickedAgreement() {
        context.signUpAndSignIn("terms-dialog@example.com")
        Robolectric.buildActivity(MileageActivity::class.java).setup().use {
            AcceptTermsOfLocationDialogFragment.show(it.get().supportFragmentManager, false)
            // The dialog's fragment transaction is committed only when the main looper runs, so it
            // is idled before the fragment is looked up by tag.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = it.get().supportFragmentManager.findFragmentByTag("AcceptTermsOfLocationDialogFragment") as AcceptTermsOfLocationDialogFragment
            // The ticked view is the dialog's R.id.accept checkbox.
            val box = dialog.requireView().findViewById<CheckBox>(R.id.accept)
            pastFirstTapWindow()
            box.performClick()
            val user = LocalApiServer.store.all("users").single { u -> u.s("email") == "terms-dialog@example.com" }
            idleUntil { user.b("agreementWithUsingLocation") == true && context.appInstance(UserLogic::class.java).isLocationAgreed() }
            assertTrue(user.b("agreementWithUsingLocation") == true && context.appInstance(UserLogic::class.java).isLocationAgreed())
        }
    }

    @Test
    fun theLocationPermissionPromptAsksForLocationWhenNoneIsGranted() {
        // Shown while the host is being created, as its hosts do from their first load: the prompt's permission launcher
        // registers for a result, which an activity allows only before it starts.
        Robolectric.buildActivity(MileageActivity::class.java).create().use {
            InduceLocationPermissionDialog.showByIds(it.get().supportFragmentManager, "r1", "Asia/Tokyo")
            // This idle commits the dialog while the activity is only created; only then is the
            // rest of its lifecycle run.
            shadowOf(Looper.getMainLooper()).idle()
            it.start().postCreate(null).resume().visible()
            var dialog: InduceLocationPermissionDialog? = null
            // Each pass looks the fragment up again and assigns it. The wait ends once the dialog
            // exists and has created its view.
            idleUntil { dialog = it.get().supportFragmentManager.findFragmentByTag("InduceLocationPermissionDialog") as InduceLocationPermissionDialog?; dialog?.view != null }
            assertEquals(context.getString(R.string.location_permission_title), DialogFooterBinding.bind(dialog!!.requireView()).titleText.text.toString())
        }
    }

    @Test
    fun theArticlesTabOfATripGoingOnShowsTheLocationPromptOnTheArticleList() {
        context.signUpAndSignIn("prompt39@example.com")
        // The trip runs from today to two days from today, so it is going on now.
        val trip = runBlocking { context.appInstance(TripLogic::class.java).add(TripRequest(dayFromToday(0), dayFromToday(2), "Asia/Tokyo", listOf(NamedGeotag("r-tokyo", GeotagType.REGION)))) }
        // The location terms are accepted before the home opens.
        runBlocking { context.appInstance(UserLogic::class.java).setLocationAgreement(true) }  // the location terms accepted
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("trip_home_category_tab_order" to ""))
        // setDefaultsAsync returns a task, and the home is built only once that task is complete.
        idleUntil { defaults.isComplete }
        val home = Intent(context, TripHomeActivity::class.java).putExtra("tripId", trip.id).putExtra("skipRegionMovie", true)
        // The use block returns the intent the tab click started, which then opens
        // ArticleListActivity below.
        val articles = Robolectric.buildActivity(TripHomeActivity::class.java, home).setup().use {
            // The cast lets createViewHolder and bindViewHolder take a plain ViewHolder.
            @Suppress("UNCHECKED_CAST") val tabs = it.get().listAdapter(TripHomeTabAdapter::class.java) as RecyclerView.Adapter<RecyclerView.ViewHolder>
            idleUntil { tabs.itemCount > 0 }
            // indexOfFirst gives -1 if no tab is of type ARTICLE. The steps below rely on the trip
            // home having such a tab.
            val i = (tabs as TripHomeTabAdapter).items.indexOfFirst { t -> t.tabType == TabType.ARTICLE }
            pastFirstTapWindow()
            // A holder for the article tab's position is created in a bare FrameLayout and bound.
            // Its item view is then clicked, without looking for the row on screen.
            tabs.createViewHolder(FrameLayout(it.get()), tabs.getItemViewType(i)).also { h -> tabs.bindViewHolder(h, i) }.itemView.performClick()
            shadowOf(it.get()).nextStartedActivity
        }
        Robolectric.buildActivity(ArticleListActivity::class.java, articles).setup().use {
            var dialog: InduceLocationPermissionDialog? = null
            idleUntil { dialog = it.get().supportFragmentManager.findFragmentByTag("InduceLocationPermissionDialog") as InduceLocationPermissionDialog?; dialog?.view != null }
            // The article list opened from that tab shows the location permission prompt with its
            // title string.
            assertEquals(context.getString(R.string.location_permission_title), DialogFooterBinding.bind(dialog!!.requireView()).titleText.text.toString())
        }
    }

    @Test
    fun theMainPopupShowsItsInventoryBanner() {
        Robolectric.buildActivity(MileageActivity::class.java).setup().use {
            // One item is passed to showPopupItems with the activity's fragment manager as host.
            context.appInstance(InventoryLogic::class.java).showPopupItems(listOf(InventoryItem("7", null, null, "배너")), it.get().supportFragmentManager)
            var banner: InventoryBannerFragment? = null
            // The banner is looked up by the tag "EventPopupDialogFragment". The wait ends once
            // its view exists.
            idleUntil { banner = it.get().supportFragmentManager.findFragmentByTag("EventPopupDialogFragment") as InventoryBannerFragment?; banner?.view != null }
            assertTrue(banner!!.requireDialog().isShowing)
            // Its pages have room, and its close word closes it.
            val popup = DataBindingUtil.getBinding<PagerCardBinding>(banner!!.requireView())!!
            // A pager with a width and height above zero has been laid out with room for its
            // pages, and the close text is not blank.
            assertTrue(popup.pager.width > 0 && popup.pager.height > 0 && popup.text.text.isNotBlank())
            pastFirstTapWindow()
            popup.text.performClick()
            // Clicking the text removes the fragment, which is waited for before asserting.
            idleUntil { !banner!!.isAdded }
            assertFalse(banner!!.isAdded)
        }
    }

    @Test
    fun theSignInGuardIgnoresBackAndClosesItselfAfterFiveSeconds() {
        Robolectric.buildActivity(AuthGuardActivity::class.java).setup().use {
            val guard = it.get()
            // The back press is ignored: the guard is still open after it.
            guard.onBackPressedDispatcher.onBackPressed()
            // After 4900 ms the guard is still open; after 200 ms more (5100 ms in all) it has
            // finished. So it closes somewhere between 4.9 and 5.1 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900))
            assertFalse(guard.isFinishing)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            assertTrue(guard.isFinishing)
        }
        Robolectric.buildActivity(AuthGuardActivity::class.java).setup().use {
            // A second guard finishes as soon as it is paused, without waiting for the timeout.
            it.pause()
            assertTrue(it.get().isFinishing)
        }
    }
}
