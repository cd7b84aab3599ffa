/*
 * Tests the checklist's memo dialogs on a signed-in user's Tokyo trip. The first test writes a
 * memo through ChecklistViewModel, opens MemoDialogFragment from the screen, and deletes the memo
 * with the first entry of its menu. The second shows InputTextDialog holding one photo and checks
 * that the photo row opens the media viewer and that clearButton opens a dialog offering photo
 * sources. Dialogs are found by fragment tag. Their list rows are bound by hand into fresh holders
 * and clicked, so the checks do not depend on list layout.
 */
package com.telretec.triple.trips

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MemoDialogBinding
import androidx.test.core.app.ApplicationProvider
import app.checklist.viewmodel.ChecklistViewModel
import app.dialog.SelectableItemDialog
import checklist.ChecklistRow
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.descendants
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.tools.newTokyoTrip
import com.telretec.triple.view.ChecklistActivity
import app.trip.model2.Attachment
import com.telretec.triple.view.MediaViewerActivity
import memo.InputTextDialog
import com.telretec.triple.R
import memo.MemoDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class MemoDialogTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun theMemoDialogShowsAnItemsMemoAndItsMenusFirstEntryDeletesIt() {
        val trip = context.newTokyoTrip("memo9a@example.com")
        Robolectric.buildActivity(ChecklistActivity::class.java, Intent(context, ChecklistActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            // Takes the checklist ViewModel from the activity's store by type. first() fails if
            // the store holds none.
            val viewModel = screen.viewModelStore.keys().map { k -> screen.viewModelStore[k] }.filterIsInstance<ChecklistViewModel>().first()
            // The checklist loads asynchronously, so the test waits for at least one item row.
            idleUntil { viewModel.checklistModels.any { r -> r is ChecklistRow.ChecklistItemRow } }
            val passport = viewModel.checklistModels.filterIsInstance<ChecklistRow.ChecklistItemRow>().first()
            viewModel.writeItemMemo(passport, "여권 사본도 챙기기", null)
            // The same row object is polled, so the wait ends only if the memo is set on that
            // instance.
            idleUntil { passport.memo != null }

            // This screen callback is how a row asks for its memo. It adds the dialog under the
            // tag "MemoDialogFragment".
            screen.onItemMemoRequest(passport)
            var memo: MemoDialogFragment? = null
            // The fragment is looked up again on each pass, and the wait ends only once its view
            // exists.
            idleUntil { memo = screen.supportFragmentManager.findFragmentByTag("MemoDialogFragment") as MemoDialogFragment?; memo?.view != null }
            // Binds the dialog's existing view to read its fields. The view is not inflated again.
            val shown = MemoDialogBinding.bind(memo!!.requireView())
            assertEquals("여권 사본도 챙기기", shown.textView.text.toString())

            // The app's single-click guard ignores taps in the first 500 ms of the clock (a device has been up longer).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            shown.buttonMenu.performClick()
            var menu: SelectableItemDialog? = null
            idleUntil { menu = screen.supportFragmentManager.findFragmentByTag("SelectableItemDialogFragment") as SelectableItemDialog?; menu?.view != null }
            // The menu's entries live in the first RecyclerView under the dialog's view.
            val entries = menu!!.requireView().descendants().filterIsInstance<RecyclerView>().first().adapter!!
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            @Suppress("UNCHECKED_CAST") val rows = entries as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // Position 0 is bound into a holder created under the content view and clicked. This
            // reaches the first entry even if the dialog's list was never laid out.
            rows.createViewHolder(screen.findViewById<ViewGroup>(android.R.id.content)!!, rows.getItemViewType(0)).also { h -> rows.bindViewHolder(h, 0) }.itemView.performClick()
            // Deleting must both clear the memo on the row and dismiss the memo dialog.
            idleUntil { passport.memo == null && screen.supportFragmentManager.findFragmentByTag("MemoDialogFragment") == null }
            assertNull(passport.memo)
            assertNull(screen.supportFragmentManager.findFragmentByTag("MemoDialogFragment"))
        }
    }

    /**
     * Shows the memo input dialog with one photo attachment over the checklist, then checks its
     * photo row and its add-photo button.
     */
    @Test
    fun aPhotoOfTheMemoInputDialogOpensTheMediaViewer() {
        val dialog = InputTextDialog.newTextImageInstance("메모", "메모 입력", "여권 사본", 2000, listOf(Attachment(null, "http://127.0.0.1:18080/memo.jpg", null)))
        val trip = context.newTokyoTrip("memo-input-photo@example.com")
        Robolectric.buildActivity(ChecklistActivity::class.java, Intent(context, ChecklistActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            val screen = it.get()
            dialog.show(screen.supportFragmentManager, "PhotoDialog")
            // The dialog is attached through the fragment manager, so its view appears only after
            // the looper runs.
            idleUntil { dialog.view != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Its first photo row, bound in a holder of its own, is tapped.
            val list = dialog.requireView().descendants().filterIsInstance<RecyclerView>().first { l -> (l.adapter?.itemCount ?: 0) > 0 }
            @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            // The holder is created with the list as its parent, so its layout params fit that
            // list.
            val row = rows.createViewHolder(list, rows.getItemViewType(0)).also { h -> rows.bindViewHolder(h, 0) }.itemView
            ((row as? ViewGroup)?.getChildAt(0) ?: row).performClick()
            var opened: Intent? = null
            // nextStartedActivity removes each intent as it returns it, so polling moves on until
            // the media viewer's intent appears.
            idleUntil { opened = shadowOf(screen).nextStartedActivity; opened?.component?.className == MediaViewerActivity::class.java.name }
            assertEquals(MediaViewerActivity::class.java.name, opened!!.component!!.className)
            // Its add-photo button offers where to take the photo from.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            dialog.requireView().findViewById<android.view.View>(R.id.clearButton).performClick()
            // The source picker is a child fragment of the dialog, so it is looked up in
            // childFragmentManager.
            idleUntil { dialog.childFragmentManager.findFragmentByTag("MediaContractDialog") != null }
            assertNotNull(dialog.childFragmentManager.findFragmentByTag("MediaContractDialog"))
        }
    }
}
