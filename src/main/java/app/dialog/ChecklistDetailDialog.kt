/*
 * Shows a checklist item in a sheet on the bottom edge and reports the user's choice to an
 * external Listener. The sheet's layout is bound to a ChecklistViewModel, a menu adapter and a
 * divider decoration. newInstance packs the item and a string resource id for the action label
 * into the arguments, readArguments resolves them, and onPrepareView hands both to the view model.
 * A menu row click reports the item with the clicked menu entry and leaves the sheet open, while a
 * navigate event from the view model reports the row and dismisses the sheet.
 */
package app.dialog

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.adapter.BaseBindingAdapter
import app.binding2.BaseSheetBinding
import app.checklist.viewmodel.OneShotEventObserver
import app.decoration.DividerDecoration
import app.di2.ColorResources
import app.di2.DrawableResources
import app.di2.ResourceIdTable
import app.extension.dpToPxInt
import app.extras.requireArgument
import app.listener.AirlineListener
import app.dialog.DialogCallback
import checklist.ChecklistRow.ChecklistItemRow
import com.telretec.triple.api.model.response.ChecklistItemMenu
import androidx.core.content.ContextCompat

class ChecklistDetailDialog :
    HiltBaseFragmentGamma<BaseSheetBinding>(),
    DialogCallback {

    companion object {
        /**
         * actionName is a string resource id, not text: readArguments turns it into the label with
         * getString, so it must name an existing string resource.
         */
        fun newInstance(item: ChecklistItemRow, actionName: Int): ChecklistDetailDialog = ChecklistDetailDialog().apply {
            arguments = Bundle().apply {
                putSerializable("checklistItem", item)
                putInt("action", actionName)
            }
        }

        /**
         * Builds the dialog and shows it with showDialogOnce under the tag ChecklistDetailDialog;
         * the caller can set listener on the returned instance.
         */
        fun show(fm: FragmentManager, item: ChecklistItemRow, actionName: Int): ChecklistDetailDialog = newInstance(item, actionName).apply { showDialogOnce(fm, "ChecklistDetailDialog") }
    }

    private val viewModel: ChecklistViewModel by viewModels()

    /**
     * bindViewModel reads both of these fields, so readArguments has to have run before
     * onPrepareView or the lateinit access throws.
     */
    private lateinit var item: ChecklistItemRow
    private lateinit var actionName: String

    /**
     * An inner class, so its click handler can reach the dialog's listener and its current item.
     */
    inner class ChecklistMenuAdapter : BaseBindingAdapter<ChecklistItemMenu>() {
        override fun getLayoutRes(viewType: Int): Int = app.R.layout.item_checklist_details_dialog_menu

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: ChecklistItemMenu) {
            // The integers are binding variable ids in the row layout; each row gets its menu
            // entry and a click callback that wraps it.
            binding.setVariable(58, item)
            binding.setVariable(31, AirlineListener<ChecklistItemMenu> {
                onMenuClicked(item, it)
            })
        }

        private fun onMenuClicked(link: ChecklistItemMenu, menu: ChecklistItemMenu) {
            // Reports the dialog's own item, not a row-level item, paired with the menu entry
            // captured when the row was bound.
            this@ChecklistDetailDialog.listener?.onMenuSelected(this@ChecklistDetailDialog.item, link)
        }
    }

    /**
     * When no listener is set, menu clicks and navigate events go unreported, but onActionSelected
     * still dismisses the sheet.
     */
    var listener: Listener? = null

    override fun readArguments(arg: Bundle?) {
        item = arg.requireArgument("checklistItem")
        actionName = getString(arg.requireArgument<Int>("action"))
    }

    override fun createBinding(parent: ViewGroup?): BaseSheetBinding =
        BaseSheetBinding.inflate(
            layoutInflater,
            parent, false
        )

    override fun getBackgroundResource(): Int = DrawableResources.dialogContent

    override fun getEdge(): SlideDialogFragment.Edge = SlideDialogFragment.Edge.BOTTOM

    override fun onPrepareView() {
        super.onPrepareView()

        bindViewModel()
        // The divider is one dp converted to whole pixels, drawn in the divider colour resource.
        val decoration = DividerDecoration(
            ContextCompat.getColor(appContext, ColorResources.divider),
            1.dpToPxInt()
        )
        binding.apply {
            setVariable(101, this@ChecklistDetailDialog.viewModel)
            setVariable(2, ChecklistMenuAdapter())
            setVariable(50, decoration)
        }
    }

    private fun bindViewModel() {
        // The item is pushed in before the action label, and the navigate event is observed with
        // viewLifecycleOwner so the observation follows the view's lifecycle rather than the
        // fragment's.
        viewModel.bindItem(item)
        viewModel.postAction(actionName)
        viewModel.getNavigateEvent().observe(
            viewLifecycleOwner,
            OneShotEventObserver<ChecklistItemRow> { onActionSelected(it) }
        )
    }

    private fun onActionSelected(row: ChecklistItemRow) {
        // The listener is told first, then the sheet closes.
        listener?.onItemSelected(row)
        dismissSafely()
    }

    interface Listener {
        fun onItemSelected(item: ChecklistItemRow)
        fun onMenuSelected(item: ChecklistItemRow, link: ChecklistItemMenu)
    }
}
