/*
 * Shows the checklist items recommended for one trip, and lets the user open an item's detail
 * dialog and add the item to the trip's checklist. readArguments fills trip from the "trip"
 * argument, and trip must be set before menuTracker or loadRecommendation first use it.
 * loadRecommendation fetches the items by trip id on the view lifecycle scope and submits them to
 * the adapter as rows. Adding an item goes through the host activity's ChecklistService and then
 * reloads the list. Both coroutines show the loading state while they run and send failures to
 * Logger and errorHandler.
 */
package fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsEventSender
import app.dialog.DialogCallback
import checklist.ChecklistRow.ChecklistItemRow
import checklist.ItemAdapter2
import checklist.ItemEventHandler
import com.telretec.triple.api.model.response.ChecklistItemMenu
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.view.ChecklistService
import app.binding2.ToolbarListBinding
import app.decoration.InsetDecoration
import app.dialog.ChecklistDetailDialog
import app.extension.dpToPxInt
import app.extras.FragmentClickListener
import app.extras.ExtrasReader
import io.FragmentTransactionHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.logging.Logger
import app.logic.ChecklistLogic
import app.logic.RegionLogic
import res.AnimIds
import com.telretec.triple.R.string as ResourceIds
import app.analytics3.CodeProvider
import tracking2.ChecklistMenuTracker

class ChecklistRecommendationsFragment : InjectableChecklistRecommendationsFragment<ToolbarListBinding>(), CodeProvider, DialogCallback {

    /**
     * The same string resource id serves as this screen's CodeProvider code and as the analytics
     * code passed to the menu tracker.
     */
    override val code: Int
        get() = ResourceIds.screen_checklist_recommendations

    @Inject
    lateinit var checklistLogic: ChecklistLogic

    @Inject
    lateinit var regionLogic: RegionLogic

    lateinit var trip: Trip

    private lateinit var adapter: ItemAdapter2

    /**
     * Lazy, so analytics and trip are read at first tracking call rather than at construction,
     * when trip is not yet assigned.
     */
    private val menuTracker: ChecklistMenuTracker
            by lazy { ChecklistMenuTracker(AnalyticsEventSender(analytics, code), trip) }

    companion object Launcher {

        fun open(activity: AppCompatActivity, trip: Trip): Int {
            // The "trip" key here must match the one readArguments reads.
            return FragmentTransactionHelper
                    .forActivity(activity, ChecklistRecommendationsFragment())
                    .withAnimations(AnimIds.slide_in_from_right, AnimIds.slide_out_to_left)
                    .withPairs("trip" to trip)
                    .intoContent()
                    .commitSafely()
        }
    }

    private fun createEventHandler(): ItemEventHandler {
        // Inside the anonymous handler, this refers to the handler, so fragment members are
        // reached through this captured reference.
        val fragment = this
        return object : ItemEventHandler {

            override fun onItemClicked(item: ChecklistItemRow) {
                // The listener is attached after show returns, through apply on the returned
                // dialog.
                ChecklistDetailDialog.show(
                        fragment.parentFragmentManager,
                        item,
                        ResourceIds.checklist_detail_label
                ).apply { listener = object : ChecklistDetailDialog.Listener {

                    override fun onItemSelected(item: ChecklistItemRow) {
                        // Choosing the item in the dialog runs the same add path as the handler's
                        // own add action.
                        onAddButtonClicked(item)
                    }

                    override fun onMenuSelected(row: ChecklistItemRow, link: ChecklistItemMenu) {
                        fragment.navigator.resolve(link.link)
                        fragment.menuTracker.trackItemLinkOpened(row, link)
                    }
                } }

                fragment.menuTracker.trackDestinationSelected(fragment.trip.destinationName, item)
            }

            override fun onItemBound(item: ChecklistItemRow) {
                fragment.menuTracker.trackItemSelected(item)
            }

            /**
             * When the activity is not a ChecklistService, nothing is added, but trackItemOpened
             * below still runs.
             */
            fun onAddButtonClicked(item: ChecklistItemRow) {

                (fragment.activity as? ChecklistService)?.also { service ->

                    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                        Logger.error(throwable)
                        fragment.errorHandler.invoke(throwable)
                        // When addItem throws, the body never reaches its own showLoading(false),
                        // so the handler clears the loading state instead.
                        fragment.showLoading(false)
                    }

                    // The view lifecycle scope cancels the add and reload if the view is destroyed
                    // first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
                        fragment.showLoading(true)
                        service.addItem(item.toChecklistItem())
                        fragment.showLoading(false)
                        // The list is reloaded only after addItem returns normally, so a failed
                        // add keeps the current rows.
                        fragment.loadRecommendation()
                    }
                }

                // Tracked as soon as the launch is started, before the add finishes and whether or
                // not it succeeds.
                fragment.menuTracker.trackItemOpened(item)
            }
        }
    }

    override fun onViewInit() {
        super.onViewInit()

        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(this))
        binding.toolbar.setTitle(ResourceIds.trip_details_packing_list)

        binding.contentList.addItemDecoration(
                InsetDecoration(0, 0, 0, 20.dpToPxInt())
        )

        adapter = ItemAdapter2(
                -1,
                eventHandler = createEventHandler()
        ).also {
            binding.contentList.adapter = it
        }

        loadRecommendation()
    }

    private fun loadRecommendation() {

        // As in the add path, a throw in getItems skips the showLoading(false) in the body, so the
        // handler clears the loading state.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger.error(throwable)
            errorHandler.invoke(throwable)
            showLoading(false)
        }

        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            showLoading(true)

            // Each returned item becomes one ChecklistItemRow, and an empty result submits an
            // empty list that clears the rows.
            val recommendation = checklistLogic.getItems(
                    tripId = trip.id
            ).map {
                ChecklistItemRow(it)
            }

            showLoading(false)

            adapter.submitList(recommendation)
        }
    }

    override fun createBinding(): ToolbarListBinding {
        return ToolbarListBinding.inflate(layoutInflater)
    }

    override fun readArguments(arguments: Bundle?) {
        trip = ExtrasReader.getRequiredSerializable(arguments, "trip")
    }
}
