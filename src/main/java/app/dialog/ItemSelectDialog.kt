/*
 * Shows TripPlansShareDialogItem rows in a bottom sheet and reports the index of the tapped row to
 * a callback once the sheet is dismissed. The rows come from saved state first, then from the
 * arguments, then default to an empty list, and onSaveInstanceState writes them back so they
 * survive recreation. A tap only records the index and dismisses the sheet; onDismiss then
 * delivers the index and clears it, so a dismissal without a tap delivers nothing.
 */
package app.dialog

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.adapter.BaseBindingAdapter
import app.binding2.RecyclerContainerBinding
import app.di2.DrawableResources
import app.di2.ResourceIdTable
import app.dialog.BaseDialogFragment.DialogCallbacksListener
import app.extras.ExtrasReader
import app.extension.dpToPxInt
import app.view.setOnSingleClickListener

class ItemSelectDialog : SlideDialogFragment<RecyclerContainerBinding>(),
    DialogCallbacksListener {

    companion object {
        fun newInstance(items: ArrayList<TripPlansShareDialogItem>): ItemSelectDialog = ItemSelectDialog()
            .apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("itemList", items)
                }
            }

        // Screen height in dp less 460, or 60 on screens shorter than 460dp
        fun calculatePeekHeight(resources: Resources): Int {
            val displayMetrics = resources.displayMetrics
            // Dividing heightPixels by density gives the height in dp, and toInt truncates any
            // fraction.
            val height = (displayMetrics.heightPixels / displayMetrics.density).toInt()
            val reduce = 460
            // Example: a screen 780dp tall gives 320dp, and one 400dp tall gives the fixed 60dp;
            // the result is converted to pixels before it is returned.
            val setHeight = if (height < reduce) {
                60
            } else {
                height - reduce
            }
            return setHeight.dpToPxInt()
        }
    }

    private var items = arrayListOf<TripPlansShareDialogItem>()
    /**
     * A row tap sets this and onDismiss reads it once; null means the sheet closed without a
     * choice.
     */
    private var selectedIndex: Int? = null
    /**
     * Defaults to a no-op, so onDismiss can call it even when no listener was registered.
     */
    private var indexListener: (Int) -> Unit = { }

    private val adapter = object : BaseBindingAdapter<TripPlansShareDialogItem>() {
        override fun getLayoutRes(viewType: Int): Int = ResourceIdTable.item_trip_plans_share_dialog

        override fun bindItem(
            binding: ViewDataBinding,
            viewType: Int,
            item: TripPlansShareDialogItem
        ) {
            binding.setVariable(101, item)
            binding.root.setOnSingleClickListener {
                // indexOf returns the first equal element, so rows that compare equal all report
                // the index of the first one.
                selectedIndex = this@ItemSelectDialog.items.indexOf(item)
                dismissSafely()
            }
        }
    }

    fun setOnIndexSelectedListener(listener: (Int) -> Unit) {
        indexListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        items =
            (ExtrasReader.getParcelableArrayListOrNull(savedInstanceState, "itemList"))
                ?: ExtrasReader.getParcelableArrayListOrNull(arguments, "itemList")
                        ?: arrayListOf()

    }

    override fun createBinding(parent: ViewGroup?): RecyclerContainerBinding =
        RecyclerContainerBinding.inflate(layoutInflater, parent, false)

    override fun getBackgroundResource(): Int = DrawableResources.dialogContent

    override fun getEdge(): SlideDialogFragment.Edge = SlideDialogFragment.Edge.BOTTOM

    /**
     * The content margin is the calculated peek height in pixels, recomputed from the current
     * resources on each call.
     */
    override fun getContentMargin(): Int = calculatePeekHeight(resources)

    override fun onBindComplete() {
        adapter.addAll(items)
        binding.recyclerView.adapter = adapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelableArrayList("itemList", items)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The callback runs after super.onDismiss, and the index is then cleared so a later
        // dismissal cannot report it again.
        selectedIndex?.let(indexListener)
        selectedIndex = null
    }
}
