/*
 * Shows a list of SelectableItem entries in a slide dialog on the bottom edge and reports taps,
 * selections, clears and dismissal to a SelectionListener. Callers build it with
 * Factory.newInstance, which packs the options into the fragment arguments that readArguments
 * unpacks under the same keys, then attach callbacks with withCallbacks or setCallbackListener and
 * call show. With the Default button type, a tap reports that one item and closes the dialog.
 * Otherwise taps toggle each item's selection, the adapter's selectedTitles list keeps their
 * labels in tap order, and the selection button sums them up until confirm reports the selected
 * items. The GridSpec picks the item layout, the layout manager, the spacing and the paddings.
 */
package app.dialog

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.adapter.BaseBindingAdapter
import app.animation.ViewAnimator
import app.binding.setEnabledState
import app.binding.setVisibleOrGone
import app.binding2.ListLayoutBinding2
import app.dialog.DialogCallback
import app.view.setOnSingleClickListener
import app.decoration.GridSpacingDecoration
import app.extension.dpToPxInt
import app.extension.isVisible
import app.extras.ExtrasReader
import app.model.SelectableItem

class SelectableItemDialog : SlideDialogFragment<ListLayoutBinding2>(),
    BaseDialogFragment.DialogCallbacksListener, DialogCallback {
    private var title: String? = null
    /**
     * Set only by readArguments, which requires the list; any setup step that runs before it would
     * throw.
     */
    private lateinit var itemList: ArrayList<SelectableItem>
    /**
     * Default means single choice that closes on tap; code that checks for TextResource turns on
     * the confirm button, the clear action and the bottom padding that leaves room for them.
     */
    private var type: SelectionButtonText = SelectionButtonText.Default
    private var optionButtonText: String? = null
    private var callbackListener: SelectionListener? = null
    private var itemStyle: GridSpec = GridSpec.Default

    private val adapter = object : BaseBindingAdapter<SelectableItem>() {
        // Labels in the order they were selected; updateSelectionButton shows the first one and
        // counts the rest. It is filled once from the items that start selected, and later changes
        // come from toggling and clearing.
        val selectedTitles = ArrayList<String>()

        override fun getLayoutRes(viewType: Int): Int = when (itemStyle) {
            is GridSpec.Default -> SelectableItem.ViewType.DEFAULT.value()
            is GridSpec.Custom -> SelectableItem.ViewType.BUTTON.value()
        }

        override fun bindItem(binding: ViewDataBinding, viewType: Int, item: SelectableItem) {
            binding.setVariable(101, item)
            val view = binding.root
            view.setOnSingleClickListener { onItemClicked(item) }
        }

        private fun onItemClicked(item: SelectableItem) {
            // With no listener, a tap does nothing, not even a toggle in the multi-select mode.
            val callback = callbackListener ?: return
            val previousSelected = item.selection().isSelected
            val newSelected = !previousSelected
            // indexOf relies on equals, so among equal items it returns the first one's position,
            // and -1 if the item is not in itemList.
            val position = itemList.indexOf(item)
            callback.onItemClick(item, position)
            // Single-choice path: reports a one-item list and closes without changing the item's
            // selection flag.
            if (type == SelectionButtonText.Default) {
                callbackListener?.onSelectionChanged(listOf(item))
                dismissSafely()
            } else {
                item.selection().setSelected(newSelected)
                // Uses the state from before the toggle: an item that was unselected adds its
                // label, and a selected one removes the first entry with the same label.
                if (!previousSelected) selectedTitles.add(item.label())
                else selectedTitles.remove(item.label())
                updateSelectionButton()
            }
        }

        // Reads the flags on itemList, not selectedTitles, so the result follows list order rather
        // than tap order.
        fun getSelectedItems(): List<SelectableItem> = itemList.filter { it.selection().isSelected }
    }

    override fun createBinding(parent: ViewGroup?): ListLayoutBinding2 = ListLayoutBinding2.inflate(layoutInflater, parent, false)

    /**
     * Order matters: the option buttons read the starting selection before the list is attached,
     * and scrolling needs the layout manager that setupRecyclerView installs.
     */
    override fun onBindComplete() {
        setupTitle()
        setupOptionButtons()
        hideEmptyHeader()
        setupRecyclerView()
        scrollToFirstSelected()
    }

    /**
     * Returns this so it can be chained after newInstance, and replaces any listener set before;
     * callbacks left out default to no-ops.
     */
    fun withCallbacks(
        selectedCallback: (SelectableItem, Int) -> Unit = { _, _ -> },
        completeCallback: (List<SelectableItem>) -> Unit = {},
        initCallback: () -> Unit = {},
        optionClickCallback: () -> Unit = {},
        dismissCallback: () -> Unit = {}
    ): SelectableItemDialog =
        apply { callbackListener = FunctionCallbacks(selectedCallback, completeCallback, initCallback, optionClickCallback, dismissCallback) }

    fun setCallbackListener(listener: SelectionListener?) {
        callbackListener = listener
    }

    private fun setupRecyclerView() {
        val layoutManager = when (itemStyle) {
            is GridSpec.Custom -> {
                val style = itemStyle as GridSpec.Custom
                GridLayoutManager(context, style.spanCount).also {
                    binding.recyclerView.addItemDecoration(
                        GridSpacingDecoration(
                            style.verticalSpacing,
                            style.horizontalSpacing
                        )
                    )
                    // The grid gets larger bottom padding when a confirm button sits over the
                    // list.
                    val bottomPadding = if (type is SelectionButtonText.TextResource) 70.dpToPxInt()
                    else 22.dpToPxInt()
                    binding.recyclerView.setPadding(30.dpToPxInt(), 18.dpToPxInt(), 30.dpToPxInt(), bottomPadding)
                }
            }

            else -> {
                LinearLayoutManager(context).also {
                    val bottomPadding = if (type is SelectionButtonText.TextResource) 61.dpToPxInt()
                    else 13.dpToPxInt()
                    binding.recyclerView.setPadding(0, 0, 0, bottomPadding)
                }
            }
        }
        binding.recyclerView.setLayoutManager(layoutManager)
        // Adapter items share their instances with itemList, so selection flags toggled in the
        // adapter show up in getSelectedItems and in onClearClick.
        adapter.addAll(itemList)
        binding.recyclerView.setAdapter(adapter)
    }

    private fun setupOptionButtons() {
        // A blank option text counts as none, so the button stays hidden or turns into the clear
        // action.
        val hasOptionText = !optionButtonText.isNullOrBlank()
        if (hasOptionText) {
            val optionBtn = binding.rightOptionButton
            optionBtn.setVisibleOrGone(true)
            binding.rightOptionButton.setText(optionButtonText)
            optionBtn.setOnSingleClickListener { onOptionButtonClick() }
        }

        if (type is SelectionButtonText.TextResource) {
            // In multi-select mode without custom option text, the right button becomes the clear
            // action.
            if (!hasOptionText) {
                val optionBtn = binding.rightOptionButton
                optionBtn.setVisibleOrGone(true)
                binding.rightOptionButton.setText(getString(R.string.clear))
                optionBtn.setOnSingleClickListener { onClearClick() }
            }

            val selectionBtn = binding.selectionButton
            selectionBtn.setOnSingleClickListener { onConfirmClick() }
            val optionBtn = binding.rightOptionButton
            // updateSelectionButton enables or disables the right button from selectedTitles
            // whichever action it carries, custom option included.
            optionBtn.setEnabledState(adapter.getSelectedItems().isNotEmpty())
            // Seeds the title list from items that start selected, so the summary matches them on
            // open.
            adapter.selectedTitles.addAll(adapter.getSelectedItems().map { it.label() })
            updateSelectionButton()
        }
    }

    private fun onOptionButtonClick() {
        callbackListener?.onOptionButtonClick()
        dismissSafely()
    }

    /**
     * Resets every item and the summary, then reports through onSelectionReset, which FunctionCallbacks
     * routes to initCallback.
     */
    private fun onClearClick() {
        itemList.forEach { it.selection().setSelected(false) }
        adapter.selectedTitles.clear()
        updateSelectionButton()
        callbackListener?.onSelectionReset()
    }

    private fun onConfirmClick() {
        // Reports every flagged item in list order and closes.
        callbackListener?.onSelectionChanged(adapter.getSelectedItems())
        dismissSafely()
    }

    private fun setupTitle() {
        if (!title.isNullOrBlank()) {
            binding.footerView.setText(title)
            binding.footerView.setVisibility(View.VISIBLE)
        }
    }

    private fun hideEmptyHeader() {
        // The header container hides only when it would hold no title, no option button and no
        // confirm mode.
        val shouldHide = type is SelectionButtonText.Default &&
                title.isNullOrBlank() &&
                optionButtonText.isNullOrBlank()
        if (shouldHide) {
            binding.container.setVisibility(View.GONE)
        }
    }

    /**
     * Example: selectedTitles ["A", "B", "C"] gives selected_summary_with_count with "A" and 2;
     * one title gives selected_summary; none falls back to the type's textResId.
     */
    private fun updateSelectionButton() {
        val selectedItems = adapter.selectedTitles
        binding.rightOptionButton.setEnabledState(selectedItems.isNotEmpty())
        val btnText = when {
            selectedItems.size > 1 -> getString(
                R.string.selected_summary_with_count,
                selectedItems[0], selectedItems.size - 1
            )

            selectedItems.size == 1 -> getString(
                R.string.selected_summary,
                selectedItems[0]
            )

            else -> getString(type.textResId)
        }
        binding.selectionButton.setText(btnText)
        // Slides the button in only the first time something is selected while it is hidden; it is
        // not hidden again here when the selection becomes empty.
        if (selectedItems.isNotEmpty() && !binding.selectionButton.isVisible()) {
            ViewAnimator.slideIn(binding.selectionButton)
        }
    }

    private fun scrollToFirstSelected() {
        val index = itemList.indexOfFirst { it.selection().isSelected }
        if (index != -1) {
            val layoutManager = binding.recyclerView.getLayoutManager()
            // The cast holds in both modes because GridLayoutManager extends LinearLayoutManager.
            val lm = layoutManager as LinearLayoutManager
            // Puts the first selected item selected_item_offset pixels below the top instead of at
            // the top edge.
            lm.scrollToPositionWithOffset(index, resources.getDimensionPixelSize(R.dimen.selected_item_offset))
        }
    }

    companion object Factory {
        // Screens shorter than 460dp get a 60dp margin; taller ones leave 460dp for the dialog.
        fun getDialogHeight(resources: Resources): Int {
            val displayMetrics = resources.displayMetrics
            // Example: 1600 px at density 2.0 gives 800 dp, so 340 dp is passed to dpToPxInt; a
            // 400 dp screen gets 60 dp.
            val heightDp = (displayMetrics.heightPixels / displayMetrics.density).toInt()
            val height = if (heightDp < 460) 60 else heightDp - 460
            return height.dpToPxInt()
        }

        fun newInstance(
            title: String?,
            items: List<SelectableItem>,
            type: SelectionButtonText = SelectionButtonText.Default,
            optionButton: String? = null,
            itemStyle: GridSpec = GridSpec.Default
        ): SelectableItemDialog = SelectableItemDialog().apply {
            val bundle = Bundle()
            bundle.putString("title", title)
            // The bundle needs an ArrayList, so any other List is copied first.
            if (items is ArrayList<SelectableItem>) bundle.putParcelableArrayList(
                "itemList",
                items
            )
            else bundle.putParcelableArrayList("itemList", ArrayList(items))
            // type and itemStyle travel as Serializable and come back in readArguments, falling
            // back to Default when missing.
            bundle.putSerializable("type", type)
            bundle.putString("optionButton", optionButton)
            bundle.putSerializable("itemStyle", itemStyle)
            arguments = bundle
        }
    }

    override fun getBackgroundResource(): Int = R.drawable.selectable_item_dialog_background

    /**
     * Keys must match the ones written in newInstance; only itemList is required, the other values
     * become null or Default.
     */
    override fun readArguments(bundle: Bundle?) {
        title = ExtrasReader.getStringOrNull(bundle, "title")
        itemList = ExtrasReader.getRequiredParcelableArrayList(bundle, "itemList")
        type = ExtrasReader.getSerializableOrDefault(bundle, "type", SelectionButtonText.Default)
        optionButtonText = ExtrasReader.getStringOrNull(bundle, "optionButton")
        itemStyle = ExtrasReader.getSerializableOrDefault(bundle, "itemStyle", GridSpec.Default)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener hears the dismissal before the base class handles it, whether it closed by
        // confirm, by an option click or by the user.
        callbackListener?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun getEdge(): Edge = Edge.BOTTOM

    fun show(fm: FragmentManager) {
        showDialogOnce(fm, "SelectableItemDialogFragment")
    }

    /**
     * The margin comes from screen height through getDialogHeight, not from the content.
     */
    override fun getContentMargin(): Int = getDialogHeight(resources)

    /**
     * Maps each SelectionListener event onto one of the lambdas given to withCallbacks; the names
     * do not match one for one, for example onSelectionChanged calls completeCallback.
     */
    private class FunctionCallbacks(
        private val selectedCallback: (SelectableItem, Int) -> Unit,
        private val completeCallback: (List<SelectableItem>) -> Unit,
        private val initCallback: () -> Unit,
        private val optionClickCallback: () -> Unit,
        private val dismissCallback: () -> Unit
    ) : SelectionListener {
        override fun onSelectionReset() = initCallback()
        override fun onItemClick(item: SelectableItem, position: Int) = selectedCallback(item, position)
        override fun onOptionButtonClick() = optionClickCallback()
        override fun onSelectionChanged(selectedItems: List<SelectableItem>) = completeCallback(selectedItems)
        override fun onDismiss() = dismissCallback()
    }
}
