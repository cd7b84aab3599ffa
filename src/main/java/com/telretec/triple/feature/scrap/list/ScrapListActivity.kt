/*
 * Hosts a trip's scrap list as a Compose screen and connects the screen's callbacks to fragment
 * dialogs and to ScrapListViewModel. readIntentExtras fills tripInfo and tripId, which in turn
 * build the deeplink token and the navigation state. A later intent for a different trip finishes
 * this instance and starts a new one. Geotag selection runs in lifecycleScope under errorHandler
 * and changes the view model's destination only when the user picks a different geotag. Memo edits
 * and deletions write the item's comment first, then pass the item to viewModel.updateMemo.
 */
package com.telretec.triple.feature.scrap.list

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsHost
import app.dialog.AcceptTermsOfLocationDialogFragment
import app.dialog.InduceLocationPermissionDialog
import analytics3.FaParam
import app.extension.showToast
import app.ext.getStringOrNull
import app.logic.DestinationLogic
import app.mainmenu.MainMenuFragment
import app.extras.FinishClickListener
import com.telretec.triple.R
import app.scrap.ui.ScrapItemUiModel
import app.config.Destination
import app.config.DestinationId
import app.config.TripContextViewModel
import app.config.TripGeotag
import app.config.TripNavigationState
import app.config.fromIntentOrNull
import com.telretec.triple.view.restartActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.lnb2.LnbActivityHost
import app.lnb2.LnbState
import memo.InputTextDialog
import memo.MemoDialogFragment
import scrap.list.ui.ScrapListScreen
import java.util.Locale
import kotlinx.coroutines.launch
import permission.PermitLauncher

@AndroidEntryPoint
class ScrapListActivity : ScrapListBaseActivity(), AnalyticsHost, LnbActivityHost {

    private val viewModel: ScrapListViewModel by viewModels()

    private var tripInfo: DestinationId? = null
    private var tripId: String? = null

    @Inject
    lateinit var destinationLogic: DestinationLogic

    @Inject
    lateinit var permitLauncher: PermitLauncher

    /**
     * When tripInfo is null, the deeplink path falls back to "/trips/<tripId>", so a trip id alone
     * still gives a usable token.
     */
    override val token: String
        get() = getString(R.string.deeplink_scraps, tripInfo?.toPath() ?: "/trips/$tripId")

    /**
     * Created lazily, so faTracker is read the first time the logger is used, not at construction.
     */
    private val scrapListLogger: ScrapListEventLogger by lazy { ScrapListEventLoggerImpl(faTracker) }

    /**
     * Lazy because resources can only be read once the activity has a context. The value is both
     * the dialog's limit and the threshold checked in the OK callback.
     */
    private val memoMaxLength: Int by lazy {
        resources.getInteger(R.integer.memo_max_length)
    }

    override fun readIntentExtras(intent: Intent) {
        tripInfo = fromIntentOrNull(intent)
        // If the intent has no "tripId" extra, the trip id shared in TripContextViewModel is used
        // instead.
        tripId = intent.getStringOrNull("tripId") ?: TripContextViewModel.obscuredTripId
    }

    override fun handleIntent(intent: Intent) {
        // Uses the same fallback as readIntentExtras, so the comparison below matches how tripId
        // was first set.
        val newTripId = intent.getStringOrNull("tripId") ?: TripContextViewModel.obscuredTripId
        // For the same trip, the intent is ignored and the current screen stays as it is. For
        // another trip, this instance finishes and the intent is started again.
        if (newTripId != tripId) {
            finish()
            startActivity(intent)
        }
    }

    override val code: Int get() {
        return R.string.nshots_scrap_list
    }

    override fun getLnbState(): LnbState {
        return LnbState.SCRAP
    }

    override fun refreshLnb() {
        // A left-navigation refresh only scrolls the list to the top. It does not reload the data.
        viewModel.scrollToTop()
    }

    override val navigationState: TripNavigationState get() {
        return TripNavigationState(tripId, tripInfo)
    }

