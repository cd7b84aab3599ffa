/*
 * Drives the community screens under Robolectric against a local API whose store the tests seed
 * and read directly. Each test signs a user in and writes posts, replies, reviews or a
 * notification into that store. It then starts a launcher screen, takes the intent its navigator
 * started, and builds the target activity from that intent. Data loads asynchronously, so every
 * check polls with idleUntil. Before each tap the main looper's clock is moved on a second to get
 * past the views' double-tap guards. Outcomes are checked on screen (adapter contents, started
 * intents) and in the store (new replies, cleared likes).
 */
package com.telretec.triple.community

import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.attachment.AttachmentAdapter
import app.attachment2.Attachment
import app.binding2.ListScreenBinding4
import app.binding2.ProfileScreenBinding2
import app.di2.ResourceIds2
import app.di2.signUpAndSignIn
import app.media.MediaType2
import app.reply2.ReplyItem
import app.spot.TripSection
import app.ui.reply.ReplyListAdapter
import com.google.gson.JsonObject
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.feature.community.presentation.activity.CommunityPostDetailActivity
import com.telretec.triple.feature.community.presentation.activity.CommunityReplyDetailActivity
import com.telretec.triple.feature.community.presentation.activity.CommunitySearchActivity
import com.telretec.triple.feature.community.presentation.activity.CommunitySearchResultActivity
import com.telretec.triple.feature.notification.NotificationListActivity
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.dragUpToAndTap
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.tools.pullDown
import com.telretec.triple.tools.row
import com.telretec.triple.tools.semanticsNodes
import com.telretec.triple.tools.tap
import com.telretec.triple.view.MediaViewerActivity
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.MyActivity
import com.telretec.triple.view.RegularActivity
import com.telretec.triple.view.widget.RoundedStrokeImageView
import localapi.LocalApiServer
import localapi.notify
import localapi.now
import localapi.obj
import localapi.set
import localapi.strs
import lounge.MediaListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Every test in the class runs on Robolectric with the PlayServicesPresent shadow installed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class CommunityMoreTest {

    @get:Rule val newProcess = NewProcess()

    /**
     * JUnit makes a new instance for each test, so signAsForeignBuild is applied to the
     * application once per test, before any screen is built.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * A getter rather than a stored value, so each use reads LocalApiServer.store as it is at that
     * moment instead of one captured when the test instance was made.
     */
    private val store get() = LocalApiServer.store

    /** Signs [email] up and in; gives the stand-in's uid of that user. */
    private fun signIn(email: String): String {
        // The lookup below uses single(), which throws if no user or more than one user has this
        // email, so each test signs in with its own address.
        context.signUpAndSignIn(email)
        return store.find("users") { it.get("email")?.asString == email }.single().get("uid").asString
    }

    /** A post the stand-in holds, as its POST /community/posts stores one. */
    private fun post(uid: String, title: String, content: String, community: String = "cc-japan"): String = store.nextId().also { id ->
        store.put("posts", id, obj("id" to id, "uid" to uid, "countryCategoryId" to community, "title" to title, "content" to content,
            "images" to emptyList<Any>(), "topics" to emptyList<Any>(), "thanks" to emptyList<Any>(), "publishedAt" to now()))
    }

    /** A reply the stand-in holds on post [postId] (under [parentId] for a child reply). */
    private fun reply(uid: String, postId: String, content: String, parentId: String? = null): String = store.nextId().also { id ->
        store.put("replies", id, obj("id" to id, "uid" to uid, "resourceType" to "post", "resourceId" to postId, "parentId" to parentId,
            "content" to content, "likes" to emptyList<Any>(), "createdAt" to now(), "updatedAt" to now()))
    }

    /**
     * get returns null when the key is absent, and asString would throw on a JSON null; both cases
     * become null here. So top-level replies never match a non-null parentId, and only the direct
     * children of parentId are returned.
     */
    private fun replies(parentId: String): List<JsonObject> = store.find("replies") { it.get("parentId")?.takeIf { p -> !p.isJsonNull }?.asString == parentId }

    @Test
    fun replyDetailShowsTheReplyWithItsChildrenAndAnswersIt() {
        // The seed is one top-level reply and one child under it, so the detail screen has exactly
        // two replies to show.
        val uid = signIn("reply-detail@example.com")
        val postId = post(uid, "Kyoto in autumn", "When are the leaves red?")
        val replyId = reply(uid, postId, "Mid November")
        reply(uid, postId, "Late November up north", replyId)
        // MileageActivity serves only as a launcher: its navigator builds the intent, and
        // shadowOf(from).nextStartedActivity hands that intent to the screen under test.
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.toCommunityReply(postId, replyId, null, null)
        Robolectric.buildActivity(CommunityReplyDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            val screen = controller.get()
            // The binding's type parameter is erased at runtime, so this cast cannot be checked
            // and the warning is suppressed.
            @Suppress("UNCHECKED_CAST") val binding = (screen as RegularActivity<ListScreenBinding4>).binding
            val adapter = binding.recyclerView.adapter as ReplyListAdapter
            // Each list item that carries a reply becomes a pair of (is it a child, its text);
            // items without a reply are dropped by mapNotNull. For example, the seeded top reply
            // gives false to "Mid November".
            fun shown() = adapter.currentList.mapNotNull { item -> item.reply?.let { (item is ReplyItem.ChildReplyItem) to it.getText() } }
            // Replies arrive asynchronously, so this waits until both seeded ones are in the
            // adapter before comparing.
            idleUntil { shown().size == 2 }
            assertEquals(listOf(false to "Mid November", true to "Late November up north"), shown())

            // On this screen the answer is typed into the binding's emptyState.searchInput and
            // sent with emptyState.clearText, as the store check below confirms.
            binding.emptyState.searchInput.setText("Thanks, booked for the 20th")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
            binding.emptyState.clearText.performClick()
            // Two children are expected under replyId: the seeded one and the answer just sent.
            idleUntil { replies(replyId).size == 2 }
            // last() relies on the store returning replies in the order they were stored, so the
            // answer comes after the seeded child.
            assertEquals("Thanks, booked for the 20th", replies(replyId).last().get("content").asString)
            idleUntil { shown().size == 3 }
            // The answer is shown last and marked as a child of the opened reply.
            assertEquals(true to "Thanks, booked for the 20th", shown().last())
        }
    }

    @Test
    fun takingBackALikeOnAReplyKeepsTheReply() {
        val uid = signIn("reply-unlike@example.com")
        val postId = post(uid, "Kyoto in autumn", "When are the leaves red?")
        val replyId = reply(uid, postId, "Mid November")
        // The reply starts out liked by the signed-in user, so the tap below takes the like back
        // rather than adding one.
        store.get("replies", replyId)!!.set("likes", listOf(uid))
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.toCommunityReply(postId, replyId, null, null)
        Robolectric.buildActivity(CommunityReplyDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            @Suppress("UNCHECKED_CAST") val binding = (controller.get() as RegularActivity<ListScreenBinding4>).binding
            // Searches all the list's descendant views on each call; it stays null until a row
            // with the "Like" icon has been laid out.
            fun like() = binding.recyclerView.descendants().firstOrNull { it.contentDescription?.toString() == "Like" }
            idleUntil { like() != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the icon's double-tap guard
            like()!!.performClick()
            // The reply the user liked has its like taken back; the reply itself stays.
            idleUntil { store.get("replies", replyId)?.strs("likes")?.isEmpty() != false }
            assertEquals(emptyList<String>(), store.get("replies", replyId)?.strs("likes"))
        }
    }

    @Test
    fun aPhotoAttachedToAReplyOpensWhenTappedAndStaysAttached() {
        val uid = signIn("reply-photo@example.com")
        val postId = post(uid, "Kyoto in autumn", "When are the leaves red?")
        val replyId = reply(uid, postId, "Mid November")
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.toCommunityReply(postId, replyId, null, null)
        Robolectric.buildActivity(CommunityReplyDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            val screen = controller.get()
            @Suppress("UNCHECKED_CAST") val binding = (screen as RegularActivity<ListScreenBinding4>).binding
            // The attachment adapter is set on the result list asynchronously, so the cast below
            // waits for it.
            idleUntil { binding.emptyState.resultList.adapter is AttachmentAdapter }
            val photos = binding.emptyState.resultList.adapter as AttachmentAdapter
            // The photo is submitted to the adapter directly instead of being picked through a
            // gallery.
            val photo = Attachment(type = MediaType2.IMAGE, contentUri = Uri.parse("content://media/external/images/media/7"))
            photos.submitList(listOf(photo))
            // The row is created and bound by hand, outside the RecyclerView's layout, so it can
            // be tapped without scrolling.
            val row = photos.createViewHolder(binding.emptyState.resultList, photos.getItemViewType(0)).also { photos.bindViewHolder(it, 0) }.itemView
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the photo's double-tap guard
            // The photo itself is tapped: it opens in the viewer and stays attached to the reply.
            row.descendants().single { it is RoundedStrokeImageView }.performClick()
            // Runs the tasks the click queued, so the viewer's start is recorded before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(MediaViewerActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
            // The adapter still holds exactly the one photo, so opening the viewer left the
            // attachment in place.
            assertEquals(listOf(photo), photos.currentList)
        }
    }

    @Test
    fun searchFindsTheCommunitysPostsWithTheWordAndKeepsItInTheHistory() {
        // Of these three posts only the first should be found. The second lacks the word "ramen",
        // and the third has it but belongs to cc-thailand, not the cc-japan community the search
        // opens on.
        val uid = signIn("community-search@example.com")
        post(uid, "Ramen near Namba", "Open late?")
        post(uid, "Sushi in Ginza", "Any tips?")
        post(uid, "Ramen in Bangkok", "Is it good?", community = "cc-thailand")
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.openCommunitySearch("cc-japan")
        val search = Robolectric.buildActivity(CommunitySearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The field as a person types into it, then the keyboard's search key.
        idleUntil { search.semanticsNodes(merged = true).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // The nodes are re-read on each call, so the check at the next steps sees the field's
        // state after recomposition, not an earlier snapshot.
        fun field() = search.semanticsNodes(merged = true).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Invoking SetText is the same action the field takes when a person types.
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("ramen"))
        idleUntil { field().config.getOrNull(SemanticsProperties.EditableText)?.text == "ramen" }
        // OnImeAction stands in for the keyboard's search key, which opens the results screen.
        field().config[SemanticsActions.OnImeAction].action!!()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(search).nextStartedActivity
        // The query reaches the results screen as the "q" extra.
        assertEquals("ramen", opened.getStringExtra("q"))
        Robolectric.buildActivity(CommunitySearchResultActivity::class.java, opened).setup().use { controller ->
            val results = controller.get()
            // snapshot() gives the paged items loaded so far, which stays empty until the search
            // answers.
            fun titles() = results.feedAdapter.snapshot().items.map { it.title }
            idleUntil { titles().isNotEmpty() }
            assertEquals(listOf("Ramen near Namba"), titles())
            // A pull on the results starts their refresh (whose listener searches again once the spinner settles).
            results.pullDown(results.binding.contentList)
            // isRefreshing is true as soon as the pull ends, before the refresh listener has
            // searched again.
            assertTrue(results.binding.refreshLayout.isRefreshing)
        }
        // The query is kept in the search history the search screen lists.
        from.navigator.openCommunitySearch("cc-japan")
        // A new search screen is opened, so the history it lists must come from storage, not from
        // the screen used above.
        Robolectric.buildActivity(CommunitySearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            fun history() = controller.get().semanticsNodes(merged = true).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            // The history is read as every Text value in the merged semantics tree, so "ramen"
            // counts wherever it is drawn.
            idleUntil { "ramen" in history() }
            assertTrue("ramen" in history())
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen laid out as drawn (texts at their drawn size)
    fun aStoredNotificationIsListedAndOpensItsTarget() {
        val uid = signIn("notified@example.com")
        val postId = post(uid, "Night markets", "Which one?")
        // Maps each reply's text to its id, so the reply found in the last row by its text can be
        // turned back into the id the opened screen should get.
        val replyIds = listOf("Rot Fai", "Chatuchak").associateWith { reply(uid, postId, it) }
        // The notification's link is the post's path, which the tap below turns into the post
        // detail screen.
        store.notify(uid, "someone", "Lee: Try Rot Fai", "/community/posts/$postId")
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.openNotificationList()
        Robolectric.buildActivity(NotificationListActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            val screen = controller.get()
            // The row appears once the notification list has loaded; row looks it up by its text.
            idleUntil { screen.row("Lee: Try Rot Fai") != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the row's double-tap guard
            screen.tap(screen.row("Lee: Try Rot Fai")!!)
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(CommunityPostDetailActivity::class.java.name, opened.component?.className)
            // The post id comes from the notification's path and travels as the "postId" extra.
            assertEquals(postId, opened.getStringExtra("postId"))
            // The last reply's "Reply" is reached by dragging the list and touched where it is drawn (above the reply box): it opens
            // that reply to answer it. The post's Back stands at the top with its word; a touch where it is drawn leaves the post.
            Robolectric.buildActivity(CommunityPostDetailActivity::class.java, opened).setup().use { post ->
                val list = post.get().binding.recyclerView
                // The descendants of the row at the last adapter position, or null while that
                // position is not laid out.
                fun lastRow() = list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView?.descendants()
                idleUntil { list.childCount > 0 } // the post and its replies come in together
                // dragUpToAndTap drags the list until the lambda yields a view, then touches it
                // where it is drawn. singleOrNull requires exactly one "Reply" text in the row.
                post.get().dragUpToAndTap(list) { lastRow()?.singleOrNull { (it as? TextView)?.text?.toString() == "Reply" } }
                val answering = shadowOf(post.get()).nextStartedActivity
                assertEquals(CommunityReplyDetailActivity::class.java.name, answering?.component?.className)
                // Which seeded reply comes last is not assumed. It is the one whose text the last
                // row contains, and single() fails if both or neither match.
                val lastReply = replyIds.keys.single { text -> lastRow()!!.any { (it as? TextView)?.text?.contains(text) == true } }
                assertEquals(replyIds.getValue(lastReply), answering.getStringExtra("replyId"))
                // Exactly one shown view may carry the "Back" description, so a hidden duplicate
                // does not count.
                val back = post.get().window.decorView.descendants().single { v -> v.isShown && v.contentDescription == "Back" }
                val at = IntArray(2).also { back.getLocationInWindow(it) }
                // Window y 0 means the Back view stands at the very top of the window.
                assertEquals(0, at[1])
                post.get().dragUpToAndTap { back }
                // The touch finishes the post screen asynchronously, so this waits for
                // isFinishing.
                idleUntil { post.get().isFinishing }
                assertTrue(post.get().isFinishing)
            }
        }
    }

    @Test
    fun myActivityListsTheSignedInUsersOwnReviews() {
        val uid = signIn("my-activity@example.com")
        // Two reviews of the same attraction are written, one by the signed-in user and one by
        // another uid, so only the user's own review should be listed.
        for ((who, comment) in listOf(uid to "Best night view", "someone-else" to "Too crowded")) store.nextId().let { id ->
            store.put("reviews", id, obj("id" to id, "uid" to who, "resourceType" to "attraction", "resourceId" to "p-skytree", "regionId" to "r-tokyo",
                "rating" to 5, "comment" to comment, "mediaIds" to emptyList<Any>(), "likes" to emptyList<Any>(), "createdAt" to now(), "updatedAt" to now()))
        }
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.toMy(TripSection.REVIEW)
        Robolectric.buildActivity(MyActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { controller ->
            val screen = controller.get()
            // Pairs each listed item's resourceName with its comment. The review record holds only
            // resourceId, so the name is filled in by the app from that resource.
            fun reviews() = screen.listAdapter(MediaListAdapter::class.java)?.snapshot()?.items.orEmpty().map { it.resourceName to it.comment.get() }
            idleUntil { reviews().isNotEmpty() }
            // One entry: the user's review with the name the app gives p-skytree. The other user's
            // review is absent.
            assertEquals(listOf("도쿄 스카이트리" to "Best night view"), reviews())
            @Suppress("UNCHECKED_CAST") val tabs = (screen as RegularActivity<ProfileScreenBinding2>).binding.tabs
            // The tab at index 1 is labelled with the reviews string plus the count. Here the
            // count is 1, because the other user's review is not counted.
            idleUntil { tabs.getTabAt(1)?.text?.toString() == screen.getString(ResourceIds2.reviewsTab) + " 1" }  // the counts come apart from the list
            assertEquals(screen.getString(ResourceIds2.reviewsTab) + " 1", tabs.getTabAt(1)!!.text.toString())
        }
    }
}

