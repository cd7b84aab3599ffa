/*
 * Exercises the community screens end to end under Robolectric against LocalApiServer's in-memory
 * store. Each test signs up a user, builds an activity from an intent, waits with idleUntil for
 * asynchronous loads, drives views directly, then reads the store or the activity's started
 * intents and results. publish is the shared setup for most tests: it fills the post form and
 * returns the new post's id from the form's result intent, which later steps use to open the
 * detail, edit, report and delete flows. texts and bindings walk a view tree recursively. tap
 * advances the main looper's clock before clicking. tapRow binds a detached holder so that a row
 * can be clicked without a layout pass.
 */
package com.telretec.triple.feature.community

import android.app.Activity
import android.graphics.Bitmap
import com.telretec.triple.startup.StartUpWorkManagerInitializer
import android.net.Uri
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.dialog.SelectableItemDialog
import app.ui.reply.CommentAdapter
import app.ui.reply.UserAdapter
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.tools.descendants
import java.io.File
import java.net.URL
import org.robolectric.annotation.GraphicsMode
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.binding2.DateItemBinding
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.remote.PostRepository
import community.application.DeleteCommunityPostUseCase
import kotlinx.coroutines.runBlocking
import android.widget.Button
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.community.presentation.activity.CommunityActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityPostDetailActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityPostFormActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.CommonReportActivity
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class CommunityTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }


    /** Taps [view] a moment later, as a person would (a tap within 500 ms of the screen's start is dropped). */
    private fun tap(view: View) {
        // Advancing the paused main looper by 600 ms runs every task posted in that window and
        // moves the clock past the 500 ms gate. A performClick made right after setup would fall
        // inside the gate and be dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /**
     * Collects the text of the view and of all its descendants depth-first, parent before
     * children. EditTexts count too, since they are TextViews; other leaves add nothing.
     */
    private fun texts(view: View): List<String> = listOfNotNull((view as? TextView)?.text?.toString()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty())

    /**
     * Uses the same walk as texts but gathers the data binding attached to each view, so that a
     * list row can be found by its generated binding class.
     */
    private fun bindings(view: View): List<ViewDataBinding> = listOfNotNull(DataBindingUtil.getBinding<ViewDataBinding>(view)) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { bindings(g.getChildAt(it)) } }.orEmpty())

    /** Writes a post in [community] through its form, as the signed-in user; gives the post's id. */
    private fun publish(title: String, content: String, community: String = "cc-japan"): String {
        val intent = Intent(context, CommunityPostFormActivity::class.java).putExtra("communityId", community)
        Robolectric.buildActivity(CommunityPostFormActivity::class.java, intent).setup().use { controller ->
            val form = controller.get()
            // Typing starts only once the suggestion list has items, which this test takes as the
            // form's load being done.
            idleUntil { form.binding.suggestionList.adapter!!.itemCount > 0 }
            // clearInput holds the title and searchInput the content, as
            // postFormPublishesATitledPostInItsCommunity confirms by reading both back from the
            // store.
            form.binding.clearInput.setText(title)
            form.binding.searchInput.setText(content)
            tap(form.binding.actionButton)
            idleUntil { form.isFinishing }
            // Finishing is the sign that the save went through. The postId extra is
            // non-null-asserted, so a form that finishes without one fails here.
            return shadowOf(form).resultIntent.getStringExtra("postId")!!
        }
    }

    @Test
    fun postFormPublishesATitledPostInItsCommunity() {
        context.signUpAndSignIn("post-kim@example.com")
        val id = publish("Tokyo in May", "Is it rainy?")
        // Reads the stored record straight from the local server, so the check is on what was
        // saved, not on what a screen shows.
        val post = LocalApiServer.store.get("posts", id)!!
        assertEquals("cc-japan", post.get("countryCategoryId").asString)
        assertEquals("Tokyo in May" to "Is it rainy?", post.get("title").asString to post.get("content").asString)
    }

    @Test
    fun anEditedPostIsSavedAndTheFormCloses() {
        context.signUpAndSignIn("edit-kim@example.com")
        val id = publish("Kyoto in June", "Is it hot?")
        // Adding postId to the same community intent opens the form on the existing post instead
        // of a blank one.
        val intent = Intent(context, CommunityPostFormActivity::class.java).putExtra("communityId", "cc-japan").putExtra("postId", id)
        Robolectric.buildActivity(CommunityPostFormActivity::class.java, intent).setup().use { controller ->
            val form = controller.get()
            // Waiting for the loaded title before editing keeps the new text from being replaced
            // when the post's data arrives.
            idleUntil { form.binding.clearInput.text.toString() == "Kyoto in June" }
            form.binding.clearInput.setText("Kyoto in July")
            tap(form.binding.actionButton)
            idleUntil { form.isFinishing }
            assertTrue(form.isFinishing)
            assertEquals("Kyoto in July", LocalApiServer.store.get("posts", id)!!.get("title").asString)
        }
    }

    @Test
    fun postDetailThanksThePostAndPostsAReply() {
        context.signUpAndSignIn("detail-kim@example.com")
        val id = publish("Osaka food", "Where to eat?")
        val intent = Intent(context, CommunityPostDetailActivity::class.java).putExtra("postId", id)
        Robolectric.buildActivity(CommunityPostDetailActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            val post = LocalApiServer.store.get("posts", id)!!
            // At least three items must exist before position 2 can be scrolled to.
            idleUntil { screen.binding.recyclerView.adapter!!.itemCount >= 3 }
            screen.binding.recyclerView.scrollToPosition(2) // down to the post's thanks and reply buttons
            // Scrolling only requests a layout, so the row carrying a DateItemBinding appears on a
            // later frame, and the walk is retried until it does. single() on the next line fails
            // if two such rows are bound.
            idleUntil { bindings(screen.binding.recyclerView).any { it is DateItemBinding } }
            tap((bindings(screen.binding.recyclerView).single { it is DateItemBinding } as DateItemBinding).subtitleText)
            // The wait reads the post object fetched before the tap. It passes only if the store
            // updates that same object once the thanks is saved.
            idleUntil { post.get("thanks").asJsonArray.size() == 1 }
            assertEquals(1, post.get("thanks").asJsonArray.size())

            // The reply is typed into the edit bar's searchInput and sent with that bar's
            // clearText button.
            screen.binding.editButtons.searchInput.setText("Try Dotonbori")
            tap(screen.binding.editButtons.clearText)
            // Replies are matched by resourceId equal to the post id. The single() below also
            // requires that exactly one reply was stored.
            idleUntil { LocalApiServer.store.find("replies") { it.get("resourceId")?.asString == id }.isNotEmpty() }
            assertEquals("Try Dotonbori", LocalApiServer.store.find("replies") { it.get("resourceId")?.asString == id }.single().get("content").asString)
        }
    }

    @Test
    fun communityTabListsThePostsOfTheTripsCountry() {
        context.signUpAndSignIn("list-kim@example.com")
        publish("Bangkok night market", "Which one?", community = "cc-thailand")
        // The community tab of a trip to Bangkok (Navigator.openCommunityTab).
        val intent = Intent(context, CommunityActivity::class.java).putExtra("regionId", "r-bangkok")
        Robolectric.buildActivity(CommunityActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            // Searching the texts of the whole decor view finds the title wherever the list places
            // it.
            idleUntil { texts(screen.window.decorView).contains("Bangkok night market") }
            assertTrue(texts(screen.window.decorView).contains("Bangkok night market"))
            assertFalse(texts(screen.window.decorView).contains("Tokyo in May"))
        }
    }

    @Test
    fun aPostIsReportedWithAReasonAndAComment() {
        context.signUpAndSignIn("report-kim@example.com")
        val id = publish("Cheap tickets here", "Click my link")
        // As the post's menu opens it (Navigator.openReport with the COMMUNITY resource type).
        val intent = Intent(context, CommonReportActivity::class.java).putExtra("resource_type", "community").putExtra("resource_id", id)
        Robolectric.buildActivity(CommonReportActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            // The email field fills in with the signed-in user's address once the screen has
            // loaded, which marks the screen as ready.
            idleUntil { screen.binding.queryInput.text.toString() == "report-kim@example.com" }
            tap(screen.binding.confirmButton) // no reason chosen yet: nothing is sent
            // Idling drains anything the confirm tap posted, so the empty-store check sees the
            // final state.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LocalApiServer.store.find("reports") { it.get("resourceId")?.asString == id }.isEmpty())
            // filterContainer opens the reason chooser as an AlertDialog. Item 0 is the first
            // reason, which is stored as type "spam" below.
            screen.binding.filterContainer.performClick()
            val reasons = ShadowDialog.getLatestDialog() as AlertDialog
            shadowOf(reasons.listView).performItemClick(0)
            screen.binding.searchInput.setText("Advertising")
            tap(screen.binding.confirmButton)
            idleUntil { screen.isFinishing }
            val report = LocalApiServer.store.find("reports") { it.get("resourceId")?.asString == id }.single()
            // The intent's resource_type "community" ends up as resourceType "post", and the
            // comment comes from searchInput's text.
            assertEquals(listOf("post", "spam", "Advertising", "report-kim@example.com"),
                listOf("resourceType", "type", "comment", "email").map { report.get(it).asString })
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        }
    }
    /** Taps row [position] of [list]'s adapter, bound in a holder of its own (as the list would show it). */
    private fun tapRow(list: RecyclerView, position: Int) {
        // The cast gives the adapter a concrete holder type. createViewHolder and bindViewHolder
        // cannot be called on the star-projected adapter the list returns.
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // The holder is created under a throwaway FrameLayout and bound at position, so its click
        // listener is set even if the list never laid that row out.
        tap(rows.createViewHolder(FrameLayout(list.context), rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView)
    }

    @Test
    fun aCommunityOpenedByItsLinkStaysOpenWithItsName() {
        context.signUpAndSignIn("link-kim@example.com")
        // The started activity only supplies a navigator. The intent that toCommunity starts is
        // captured and used to build the community screen, so the link's own extras are what is
        // tested.
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.toCommunity("cc-japan")
        Robolectric.buildActivity(CommunityActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            val screen = controller.get()
            // The title line shows the community's name; the header below it shows the trip counts.
            idleUntil { screen.binding.countryCategoryTitle.text.toString() == "일본" && screen.binding.titleView.text.isNotEmpty() }
            assertEquals("일본", screen.binding.countryCategoryTitle.text.toString())
            assertFalse(screen.isFinishing)
        }
    }

    @Test
    fun theCommunityShowsItsRegionMonthAndTopicTabsAndTheRegionTabOpensItsDialog() {
        context.signUpAndSignIn("tabs-kim@example.com")
        val intent = Intent(context, CommunityActivity::class.java).putExtra("regionId", "r-tokyo")
        Robolectric.buildActivity(CommunityActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            // The tertiary list's three rows are the region, month and topic tabs; row 0 is the
            // region tab.
            idleUntil { (screen.binding.tertiaryList.adapter as UserAdapter?)?.itemCount == 3 }
            tapRow(screen.binding.tertiaryList, 0)
            idleUntil { screen.supportFragmentManager.findFragmentByTag("showSelectGeotagDialog")?.view != null }
        }
    }

    @Test
    fun theCommunityShowsTheChatRoomsOfItsCountrysRegions() {
        context.signUpAndSignIn("rooms-kim@example.com")
        val intent = Intent(context, CommunityActivity::class.java).putExtra("regionId", "r-tokyo")
        Robolectric.buildActivity(CommunityActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            idleUntil { (screen.binding.mainList.adapter as CommentAdapter?)?.itemCount == 2 }
            // The rows come in adapter order and are read from the adapter's items rather than
            // from views.
            assertEquals(listOf("도쿄", "오사카"), (screen.binding.mainList.adapter as CommentAdapter).items.map { it.title })
            assertTrue(screen.binding.contentFrame.visibility == View.VISIBLE)
            // A room's card opens the room under the id its lookup knows: the region's.
            tapRow(screen.binding.mainList, 0)
            // The started intent carries the region's own id under regionId, not a community id.
            assertEquals("r-tokyo", shadowOf(screen).nextStartedActivityForResult.intent.getStringExtra("regionId"))
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPostWithAPickedPhotoIsPublishedWithTheUploadedImage() {
        context.signUpAndSignIn("photo-kim@example.com")
        // The app's startup sets WorkManager up with the process (Cloudinary's uploads report to it).
        StartUpWorkManagerInitializer().create(context)
        // A 40 by 30 PNG in the cache directory is the picked photo; those are the dimensions the
        // stored image must report.
        val photo = File(context.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val intent = Intent(context, CommunityPostFormActivity::class.java).putExtra("communityId", "cc-japan")
        Robolectric.buildActivity(CommunityPostFormActivity::class.java, intent).setup().use { controller ->
            val form = controller.get()
            idleUntil { form.binding.suggestionList.adapter!!.itemCount > 0 }
            tapRow(form.binding.resultList, 0) // the photo list's "add" header
            var types: SelectableItemDialog? = null
            // The lambda assigns types as a side effect, so the dialog found is kept after the
            // wait. It returns true only once the dialog's view exists.
            idleUntil { types = form.supportFragmentManager.findFragmentByTag("MediaContractDialog") as SelectableItemDialog?; types?.view != null }
            tapRow(types!!.requireView().descendants().firstNotNullOf { it as? RecyclerView }, 0) // the gallery
            // The gallery row starts an activity for result. Passing that same intent to
            // receiveResult routes the file Uri back to the form's result handler under its
            // request code.
            val picker = shadowOf(form).nextStartedActivityForResult
            shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            form.binding.clearInput.setText("Shibuya at night")
            form.binding.searchInput.setText("Neon everywhere")
            tap(form.binding.actionButton)
            // This wait passes an explicit 30-second bound because it spans the upload as well as
            // the save.
            idleUntil(Duration.ofSeconds(30)) { form.isFinishing }
            val image = LocalApiServer.store.get("posts", shadowOf(form).resultIntent.getStringExtra("postId")!!)!!.getAsJsonArray("images").single().asJsonObject
            assertEquals(40 to 30, image.get("width").asInt to image.get("height").asInt)
            // The image's full-size url is fetched over HTTP, so the bytes checked are the ones
            // served, not the local file.
            val served = URL(image.getAsJsonObject("sizes").getAsJsonObject("full").get("url").asString).readBytes()
            assertEquals(listOf(0xFF, 0xD8), served.take(2).map { it.toInt() and 0xFF }) // the JPEG the app made of the photo
        }
    }
    @Test
    fun aDeletedPostsLinkShowsTheDialogThatLeadsBackToItsCommunity() {
        context.signUpAndSignIn("deleted-kim@example.com")
        val id = publish("Gone soon", "Deleting this")
        // The post is deleted through the use case, with the repository taken from the app's
        // graph, before the detail screen opens. runBlocking waits for the suspend call.
        runBlocking { DeleteCommunityPostUseCase(context.appInstance(PostRepository::class.java))(id) } // as the post's menu deletes it
        val intent = Intent(context, CommunityPostDetailActivity::class.java).putExtra("postId", id)
        Robolectric.buildActivity(CommunityPostDetailActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            // Remembers the dialog shown at startup so that the wait below can tell when a newer
            // dialog replaces it.
            val shown = ShadowDialog.getLatestDialog() // the foreign build's dialog
            idleUntil { ShadowDialog.getLatestDialog() !== shown }
            // button1 is the dialog's positive button. Clicking it finishes the screen and starts
            // the community activity, as the asserts check.
            ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1)!!.performClick()
            assertTrue(screen.isFinishing)
            assertEquals(CommunityActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun aCommunityWithoutPostsShowsItsEmptyView() {
        context.signUpAndSignIn("empty-kim@example.com")
        // This screen is opened by communityId instead of regionId.
        val intent = Intent(context, CommunityActivity::class.java).putExtra("communityId", "cc-jeju")
        Robolectric.buildActivity(CommunityActivity::class.java, intent).setup().use { controller ->
            val screen = controller.get()
            // The wait needs both the title and the visible empty state, so a check made before
            // the post load answers cannot pass early.
            idleUntil { screen.binding.countryCategoryTitle.text.isNotEmpty() && screen.binding.emptyState.root.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, screen.binding.emptyState.root.visibility)
        }
    }
}
