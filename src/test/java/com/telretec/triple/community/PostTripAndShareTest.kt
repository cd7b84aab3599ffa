/*
 * Robolectric tests that drive the community post form, the post detail screen and the settings
 * screen through their own views, with data kept in LocalApiServer's store. The first test picks a
 * trip in the form's selector dialog and checks the trip id saved on the stored post. The two
 * share tests call shareToOthers and then pick. shareToOthers opens the share sheet's third medium
 * and captures the system chooser intent. pick replays the chooser's report of the chosen app
 * through its IntentSender. Each share test registers an Analytics agent before pick, so the event
 * logged for that choice is captured.
 */
package com.telretec.triple.community

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsEvent
import app.analytics3.Analytics
import app.di2.ViewIds
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.analytics4.InviteEvent
import app.config.getDisplayTitle
import app.dialog.ReferralItemDialogFragment
import app.dialog.ScheduleItem
import app.dialog.SelectableItemDialog
import app.dialog.SelectTripForCommunityDialogFragment
import app.dialog.TripItemAdapter
import app.logic.TripLogic
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.request.TripRequest
import com.telretec.triple.api.model.response.NamedGeotag
import app.event2.ShareEvent
import com.telretec.triple.R
import com.telretec.triple.account.tap
import com.telretec.triple.feature.community.presentation.activity.CommunityPostDetailActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityPostFormActivity
import com.telretec.triple.feature.settings.SettingsActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.dayFromToday
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.dragUpToAndTap
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.tools.row
import com.telretec.triple.tools.tap
import com.telretec.triple.view.MileageActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.now
import localapi.obj
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** A post's trip, chosen in the post form's trip selector, and sharing a post or an invitation through the share sheet and the chooser. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class PostTripAndShareTest {

    /**
     * JUnit rule applied around each test.
     */
    @get:Rule val newProcess = NewProcess()

    /**
     * JUnit builds a new test instance for each test, so signAsForeignBuild runs on the
     * application context before every test.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /** In the share sheet [screen] shows, picks "others" (the third medium); gives the system chooser that opens. */
    private fun shareToOthers(screen: androidx.fragment.app.FragmentActivity): Intent {
        // Assigned inside the polling lambda below, since the sheet appears only after the main
        // looper has run.
        var sheet: ReferralItemDialogFragment? = null
        // Polls until the sheet is attached and its view has been created; the lookup returns null
        // until then.
        idleUntil { sheet = screen.supportFragmentManager.findFragmentByTag("ReferralItemDialogFragment") as ReferralItemDialogFragment?; sheet?.view != null }
        // The cast lets the adapter's generic createViewHolder and bindViewHolder calls below
        // compile.
        @Suppress("UNCHECKED_CAST") val media = sheet!!.requireView().findViewById<RecyclerView>(ViewIds.gridView)!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Builds and binds a holder for position 2 (the third medium) outside the RecyclerView, so
        // the sheet's list does not need to be laid out before the tap.
        tap(media.createViewHolder(FrameLayout(screen), media.getItemViewType(2)).also { media.bindViewHolder(it, 2) }.itemView)
        var chooser: Intent? = null
        // nextStartedActivity removes the intent from Robolectric's queue of started activities,
        // so each call sees only activities started after the previous one.
        idleUntil { chooser = shadowOf(screen).nextStartedActivity; chooser != null }
        // Fails if the tapped medium started something other than the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        return chooser!!
    }

    /** The user picks [pkg] in [chooser]: the chooser reports it to the intent sender the app gave it. */
    private fun pick(chooser: Intent, pkg: String) = chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
        .sendIntent(context, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName(pkg, "$pkg.Share")), null, null)

    @Test
    fun theTripChosenInThePostFormsSelectorIsPublishedWithThePost() {
        // Two trips to the community's country (Japan): the form starts with one of them, the user picks the other.
        val tokyo = context.newTokyoTrip("posttrip-kim@example.com")
        // A second trip in Japan, 23 to 25 days from today in the r-osaka region, so the selector
        // lists two trips for the community's country.
        val osaka = runBlocking { context.appInstance(TripLogic::class.java).add(TripRequest(dayFromToday(23), dayFromToday(25), "Asia/Tokyo", listOf(NamedGeotag("r-osaka", GeotagType.REGION)))) }
        val intent = Intent(context, CommunityPostFormActivity::class.java).putExtra("communityId", "cc-japan")
        Robolectric.buildActivity(CommunityPostFormActivity::class.java, intent).setup().use { controller ->
            val form = controller.get()
            // Waits until the form has loaded, shown by items in its suggestion list, before the
            // trip row is touched.
            idleUntil { form.binding.suggestionList.adapter!!.itemCount > 0 }
            // The user touches the trip's dates in the form's trip row (as "27.01 도쿄"), where they are drawn.
            form.dragUpToAndTap { form.binding.countText.takeIf { it.text.isNotEmpty() } }
            var selector: SelectTripForCommunityDialogFragment? = null
            idleUntil {
                selector = form.supportFragmentManager.findFragmentByTag("SelectTripForCommunityDialogFragment") as SelectTripForCommunityDialogFragment?
                selector?.view != null
            }
            // The user drags the dialog's list to the view drawn with [word] and touches it there.
            val list = selector!!.requireView().descendants().firstNotNullOf { it as? RecyclerView }
            fun touch(word: String) = form.dragUpToAndTap(list) { list.rootView.descendants().firstOrNull { v -> v.isShown && (v as? TextView)?.text?.toString() == word } }
            // The dialog's ConcatAdapter may hold the TripItemAdapter directly or one level down
            // inside a nested ConcatAdapter; the first one found at either level is used.
            val trips = (list.adapter as ConcatAdapter).adapters
                .firstNotNullOf { (it as? ConcatAdapter)?.adapters?.filterIsInstance<TripItemAdapter>()?.firstOrNull() ?: it as? TripItemAdapter }
            // Evaluated afresh on each call, so it reads the selection state after every touch;
            // items for other trips are left out.
            fun listed() = trips.snapshot().items.filterIsInstance<ScheduleItem.TripItem>().filter { it.trip.id in setOf(tokyo.id, osaka.id) }
            // Both created trips must be listed before any selection is read.
            idleUntil { listed().size == 2 }
            val preselected = listed().filter { it.selectedState.get() }.map { it.trip.id }
            // The form opens with exactly one of the two trips already selected.
            assertEquals(1, preselected.size)
            // With one of two selected, this finds the trip the form did not preselect (for
            // example index 1 if Tokyo at index 0 is preselected).
            val other = listed().indexOfFirst { !it.selectedState.get() }
            val chosen = listed()[other].trip.id
            // "No trip" is listed first and takes the selection; then the other trip's title, then the button's word.
            touch(context.getString(R.string.word_no_trip))
            // Choosing "no trip" clears the selection on every listed trip.
            assertTrue(listed().none { it.selectedState.get() })
            touch(listed()[other].trip.getDisplayTitle(context))
            assertTrue(listed()[other].selectedState.get())
            // Touching the button's word confirms the choice and closes the dialog.
            touch(context.getString(R.string.word_select))
            // The form is only filled in after the dialog has closed.
            idleUntil { selector!!.isRemoving || !selector!!.isAdded }

            form.binding.clearInput.setText("Japan with kids")
            form.binding.searchInput.setText("Which parks?")
            tap(form.binding.actionButton)
            // Submitting finishes the form once the post has been created.
            idleUntil { form.isFinishing }
            // The form's result intent carries the new post's id, which is looked up in the store;
            // the !! fails the test if the post was not stored.
            val post = LocalApiServer.store.get("posts", shadowOf(form).resultIntent.getStringExtra("postId")!!)!!
            assertEquals(chosen, post.get("tripId").asString)
        }
    }

    @Test
    fun aPostSharedFromItsMenuGoesOutWithItsLinkAndTheChosenAppIsLogged() {
        context.signUpAndSignIn("postshare-kim@example.com")
        val store = LocalApiServer.store
        // single() fails unless exactly one user has this email.
        val uid = store.find("users") { it.get("email")?.asString == "postshare-kim@example.com" }.single().get("uid").asString
        // The post is put straight into the store, written by the signed-in user, so the detail
        // screen shows the author's menu.
        val id = store.nextId()
        store.put("posts", id, obj("id" to id, "uid" to uid, "countryCategoryId" to "cc-japan", "title" to "Kyoto in autumn", "content" to "Best temples?",
            "images" to emptyList<Any>(), "topics" to emptyList<Any>(), "thanks" to emptyList<Any>(), "publishedAt" to now()))
        val intent = Intent(context, CommunityPostDetailActivity::class.java).putExtra("postId", id)
        Robolectric.buildActivity(CommunityPostDetailActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            // Waits until the list holds at least three items before the menu is opened.
            idleUntil { screen.binding.recyclerView.adapter!!.itemCount >= 3 }
            // The post's menu (the author's: share, edit, delete): share.
            tap(screen.binding.addButton)
            var menu: SelectableItemDialog? = null
            // Polls until the option menu dialog is attached and its view exists.
            idleUntil { menu = screen.supportFragmentManager.findFragmentByTag("showOptionMenuDialog") as SelectableItemDialog?; menu?.view != null }
            @Suppress("UNCHECKED_CAST") val entries = menu!!.requireView().descendants().firstNotNullOf { it as? RecyclerView }.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // Advances the main looper's clock by 600 ms, running any delayed tasks due in that
            // time, before the menu entry is clicked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            // Position 0 is the menu's first entry, share; the holder is built and bound outside
            // the list, as in shareToOthers.
            entries.createViewHolder(FrameLayout(screen), entries.getItemViewType(0)).also { entries.bindViewHolder(it, 0) }.itemView.performClick()
            val chooser = shareToOthers(screen)
            // The chooser wraps the app's own send intent in EXTRA_INTENT; its EXTRA_TEXT is the
            // text that is shared.
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            // The text is passed as the assertion message, so a failure prints it; it must open
            // with the title and content, each followed by a newline, and end with the post's
            // link.
            assertTrue(text, text.startsWith("Kyoto in autumn\nBest temples?\n") && text.endsWith("/community/posts/$id"))
            // The user picks a chat app: the chooser tells the app's result receiver, which logs the post's share with it.
            val shares = mutableListOf<AnalyticsEvent>()
            // Registered after the chooser has opened but before pick, so it records share events
            // from the choice onward.
            Analytics.addAgent(object : Analytics.Agent {
                override fun onEvent(event: AnalyticsEvent) { if (event is ShareEvent) shares += event }
                override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {}
            })
            pick(chooser, "org.example.chat")
            // A lambda, so every poll filters the latest list; the event's method field is read by
            // reflection.
            val chosen = { shares.filter { e -> ReflectionHelpers.getField<String>(e, "method") == "org.example.chat" } }
            idleUntil { chosen().isNotEmpty() }
            // The logged share names the community type and this post's id.
            assertEquals(listOf("community", id), listOf("type", "itemId").map { f -> ReflectionHelpers.getField<String>(chosen().single(), f) })
        }
    }

    @Test
    fun anInvitationFromSettingsGoesOutWithTheUsersCodeAndTheChosenAppIsLogged() {
        context.signUpAndSignIn("invite-kim@example.com", "Invite Kim")
        // The mileage screen is used only to resolve the settings deep link; the intent it starts
        // is fed to buildActivity on the next line.
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.resolve("triple:///settings")
        Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            val screen = controller.get()
            // The row showing the signed-up name means the settings screen has loaded the user.
            idleUntil { screen.row("Invite Kim") != null }
            // A finger on the "invite friends" row.
            screen.tap(screen.row(context.getString(R.string.settings_invite_friends_title))!!)
            val chooser = shareToOthers(screen)
            // Reads the invitation code the store holds for this user; single() fails unless
            // exactly one user matches.
            val code = LocalApiServer.store.find("users") { it.get("email")?.asString == "invite-kim@example.com" }.single().get("invitationCode").asString
            val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            // The shared text must end with the invitation link carrying that code.
            assertTrue(text, text.endsWith("/invitations/$code"))
            // The chosen app reaches the app's result receiver, which logs the invitation with it.
            val invites = mutableListOf<AnalyticsEvent>()
            // Added before pick, so it records the invitation event that the choice logs.
            Analytics.addAgent(object : Analytics.Agent {
                override fun onEvent(event: AnalyticsEvent) { if (event is InviteEvent) invites += event }
                override fun onIdentify(userId: String?, userName: String?, mileageLevel: Int?) {}
            })
            pick(chooser, "org.example.mail")
            idleUntil { invites.isNotEmpty() }
            // Exactly one invitation event was logged, and its method is the chosen app's package.
            assertEquals("org.example.mail", ReflectionHelpers.getField<String>(invites.single(), "method"))
        }
    }
}
