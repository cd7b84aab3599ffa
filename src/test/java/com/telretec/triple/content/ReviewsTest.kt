/*
 * Drives the review screens under Robolectric, with LocalApiServer's in-memory store as the
 * backend and a fresh app process per test. One test likes a seeded review that already has three
 * likers. Another checks that autosaved drafts are saved again after an earlier one was discarded.
 * The last writes a review, then likes it and takes the like back. Each test reaches its screen
 * through a MileageActivity's navigator, then polls with idleUntil because lists, likers and
 * drafts load off the main thread. Views are found by walking the decor view, and texts gathers
 * every TextView's text depth-first so a test can wait for the place name to appear.
 */
package com.telretec.triple.content

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItineraryActivityBinding
import app.binding2.ReviewItemBinding2
import app.di2.signUpAndSignIn
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.account.tap
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import app.review.detail.ReviewDetailAdapter
import app.review.detail.ReviewModel
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.ReviewDetailActivity
import com.telretec.triple.view.ReviewFormActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.now
import localapi.obj
import localapi.s
import localapi.strs
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import resources.R

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class ReviewsTest {


    // Each test is a new process of the app (CloudinaryLogic inits MediaManager once per process).
    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    /**
     * A TextView gives its own text, which also covers Button and EditText. A ViewGroup gives its
     * children's texts in child order, and any other view gives an empty list.
     */
    private fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun likingAnotherUsersReviewThatThreeLikeKeepsThreeLikersWithTheUserFirst() {
        context.signUpAndSignIn("review-likers@example.com", "Kim")
        val store = LocalApiServer.store
        // The signed-in user's uid is looked up by email so the test can expect it first among the
        // likers. single() needs exactly one user with that email.
        val me = store.find("users") { it.s("email") == "review-likers@example.com" }.single().s("uid")
        val id = store.nextId()
        // The review belongs to "u-writer", not the user, and already has three likes. The same
        // fresh id is both the store key and the review's "id".
        store.put("reviews", id, obj("id" to id, "uid" to "u-writer", "resourceType" to "attraction", "resourceId" to "p-skytree", "regionId" to "r-tokyo",
            "rating" to 5, "comment" to "Best night view", "mediaIds" to emptyList<Any>(), "likes" to listOf("u-1", "u-2", "u-3"), "createdAt" to now(), "updatedAt" to now()))
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.toReviewDetail(id, "r-tokyo")
        Robolectric.buildActivity(ReviewDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().use { d ->
            var items: List<Any?> = emptyList()
            // listAdapter is null until the adapter is attached, and orEmpty keeps items empty so
            // the loop goes on polling.
            idleUntil { items = d.get().listAdapter(ReviewDetailAdapter::class.java)?.currentList.orEmpty(); items.isNotEmpty() }
            val bottom = items.filterIsInstance<ReviewModel.BottomModel>().single()
            // Likers load on their own after the list rows, so the test waits for all three before
            // tapping.
            idleUntil { bottom.getLikers().value?.size == 3 }
            d.get().window.decorView.descendants().filterIsInstance<RecyclerView>().single { it.adapter is ReviewDetailAdapter }.scrollToPosition(items.indexOf(bottom))
            // The lookup runs again on every call, so a rebound row is found afresh. The first
            // view bound to ReviewItemBinding2 is used, and its timeView is the control the test
            // taps to like.
            val like = { d.get().window.decorView.descendants().firstNotNullOfOrNull { v -> DataBindingUtil.getBinding<ViewDataBinding>(v) as? ReviewItemBinding2 }?.timeView }
            idleUntil { like() != null }
            tap(like()!!)
            // The count goes from three to four; the likers list itself is still capped at three.
            idleUntil { bottom.likesCount.value == 4 }
            // Three avatars are shown, the user's own first; the fourth place is the "more" mark.
            assertEquals(listOf(me, "u-1", "u-2"), bottom.getLikers().value!!.map { it.uid })
        }
    }

    @Test
    fun aDraftTypedAfterAnEarlierDraftWasDiscardedIsSavedAgain() {
        context.signUpAndSignIn("review-draft@example.com", "Han")
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        // Each call opens a new form from the same launcher, so the second call checks that
        // autosave still works after the first draft was discarded.
        fun typeDraft(text: String) {
            from.navigator.toReviewForm("r-tokyo", "p-skytree", "attraction")
            Robolectric.buildActivity(ReviewFormActivity::class.java, shadowOf(from).nextStartedActivity).setup().use {
                val screen = it.get()
                @Suppress("UNCHECKED_CAST") val binding = (screen as com.telretec.triple.view.RegularActivity<ItineraryActivityBinding>).binding
                // Blocks on the autosave store for key "review"/"p-skytree"; null metadata means
                // no draft is kept.
                val draft = { runBlocking { screen.autosaveLogic.fetchContent("review", "p-skytree") }?.metadata }
                // The place name shows only once the form has loaded its resource, which gives the
                // form a loaded state to type into.
                idleUntil { texts(screen.window.decorView).contains("도쿄 스카이트리") }
                // The form follows the typing once it has looked for an earlier draft.
                idleUntil { shadowOf(binding.editText).watchers.any { w -> w.javaClass.name == "bottomsheet.TextChangeListener" } }
                binding.editText.setText(text)
                idleUntil { draft()?.contains(text) == true }
                assertTrue("the draft \"$text\" is saved", draft()?.contains(text) == true)
                // Leaving by back offers to discard the draft, which clears it.
                screen.onBackPressedDispatcher.onBackPressed()
                // button3 is the neutral button of an AlertDialog. The wait lasts until a showing
                // dialog has that button visible.
                idleUntil { ShadowDialog.getShownDialogs().any { d -> d.isShowing && d.findViewById<Button>(android.R.id.button3)?.isShown == true } }
                // The most recent showing dialog is taken, in case earlier ones are still in the
                // shown list.
                ShadowDialog.getShownDialogs().last { d -> d.isShowing }.findViewById<Button>(android.R.id.button3).performClick()
                // Discarding clears the saved draft, so the next typeDraft starts with nothing
                // stored.
                idleUntil { draft() == null }
            }
        }
        typeDraft("첫 초안")
        typeDraft("두 번째 초안")
    }

    @Test
    fun aWrittenReviewIsSavedAndItsDetailOpensWhereALikeShowsAndASecondTapTakesItBack() {
        context.signUpAndSignIn("review1@example.com", "Lee")
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        from.navigator.toReviewForm("r-tokyo", "p-skytree", "attraction")
        val form = Robolectric.buildActivity(ReviewFormActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        form.use {
            val screen = it.get()
            @Suppress("UNCHECKED_CAST") val binding = (screen as com.telretec.triple.view.RegularActivity<ItineraryActivityBinding>).binding
            idleUntil { texts(screen.window.decorView).contains("도쿄 스카이트리") }
            binding.editText.setText("전망이 좋아요")
            // Without a rating the form asks for one and sends nothing.
            binding.button.performClick()
            // The toast is shown asynchronously, so the test waits for any toast before checking
            // its text.
            idleUntil { ShadowToast.getTextOfLatestToast() != null }
            assertEquals(screen.getString(R.string.review_rating_required), ShadowToast.getTextOfLatestToast())
            // The rejected submit leaves the form open.
            assertFalse(screen.isFinishing)
            // The fourth star touched in its middle, where it is drawn.
            val at = IntArray(2).also { binding.ratingBar.getLocationInWindow(it) }
            // progressDrawable's intrinsic width is taken as one star's width. For example, with
            // 40-px stars and no padding, x is the bar's left edge + 140, which is the middle of
            // the fourth star, so the rating becomes 4.
            val x = at[0] + binding.ratingBar.paddingLeft + binding.ratingBar.progressDrawable.intrinsicWidth * 3.5f
            // A down and then an up at the same point, half-way down the bar, make up one tap on
            // the bar.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, x, at[1] + binding.ratingBar.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the button's double-tap guard
            binding.button.performClick()
            idleUntil { screen.isFinishing }
            // The form finishes with RESULT_OK and starts the new review's detail screen, which is
            // captured on the next line.
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            val detail = shadowOf(screen).nextStartedActivity
            Robolectric.buildActivity(ReviewDetailActivity::class.java, detail).setup().use { d ->
                var items: List<Any?> = emptyList()
                idleUntil { items = d.get().listAdapter(ReviewDetailAdapter::class.java)?.currentList.orEmpty(); items.isNotEmpty() }
                val content = items.filterIsInstance<ReviewModel.ContentModel>().single()
                // The saved comment and a rating of 4 show that both the text and the touched star
                // reached the stored review.
                assertEquals("전망이 좋아요" to 4, content.comment2.value to content.review.rating)
                // A like shows on the screen, and a second tap takes it back.
                val bottom = items.filterIsInstance<ReviewModel.BottomModel>().single()
                // The like row lies below the fold of the host's 320x470dp screen: scroll down to it as a user would.
                d.get().window.decorView.descendants().filterIsInstance<RecyclerView>().single { it.adapter is ReviewDetailAdapter }.scrollToPosition(items.indexOf(bottom))
                val like = { d.get().window.decorView.descendants().firstNotNullOfOrNull { v -> DataBindingUtil.getBinding<ViewDataBinding>(v) as? ReviewItemBinding2 }?.timeView }
                idleUntil { like() != null }
                tap(like()!!)
                idleUntil { bottom.likesCount.value == 1 }
                // Checks the screen model and the store together: liked is true, and the stored
                // review's "likes" list holds exactly one uid.
                assertEquals(listOf(true, 1), listOf(bottom.liked.value, LocalApiServer.store.get("reviews", content.review.id)!!.strs("likes").size))
                tap(like()!!)
                idleUntil { bottom.likesCount.value == 0 }
                // The second tap undoes both: liked is false and the stored list is empty again.
                assertEquals(listOf(false, 0), listOf(bottom.liked.value, LocalApiServer.store.get("reviews", content.review.id)!!.strs("likes").size))
            }
        }
    }
}
