/*
 * Hosts the whole-scrap screen in Compose and hands it the view model, the presenter as event
 * logger, and three dialog callbacks. The dialogs edit or show an item's memo and pick a region
 * filter. Each dialog writes its result back through the view model and reports to the presenter.
 */
package com.telretec.triple.feature.scrap.whole

import com.telretec.triple.R
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.telretec.triple.api.model.response.ScrapRegion
import app.scrap.ui.ScrapItemUiModel
import app.dialog.SelectableItemDialog
import app.extension.showToastText
import app.extras.FinishClickListener
import memo.InputTextDialog
import memo.MemoDialogFragment
import app.di2.ResourceIds
import app.di2.ResourceIds2
import scrap.whole.ui.WholeScrapScreen
import app.model.SelectableItem
import java.util.Locale

class WholeScrapActivity : WholeScrapBaseActivity() {
    /**
     * viewModels() scopes the view model to this activity, so it survives configuration changes
     * and is shared by the screen and the dialog callbacks.
     */
    private val viewModel: WholeScrapViewModel by viewModels()
    /**
     * Lazy, so faTracker from the base class is read on first use rather than while the activity
     * is being constructed.
     */
    private val presenter: WholeScrapPresenter by lazy { WholeScrapPresenter(faTracker) }
    /**
     * Lazy because resources cannot be read before the activity is attached to its context; the
     * same limit is given to the input dialog and checked again in its callback.
     */
    private val maxMemoLength: Int by lazy { resources.getInteger(R.integer.memoMaxLength) }

    @Composable
    override fun renderComposeContent() {
        // The dialog functions are passed as references, so the screen can trigger them while the
        // dialog code stays in this activity.
        WholeScrapScreen(
            viewModel = viewModel,
            navigator = navigator,
            eventLogger = presenter,
            onError = errorHandler,
            onBackClick = FinishClickListener(this)::trackAndFinish,
            showRegionSelectDialog = ::showRegionSelectDialog,
            showMemoEditDialog = ::showMemoEditDialog,
            showMemoViewDialog = ::showMemoViewDialog,
        )
    }

    override val code: Int get() = R.string.wholeScrapTitle

    override val token: String get() = getString(R.string.wholeScrapScreenTitle)

    /**
     * Prefills the input with the current memo. On OK, text longer than maxMemoLength (for example
     * 201 characters with a limit of 200) only shows a formatted toast and leaves the memo
     * unchanged; otherwise the text is saved.
     */
    private fun showMemoEditDialog(model: ScrapItemUiModel) {
        val dialog = InputTextDialog.newTextInstance(
            title = getString(R.string.memoInputTitle),
            hint = getString(R.string.memoInputHint),
            description = model.comment.value,
            maxLength = maxMemoLength
        )
        dialog.setOnOkCallback { description, _ ->
            if (description.length > maxMemoLength) {
                val message = getString(R.string.memoLengthExceededFormat)
                showToastText(String.format(Locale.getDefault(), message, maxMemoLength))
            } else {
                // model.comment is set before updateMemo so the view model receives the model
                // already holding the new text.
                model.comment.value = description
                viewModel.updateMemo(model)
            }
        }
        dialog.showDialogOnce(supportFragmentManager, "InputTextDialogFragment")
    }

    /**
     * Shows the existing memo with two actions: the first clears it to null and saves, and the
     * second opens the edit dialog prefilled with the current text.
     */
    private fun showMemoViewDialog(model: ScrapItemUiModel) {
        val completionListener = object : MemoDialogFragment.CompletionListener {
            override fun onFirstAction() {
                model.comment.value = null
                viewModel.updateMemo(model)
                presenter.onShareClick()
            }

            override fun onSecondAction() {
                showMemoEditDialog(model)
                presenter.onEditClick()
            }
        }
        MemoDialogFragment.newInstance(model.comment.value, null).apply {
            setListener(completionListener)
        }.showDialogOnce(supportFragmentManager, "MemoDialogFragment")
    }


    /**
     * Index 0 is an all-regions entry, followed by one entry per region in regionList order; the
     * entry whose id matches selectRegion is marked, or the first entry when selectRegion is null.
     */
    private fun showRegionSelectDialog(selectRegion: ScrapRegion?) {
        // Read once so the items shown and the lookup in the callback use the same list reference.
        val regionList = viewModel.regionList
        val dialog = SelectableItemDialog.newInstance(
            title = getString(R.string.regionSelectTitle),
            items = arrayListOf(
                SelectableItem(title = getString(R.string.allRegions), selected = selectRegion == null)
            ).also { list ->
                list.addAll(regionList.map { region ->
                    SelectableItem(title = region.name, selected = region.id == selectRegion?.id)
                })
            }
        ).apply {
            withCallbacks(selectedCallback = { _, position ->
                // Position 0 is the "all regions" item, so it maps to no region
                val region = regionList.getOrNull(position - 1)
                viewModel.setRegionFilter(region)
                presenter.trackRegionSelected(region)
            })
        }
        dialog.show(supportFragmentManager, "ScrapRegionSelect")
        presenter.trackRegionSelectView()
    }
}
