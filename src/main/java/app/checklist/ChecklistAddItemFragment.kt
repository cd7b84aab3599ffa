/*
 * Shows the candidate items of one checklist category and lets the user add one of them, or a
 * custom-named item, to a trip. open pushes the fragment with the trip id, category id and
 * category name as extras, and readExtras must read them before onViewInit and the click handler
 * use them. onViewInit sets up the toolbar, dividers and adapter, then loads candidates in the
 * view's lifecycle scope. AddItemHandler receives the adapter's callbacks, runs each add through
 * the hosting activity when it is a ChecklistService, and pops the back stack once the add
 * returns. Each coroutine has its own exception handler that logs the error, reports it and clears
 * loading.
 */
package app.checklist

import android.content.res.Resources
import android.os.Bundle
import analytics2.AnalyticsEventSender
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.analytics3.CodeProvider
import app.binding2.RecyclerToolbarBinding
import app.dialog.DialogCallback
import app.decoration.DividerDecoration
import app.extension.getDimensionPixelSize2
import app.extension.getDrawable
import app.extras.ExtrasReader
import app.extras.FragmentClickListener
import app.logging.Logger
import app.logic.ChecklistLogic
import checklist.ChecklistAdapter2
import checklist.ItemListener
import com.telretec.triple.api.model.response.ChecklistItem
import com.telretec.triple.view.ChecklistService
import io.FragmentTransactionHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import memo.InputTextDialog
import androidx.lifecycle.lifecycleScope
import tracking2.ChecklistItemTracker

class ChecklistAddItemFragment : InjectableChecklistAddItemFragment<RecyclerToolbarBinding>(), CodeProvider, DialogCallback {
    companion object {
        /**
         * Returns whatever commitSafely returns. The three extra keys given here must match the
         * keys that readExtras reads.
         */
        fun open(activity: AppCompatActivity, tripId: String, categoryId: String, categoryName: String): Int {
            return FragmentTransactionHelper.forActivity(activity, ChecklistAddItemFragment())
                .withAnimations(R.anim.fragment_enter, R.anim.fragment_exit)
                .withPairs(
                    "tripId" to tripId,
                    "checklistCategoryId" to categoryId,
                    "checklistCategoryName" to categoryName,
                )
                .addToBackStack()
                .intoContent()
                .commitSafely()
        }
    }

    @Inject
    lateinit var checklistLogic: ChecklistLogic

    lateinit var tripId: String
    lateinit var categoryId: String
    lateinit var categoryName: String

    private lateinit var adapter: ChecklistAdapter2

    /**
     * Created lazily on the first tracking call. It pairs the inherited analytics with this
     * screen's code as the event category.
     */
    private val presenter by lazy { ChecklistItemTracker(AnalyticsEventSender(analytics, code)) }

    override val code: Int
        get() = R.string.checklist_add_item_code

    /**
     * All three lateinit fields are set here. onViewInit and AddItemHandler read them, so this
     * must run before either.
     */
    override fun readExtras(bundle: Bundle?) {
        tripId = ExtrasReader.getRequiredString(bundle, "tripId")
        categoryId = ExtrasReader.getRequiredString(bundle, "checklistCategoryId")
        categoryName = ExtrasReader.getRequiredString(bundle, "checklistCategoryName")
    }

    override fun createBinding(): RecyclerToolbarBinding {
        return RecyclerToolbarBinding.inflate(layoutInflater)
    }