    @Composable
    override fun renderComposeContent() {

        ScrapListScreen(
            viewModel = viewModel,
            errorHandler = errorHandler,
            retryWhenNetworkError = retryWhenNetworkError,
            tripId = TripContextViewModel.obscuredTripId,
            navigator = navigator,
            eventLogger = scrapListLogger,
            onRestart = this::restartActivity,
            onBackClick = ::finish,
            showMainMenuDialog = ::showMainMenuDialog,
            showGeotagSelectDialog = ::showGeotagSelectDialog,
            showInduceLocationPermissionDialog = ::showInduceLocationPermissionDialog,
            showAcceptTermsOfLocationDialog = ::showAcceptTermsOfLocationDialog,
            showMemoEditDialog = ::showMemoEditDialog,
            showMemoViewDialog = ::showMemoViewDialog
        )
    }

    private fun showMainMenuDialog() {
        MainMenuFragment.show(supportFragmentManager)
    }

    private fun showGeotagSelectDialog(destination: Destination, geotags: List<TripGeotag>) {
        lifecycleScope.launch(errorHandler) {
            val destinationId = destination.destinationId
            // A null result, meaning no selection, ends the coroutine without any change.
            val selected = destinationLogic.showGeotagSelectDialog(supportFragmentManager, geotags, destinationId) ?: return@launch

            // Picking the destination that is already shown does nothing, and no analytics event
            // is logged.
            if (destinationId == selected.id) return@launch

            val newDestination = destinationLogic.getDestinationForGeotag(selected)
            viewModel.setDestination(newDestination)
            logFaEvent(R.string.fa_change_filter, FaParam("filter" to newDestination.destinationId))
        }
    }

    private fun showInduceLocationPermissionDialog(destination: Destination) {
        InduceLocationPermissionDialog.show(supportFragmentManager, destination)
    }

    private fun showAcceptTermsOfLocationDialog() {
        AcceptTermsOfLocationDialogFragment.show(supportFragmentManager, true)
    }

    private fun showMemoEditDialog(model: ScrapItemUiModel) {
        val inputTextTitle = getString(R.string.dialog_title_memo_edit)
        val inputTextHint = getString(R.string.dialog_hint_memo)
        // The dialog is prefilled with the current comment and is given memoMaxLength.
        val inputTextFragment = InputTextDialog.newTextInstance(inputTextTitle, inputTextHint, model.comment.value, memoMaxLength)
        inputTextFragment.setOnOkCallback { description, _ ->
            when {
                // Here the memo is left unchanged. For example, if the resource holds 100, a
                // 101-character description shows only the warning toast.
                description.length > memoMaxLength -> {
                    val message = getString(R.string.memo_item_max_description_length_warning)
                    // The warning string takes the limit as its format argument.
                    val formatted = String.format(Locale.getDefault(), message, memoMaxLength)
                    showToast(formatted)
                }
                else -> {
                    // The comment is set on the model before updateMemo, because updateMemo
                    // receives the model itself.
                    model.comment.value = description
                    viewModel.updateMemo(model)
                }
            }
        }
        inputTextFragment.showDialogOnce(supportFragmentManager, "InputTextDialogFragment")
    }

    private fun showMemoViewDialog(model: ScrapItemUiModel) {
        // Shows the current comment. The second argument is passed as null.
        val memoDialog = MemoDialogFragment.newInstance(model.comment.value, null)
        memoDialog.setListener(object : MemoDialogFragment.CompletionListener {
            override fun onFirstAction() {
                // The first action opens the edit dialog, prefilled with the same model.
                showMemoEditDialog(model)
                scrapListLogger.onEditClick()
            }

            override fun onSecondAction() {
                // The second action deletes the memo by clearing the comment to null and saving it
                // through updateMemo.
                model.comment.value = null
                viewModel.updateMemo(model)
                scrapListLogger.onDeleteClick()
            }
        })
        // A fixed tag is used for this dialog, separate from the edit dialog's tag.
        memoDialog.showDialogOnce(supportFragmentManager, "MemoDialogFragment")
    }
}
