/*
 * Runs the place-proposal form under Robolectric in a fresh app process per test. The navigator
 * resolves a region path into PoiProposalActivity, which starts the place picker by itself. The
 * test answers the picker with a CustomPoiInput and then works the form through its
 * PlaceItemAdapter rows: it fills the comment row and calls onDismissed to submit. It submits
 * twice: first with no category, expecting an error toast, then with a category. The second send
 * is confirmed by polling LocalApiServer's store for a "poiDrafts" record and by counting shown
 * dialogs.
 */
package com.telretec.triple.content

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.config.tokens.EditItem
import app.config.tokens.PlaceItemAdapter
import app.di2.signUpAndSignIn
import app.poi.CustomPoiInput
import app.poi.PoiProvider
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.listAdapter
import com.telretec.triple.view.MileageActivity
import com.telretec.triple.view.PlacePickerActivity
import com.telretec.triple.view.PoiProposalActivity
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Proposing a missing place: the form starts at the place picker, checks its rows and sends the proposal to the region. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class PoiProposalTest {


    // Each test is a new process of the app (CloudinaryLogic inits MediaManager once per process).
    @get:Rule val newProcess = NewProcess()

    /**
     * Runs per test instance, after the NewProcess rule is set up, so every test starts from a
     * freshly signed application.
     */
    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun aProposalNeedsItsCategoryAndIsSentToTheRegion() {
        context.signUpAndSignIn("proposal1@example.com")
        val from = Robolectric.buildActivity(MileageActivity::class.java).setup().get()
        // The region id "r-tokyo" travels inside the path string; it is the same value the stored
        // draft is later matched on.
        from.navigator.resolve("/regions/r-tokyo/pois/proposal")
        Robolectric.buildActivity(PoiProposalActivity::class.java, shadowOf(from).nextStartedActivity).setup().use {
            val screen = it.get()
            // The picker opens by itself once the form is shown.
            var picker: ShadowActivity.IntentForResult? = null
            // Each call takes the next start-for-result off the shadow's queue. takeIf discards
            // any that is not the picker, and the loop keeps polling until the picker request
            // appears.
            idleUntil { picker = shadowOf(screen).nextStartedActivityForResult?.takeIf { r -> r.intent.component?.className == PlacePickerActivity::class.java.name }; picker != null }
            shadowOf(screen).receiveResult(picker!!.intent, Activity.RESULT_OK,
                Intent().putExtra("place", CustomPoiInput("스시 잔마이", "Tsukiji 4-11-9", 35.6655, 139.7707, "g-zanmai", PoiProvider.GOOGLE)))
            shadowOf(Looper.getMainLooper()).idle()
            // Read after the pick is applied. The rows are held as live objects, so later set()
            // calls on their fields change the form without going through views.
            val rows = screen.listAdapter(PlaceItemAdapter::class.java)!!.currentList
            // single() requires exactly one comment row; none or two would fail here before any
            // submission.
            rows.filterIsInstance<EditItem.CommentItem>().single().comment.set("새로 생긴 스시집")

            // Without a category the form points at it and sends nothing.
            screen.onDismissed()
            // onDismissed serves as the submit trigger. With the category unset, the latest toast
            // must be the category-required text.
            assertEquals(screen.getString(app.di2.ResourceIds2.categoryRequiredError), ShadowToast.getTextOfLatestToast())

            rows.filterIsInstance<EditItem.DocumentTypeItem>().single().documentTypeField.set(DocumentType.RESTAURANT)
            // The dialog count is taken before the real send, so only a dialog shown by this send
            // is counted.
            val dialogs = ShadowDialog.getShownDialogs().size
            screen.onDismissed()
            // A match needs both regionId "r-tokyo" and the picked name, so drafts for other
            // regions or places are ignored.
            fun sent() = LocalApiServer.store.find("poiDrafts") { d -> d.get("regionId")?.asString == "r-tokyo" && d.get("name")?.asString == "스시 잔마이" }
            // Both the stored draft and the new dialog arrive asynchronously, so the test waits
            // for both.
            idleUntil { sent().isNotEmpty() && ShadowDialog.getShownDialogs().size > dialogs }
            val draft = sent().single()
            // Every field is read with asString. RESTAURANT is stored as "restaurant", and
            // latitude 35.6655 compares as the text "35.6655".
            assertEquals(listOf("restaurant", "Tsukiji 4-11-9", "g-zanmai", "새로 생긴 스시집", "35.6655"),
                listOf("type", "address", "googlePlacesId", "comment", "latitude").map { k -> draft.get(k).asString })
            // Exactly one new dialog, with no extra error dialog next to the notice.
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size) // "sent" notice
        }
    }
}