    override fun onViewInit() {
        super.onViewInit()

        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this))
        binding.toolbar.title = getString(R.string.checklist_add_item_title_tmpl, categoryName)

        val drawable = requireContext().getDrawable(R.drawable.line_divider)
        val dividerDecoration = DividerDecoration(drawable!!)
        dividerDecoration.setMaxWidth(appContext.getDimensionPixelSize2(R.dimen.checklist_divider_width))
        dividerDecoration.setLeadingDividerColor(appContext.getColor(R.color.checklist_divider))
        binding.recyclerView.addItemDecoration(dividerDecoration)

        val resources = this.resources

        // The handler is an inner class, so its callbacks read this fragment's categoryId,
        // categoryName and activity at the moment of each click.
        val eventHandler = createAddItemEventHandler(resources)
        adapter = ChecklistAdapter2(eventHandler)

        binding.recyclerView.setAdapter(adapter)
        // Called only after the adapter is assigned, because the load coroutine submits its list
        // to it.
        loadCandidateItems()
    }

    private fun loadCandidateItems() {
        // Runs in the view's lifecycle scope, so loading stops when the view is destroyed. If
        // getCategoryItems throws, the showLoading(false) below is skipped and the handler clears
        // it instead.
        viewLifecycleOwner.lifecycleScope.launch(LoadCandidateItemsExceptionHandler()) {
            showLoading(true)
            val candidates = checklistLogic.getCategoryItems(tripId, categoryId)
            showLoading(false)

            // The list always starts with one wrapper that holds no item and is flagged true,
            // followed by one unflagged wrapper per candidate. Two candidates give three rows, and
            // no candidates give one row.
            val items = mutableListOf(ChecklistAdapter2.ChecklistItemWrapper(null, true))
            items.addAll(candidates.map { ChecklistAdapter2.ChecklistItemWrapper(it, false) })

            adapter.submitList(items)
        }
    }

    private fun createAddItemEventHandler(resources: Resources): ItemListener {
        return AddItemHandler(resources = resources)
    }

    inner class AddItemHandler(private val resources: Resources) : ItemListener {
        override fun onItemClick(item: ChecklistItem) {
            // Adding needs the hosting activity to be a ChecklistService. Otherwise nothing is
            // added, but the click is still tracked below.
            val listener = activity as? ChecklistService

            if (listener != null) {
                viewLifecycleOwner.lifecycleScope.launch(AddCandidateItemExceptionHandler()) {
                    showLoading(true)
                    listener.addChecklistItem(categoryId, item)
                    showLoading(false)

                    // Reached only when addChecklistItem returns without throwing. On failure
                    // AddCandidateItemExceptionHandler runs instead, and the screen stays open.
                    popBackStackSafely()
                }
            }

            // Runs whether or not the activity is a ChecklistService and an add was started.
            presenter.trackItemClick(item, categoryName)
        }

        /**
         * Opens a text dialog whose input length is capped by the chat message maximum. Confirming
         * passes the entered name to addCustomItem, and the callback's second argument is ignored.
         */
        override fun onDoneClick() {
            val dialog = InputTextDialog.newTextInstance(
                title = resources.getString(R.string.checklist_custom_item_title),
                hint = resources.getString(R.string.checklist_custom_item_hint),
                description = null,
                maxLength = resources.getInteger(R.integer.chat_message_length_max),
            )
            dialog.setOnOkCallback { name, _ -> addCustomItem(name = name) }
            dialog.show(parentFragmentManager, "ChecklistItemName")

            // Tracked when the dialog opens, not when a custom item is added.
            presenter.trackItemViewed()
        }

        fun addCustomItem(name: String) {
            // Returns without adding or tracking anything when the activity is not a
            // ChecklistService.
            val listener = activity as? ChecklistService ?: return

            viewLifecycleOwner.lifecycleScope.launch(AddCustomItemExceptionHandler()) {
                showLoading(true)
                listener.addCustomChecklistItem(categoryId, name)
                showLoading(false)

                // Runs only after addCustomChecklistItem succeeds. A failure goes to
                // AddCustomItemExceptionHandler and leaves this screen open.
                popBackStackSafely()
            }
        }

        /**
         * The handlers log the error, pass it to errorHandler and clear loading, because the
         * showLoading(false) in the failed block never runs.
         */
        private inner class AddCandidateItemExceptionHandler : CoroutineExceptionHandler by CoroutineExceptionHandler({ _, throwable ->
            Logger.error(throwable)
            errorHandler.invoke(throwable)
            showLoading(false)
        })

        private inner class AddCustomItemExceptionHandler : CoroutineExceptionHandler by CoroutineExceptionHandler({ _, throwable ->
            Logger.error(throwable)
            errorHandler.invoke(throwable)
            showLoading(false)
        })
    }

    /**
     * Works like the handlers inside AddItemHandler but covers the initial candidate load. On
     * failure submitList is never reached, so the adapter keeps whatever list it had.
     */
    private inner class LoadCandidateItemsExceptionHandler : CoroutineExceptionHandler by CoroutineExceptionHandler({ _, throwable ->
        Logger.error(throwable)
        errorHandler.invoke(throwable)
        showLoading(false)
    })
}
