/*
 * Shows a bottom slide dialog with a title, an optional list of description lines and a grid of
 * selectable items. Tapping an item passes its index to the callback and dismisses the dialog.
 * asFlow builds the dialog from its arguments and turns it into a callbackFlow. Each selection is
 * emitted as an index, dismissing closes the flow, and cancelling the collector dismisses the
 * dialog. onBindComplete fills both adapters from the lists read in readArguments and sets the
 * spacing by whether any descriptions exist.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.R
import app.adapter.BaseBindingAdapter
import app.dialog.DialogCallback
import app.view.setOnSingleClickListener
import app.binding2.ListScreenBinding3
import app.extension.dpToPxInt
import app.extension.setVisible
import app.extras.ExtrasReader
import app.model.SelectableItem
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

class ReferralItemDialogFragment : SlideDialogFragment<ListScreenBinding3>(), BaseDialogFragment.DialogCallbacksListener, DialogCallback {

    private var title: String? = null

    private lateinit var itemList: ArrayList<SelectableItem>

    private lateinit var descriptions: ArrayList<String>

    private val itemAdapter = ItemAdapter()

    private val descriptionAdapter = DescriptionAdapter()

    /**
     * Defaults to a no-op, so without setCallback a selection only dismisses the dialog.
     */
    private var callback: (Int) -> Unit = {}

    /**
     * Inner so that its click handler can reach callback, itemList and dismissSafely.
     */
    private inner class ItemAdapter : BaseBindingAdapter<SelectableItem>() {

        override fun getLayoutRes(viewType: Int) = R.layout.item_referral_list

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SelectableItem) {
            binding.setVariable(101, item)
            binding.root.onItemClick(item)
        }

        private fun View.onItemClick(item: SelectableItem) {
            setOnSingleClickListener {
                // indexOf uses equality, so with equal items the first match's index is sent, and
                // -1 is sent if the item is not in itemList.
                callback(itemList.indexOf(item))
                dismissSafely()
            }
        }
    }

    /**
     * Nested without inner because it only binds each string.
     */
    private class DescriptionAdapter : BaseBindingAdapter<String>() {

        override fun getLayoutRes(viewType: Int) = R.layout.item_referral_description

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: String) {
            binding.setVariable(15, item)
        }
    }

    companion object {

        /**
         * The dialog is created and shown only when the flow is collected, once for each
         * collection.
         */
        fun asFlow(
            fragmentManager: FragmentManager,
            title: String,
            items: ArrayList<SelectableItem>,
            descriptions: ArrayList<String>?,
        ) = callbackFlow<Int> {
            val dialog = ReferralItemDialogFragment()
            dialog.arguments = Bundle().apply {
                putString("title", title)

                putParcelableArrayList("itemList", items)

                // A null list is stored as null and read back as an empty list.
                putStringArrayList("descriptions", descriptions)
            }

            // trySend does not suspend, and its result is ignored, so a failed send drops the
            // index.
            dialog.setCallback { trySend(it).isSuccess }
            // Closing on dismiss ends collection after any selection has been sent.
            dialog.dismissListener = DialogInterface.OnDismissListener { close() }
            dialog.showDialogOnce(fragmentManager, "ReferralItemDialogFragment")

            // Runs when the flow closes or the collector is cancelled, so cancelling collection
            // also closes the dialog.
            awaitClose {
                dialog.dismissSafely()
            }
        }
    }

    fun setCallback(callback: (Int) -> Unit) {
        this.callback = callback
    }

    fun getLayoutId(): Int {
        return R.id.referral_item_dialog_root
    }

    override fun readArguments(bundle: Bundle?) {
        title = ExtrasReader.getStringOrNull(bundle, "title")
        itemList = ExtrasReader.getRequiredParcelableArrayList<SelectableItem>(bundle, "itemList")
        descriptions = ExtrasReader.getStringArrayListOrDefault(bundle, "descriptions", arrayListOf())
    }

    override fun createBinding(parent: ViewGroup?): ListScreenBinding3 {
        return ListScreenBinding3.inflate(layoutInflater, parent, false)
    }

    override fun onBindComplete() {
        // A null title falls back to the default title string.
        binding.emptyText.text = title ?: getString(R.string.referral_item_dialog_title)
        binding.divider.setVisible(descriptions.isNotEmpty())
        binding.listView.setVisible(descriptions.isNotEmpty())
        binding.listView.adapter = descriptionAdapter
        descriptionAdapter.addAll(descriptions)

        // With no descriptions the grid gets 13dp of bottom padding instead of 0.
        val bottomSpacingInDp = if (descriptions.isNotEmpty()) {
            0.dpToPxInt()
        } else {
            13.dpToPxInt()
        }
        binding.gridView.setPadding(0, 0, 0, bottomSpacingInDp)
        binding.gridView.adapter = itemAdapter
        itemAdapter.addAll(itemList)
    }

    override fun getEdge(): SlideDialogFragment.Edge {
        return SlideDialogFragment.Edge.BOTTOM
    }

    /**
     * Takes its height from SelectableItemDialog's computation using this fragment's resources.
     */
    fun getPeekHeight(): Int {
        return SelectableItemDialog.getDialogHeight(resources)
    }
}
