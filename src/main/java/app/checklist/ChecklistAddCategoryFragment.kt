/*
 * Shows the categories that can be added to a trip's checklist and adds the one the user picks.
 * After the view is set up, it loads the trip's categories through the checklist logic and puts
 * them in a list whose first row starts a custom-name entry. Picking a listed category, or
 * confirming a typed name, hands the category to the hosting activity when it is a
 * ChecklistService, then leaves the screen. Each load or add runs in the view's lifecycle scope,
 * with a loading indicator and an error handler.
 */
package app.checklist

import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsEventSender
import app.R
import app.analytics3.CodeProvider
import app.extras.ExtrasReader
import app.binding2.RecyclerToolbarBinding
import app.decoration.DividerDecoration
import app.extension.getDimensionPixelSize2
import app.extension.getDrawable
import app.extras.FragmentClickListener
import app.dialog.DialogCallback
import app.logic.ChecklistLogic
import checklist.CategoryListener
import checklist.ChecklistAdapter
import com.telretec.triple.api.model.response.ChecklistCategory
import com.telretec.triple.view.ChecklistService
import io.FragmentTransactionHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import memo.InputTextDialog
import tracking2.ChecklistCategoryTracker

class ChecklistAddCategoryFragment :
    InjectableChecklistAddCategoryFragment<RecyclerToolbarBinding>(),
    CodeProvider,
    DialogCallback {

    companion object {

        /**
         * Passes the trip id under "tripId", the key readArguments reads back. The fragment goes
         * on the back stack, so popBackStackSafely after an add returns to the previous screen.
         */
        fun show(activity: AppCompatActivity, tripId: String) = ChecklistAddCategoryFragment().let {
            FragmentTransactionHelper.forActivity(activity, it)
                .withAnimations(
                    R.anim.fragment_enter,
                    R.anim.fragment_exit,
                )
                .withPairs(
                    "tripId" to tripId,
                )
                .intoContent()
                .addToBackStack()
                .commitSafely()
        }
    }

    /**
     * The same value doubles as the screen code given to the analytics sender behind presenter.
     */
    override val code: Int
        get() = R.string.screen_checklist_add_category

    @Inject
    lateinit var checklistLogic: ChecklistLogic

    /**
     * Being lazy, the tracker is only built on the first tracking call, after the fragment is
     * attached.
     */
    private val presenter by lazy { ChecklistCategoryTracker(AnalyticsEventSender(analytics, code)) }

    private lateinit var adapter: ChecklistAdapter

    lateinit var tripId: String

    override fun createBinding(): RecyclerToolbarBinding = RecyclerToolbarBinding.inflate(layoutInflater)

    override fun readArguments(argument: Bundle?) {
        // tripId is lateinit, so this must run before loadCandidateCategories reads it; the key
        // has to match the one used in show.
        tripId = ExtrasReader.getRequiredString(argument, "tripId")
    }

    override fun onViewInit() {
        super.onViewInit()

        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this))
        binding.toolbar.setTitle(R.string.checklist_add_category_title)

        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                requireContext().getDrawable(R.drawable.checklist_category_divider)!!,
            ).apply {
                setMaxWidth(requireContext().getDimensionPixelSize2(R.dimen.checklist_category_divider_max_width))
            },
        )

        // The adapter is assigned before loadCandidateCategories, whose coroutine calls submitList
        // on this lateinit field.
        adapter = ChecklistAdapter(createAddCategoryEventHandler(resources))

        binding.recyclerView.adapter = adapter

        loadCandidateCategories()
    }

    private fun loadCandidateCategories() {
        // A failure skips the showLoading(false) after the call, so the handler must clear the
        // loading state itself.
        val handler = CoroutineExceptionHandler { _, throwable ->
            timber.log.Timber.i(throwable)
            errorHandler(throwable)
            showLoading(false)
        }

        // Using the view's lifecycle scope cancels the load if the view is destroyed before it
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch(handler) {
            showLoading(true)

            val categories = checklistLogic.getCategories(tripId)

            showLoading(false)

            // The first row is the entry for adding a custom category.
            val rows = mutableListOf<ChecklistAdapter.CategoryRow>()

            // A null category with the flag set to true marks the custom-entry row; fetched
            // categories get false. For example, two fetched categories give three rows.
            rows.add(
                ChecklistAdapter.CategoryRow(null, true),
            )

            rows.addAll(
                categories.map {
                    ChecklistAdapter.CategoryRow(it, false)
                },
            )

            adapter.submitList(rows)
        }
    }

    private fun createAddCategoryEventHandler(resources: Resources): CategoryListener = object : CategoryListener {

        override fun onAddItemClick() {
            InputTextDialog.newTextInstance(
                resources.getString(R.string.checklist_category_name_title),
                resources.getString(R.string.checklist_category_name_hint),
                null,
                resources.getInteger(R.integer.checklist_category_name_max_length),
            )
                .apply { setOnOkCallback { description, _ -> addCustomCategory(description) } }
                .show(parentFragmentManager, "ChecklistCategoryName")

            // Tracking fires when the dialog opens, whether or not a name is later confirmed.
            presenter.trackCategoryViewed()
        }

        override fun onCategoryClick(category: ChecklistCategory) {
            (activity as? ChecklistService)?.let {
                val handler = CoroutineExceptionHandler { _, throwable ->
                    timber.log.Timber.i(throwable)
                    errorHandler(throwable)
                    showLoading(false)
                }

                viewLifecycleOwner.lifecycleScope.launch(handler) {
                    showLoading(true)

                    it.addCategory(category.name, category.templateId)

                    showLoading(false)

                    // Reached only when addCategory returns normally. On an exception the handler
                    // clears the loading state and the screen stays open.
                    popBackStackSafely()
                }
            }

            presenter.trackCategoryClick(category)
        }

        fun addCustomCategory(name: String) {
            (activity as? ChecklistService)?.let {
                val handler = CoroutineExceptionHandler { _, throwable ->
                    timber.log.Timber.i(throwable)
                    errorHandler(throwable)
                    showLoading(false)
                }

                viewLifecycleOwner.lifecycleScope.launch(handler) {
                    showLoading(true)

                    // A typed category has no template, so null is passed where a listed category
                    // passes its templateId.
                    it.addCategory(name, null)

                    showLoading(false)

                    popBackStackSafely()
                }
            }
        }
    }
}
