/*
 * Shows a bottom sheet with two lists: the first holds top-level options and the second holds the
 * children of whichever first-step option is active. restoreArguments reads the title and option
 * pairs from the arguments, then wraps the pairs in a TripItemSelector that both lists read from.
 * onBindComplete fills both adapters from that selector and scrolls each list to its current pick.
 * SectionAdapter.handleItemClick drives the flow: a first-step click changes the active option and
 * refills the second list, and a second-step click reports both options and dismisses.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.BR
import app.R
import app.adapter.BaseBindingAdapter
import app.binding2.TwoListBinding
import app.extension.SystemBarsMode
import app.extras.ExtrasReader
import app.option.SelectionOption
import capture.ScrollHelper
import app.view.setOnSingleClickListener

/**
 * Bottom dialog with two lists: picking an item in the first list fills the second one,
 * picking an item in the second list reports the chosen pair and closes the dialog.
 */
class DualListDialogFragment : SlideDialogFragment<TwoListBinding>(), DialogCallback {

    /**
     * Title is lateinit and set only in restoreArguments, so onBindComplete needs that call to
     * have run first.
     */
    private lateinit var title: String
    /**
     * Each pair is a first-step option with its list of second-step options.
     */
    private lateinit var itemList: List<Pair<SelectionOption, List<SelectionOption>>>
    /**
     * Stays null until restoreArguments runs, so every use goes through ?. and is skipped while it
     * is null.
     */
    private var groups: TripItemSelector? = null
    private val firstAdapter: SectionAdapter = SectionAdapter(StepOrder.FIRST)
    private val secondAdapter: SectionAdapter = SectionAdapter(StepOrder.SECOND)
    /**
     * If setCallback is never called, a second-step click still dismisses the dialog but reports
     * nothing.
     */
    private var callback: ItemPairHandler? = null
    override val navigationBarMode: SystemBarsMode
        get() = SystemBarsMode.NONE
    override fun getEdge(): Edge =
        Edge.BOTTOM
    override fun getContentMargin(): Int =
        0
    private val navigationBarModeHint: Boolean
        get() = false

    override fun createBinding(parent: ViewGroup?): TwoListBinding =
        TwoListBinding.inflate(layoutInflater)

    /**
     * Wraps the lambda in an ItemPairHandler; a later call replaces the earlier handler.
     */
    fun setCallback(callback: (SelectionOption, SelectionOption) -> Unit) {
        this.callback = object : ItemPairHandler {
            override fun handle(firstItem: SelectionOption, secondItem: SelectionOption) {
                callback(firstItem, secondItem)
            }
        }
    }

    override fun onBindComplete() {
        binding.iconView.setOnSingleClickListener {
            onCloseClicked(it)
        }
        binding.titleView.text = title
        binding.primaryList.adapter = firstAdapter
        firstAdapter.addAll(SelectableItem.toModels(groups?.getItems()))
        binding.secondaryList.adapter = secondAdapter
        secondAdapter.addAll(SelectableItem.toModels(groups?.activeChildren))
        // indexOf gives -1 when the active item is null or not in the list.
        groups?.getItems()?.let { items ->
            ScrollHelper.scrollToCenter(binding.primaryList, items.indexOf(groups?.activeItem))
        }
        // The second list is scrolled to fallbackItem, the stored second-step pick, within the
        // active option's children.
        groups?.activeChildren?.let { items ->
            ScrollHelper.scrollToCenter(binding.secondaryList, items.indexOf(groups?.fallbackItem))
        }
    }

    override fun restoreArguments(bundle: Bundle?) {
        title = ExtrasReader.getRequiredString(bundle, "title")
        itemList = ExtrasReader.getSerializableOrNull<java.io.Serializable>(
            bundle, "itemList"
        ) as List<Pair<SelectionOption, List<SelectionOption>>>
        groups = TripItemSelector(itemList)
        // This uses binding, so the binding must already exist when restoreArguments runs.
        binding.setVariable(BR.selector, groups)
    }

    private fun onCloseClicked(v: View) {
        dismissSafely()
    }

    companion object {

        fun newInstance(
            title: String,
            itemList: List<Pair<SelectionOption, List<SelectionOption>>>
        ): DualListDialogFragment {
            val fragment = DualListDialogFragment()

            val bundle = Bundle()
            bundle.putString("title", title)
            // Copied into an ArrayList because putSerializable needs a Serializable, which the
            // List type does not promise.
            bundle.putSerializable("itemList", ArrayList(itemList))

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Adapter for one of the two selection steps.
     */
    inner class SectionAdapter(private val type: StepOrder)
        : BaseBindingAdapter<SelectableItem>() {

        /**
         * The step picks the row layout, so each list can style its rows differently.
         */
        override fun getLayoutRes(viewType: Int): Int {
            return when (type) {
                StepOrder.FIRST -> R.layout.item_two_way_item_first
                StepOrder.SECOND -> R.layout.item_two_way_item_second
            }
        }

        override fun bindItem(
            binding: ViewDataBinding,
            viewType: Int,
            item: SelectableItem
        ) {
            binding.setVariable(BR.item, item)

            binding.root.setOnSingleClickListener {
                handleItemClick(this, this@DualListDialogFragment, item, it)
            }
        }

        private fun handleItemClick(
            adapter: SectionAdapter,
            fragment: DualListDialogFragment,
            item: SelectableItem,
            v: View
        ) {
            // Keeps a single selection by identity: for rows A, B and C, clicking B sets A false,
            // B true and C false.
            adapter.items.forEach {
                it.selectedState.set(it == item)
            }
            when (adapter.type) {
                StepOrder.FIRST -> {
                    // Refills the second list with fresh models, whose selected flags come from
                    // the options themselves.
                    fragment.groups?.activeItem = item.item
                    fragment.secondAdapter.replaceAll(
                        SelectableItem.toModels(fragment.groups?.activeChildren)
                    )
                }
                StepOrder.SECOND -> {
                    // fallbackItem is stored even without an active item, but the callback and
                    // dismissal run only when activeItem is non-null; otherwise the dialog stays
                    // open.
                    fragment.groups?.fallbackItem = item.item
                    fragment.groups?.activeItem?.let {
                        fragment.callback?.handle(it, item.item)
                        fragment.dismissSafely()
                    }
                }
            }
        }
    }
}
