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
import selection.SelectableItemBuilder
import java.util.Locale

/**
 * Hosts the whole-scrap screen and owns the memo and region dialogs that the screen opens through
 * its callbacks.
 */
class WholeScrapActivity : WholeScrapBaseActivity() {
    private val viewModel: WholeScrapViewModel by viewModels()
    private val presenter: WholeScrapPresenter by lazy { WholeScrapPresenter(fa) }
    /**
     * Read lazily because resources cannot be read before the activity is attached. The same limit
     * caps the input dialog and is checked again on OK.
     */
    private val maxMemoLength: Int by lazy { resources.getInteger(ResourceIds.memoMaxLength) }

    @Composable
    override fun ComposeRegularContainer() {
        WholeScrapScreen(
            viewModel = viewModel,
            navigator = navigator,
            eventLogger = presenter,
            errorHandler = errorHandler,
            onClickBack = FinishClickListener(this)::invoke,
            onRegionClick = ::showRegionSelectDialog,
            onEditMemo = ::showMemoEditDialog,
            onMemoClick = ::showMemoViewDialog,
        )
    }

    override fun getTitleResId() = R.string.wholeScrapTitle

    override fun getScreenTitle(): String = getString(R.string.wholeScrapScreenTitle)

    private fun showMemoEditDialog(model: ScrapItemUiModel) {
        val dialog = InputTextDialog.factory.create(
            title = getString(R.string.memoInputTitle),
            hint = getString(R.string.memoInputHint),
            text = model.comment.value,
            limit = maxMemoLength
        )
        // A memo over the limit is rejected with a toast and the model is left unchanged, even
        // though the dialog already received the limit.
        dialog.setOnOkCallback { description, _ ->
            if (description.length > maxMemoLength) {
                val message = getString(R.string.memoLengthExceededFormat)
                showToastText(String.format(Locale.getDefault(), message, maxMemoLength))
            } else {
                // The comment is set before updateMemo so the view model receives the new text.
                model.comment.value = description
                viewModel.updateMemo(model)
            }
        }
        dialog.show(supportFragmentManager, "InputTextDialogFragment")
    }

    private fun showMemoViewDialog(model: ScrapItemUiModel) {
        val completionListener = object : MemoDialogFragment.CompletionListener {
            override fun onFirstAction() {
                // Clearing stores null rather than an empty string.
                model.comment.value = null
                viewModel.updateMemo(model)
                presenter.onShareClick()
            }

            override fun onSecondAction() {
                showMemoEditDialog(model)
                presenter.onEditClick()
            }
        }
        MemoDialogFragment.factory.create(model.comment.value, null).apply {
            setListener(completionListener)
        }.show(supportFragmentManager, "MemoDialogFragment")
    }


    /**
     * A null selectRegion marks "all regions" as the current choice.
     */
    private fun showRegionSelectDialog(selectRegion: ScrapRegion?) {
        // The list is read once, so the dialog rows and the selection callback index the same
        // list.
        val regionList = viewModel.getRegionList()
        val dialog = SelectableItemDialog.newInstance(
            title = getString(R.string.regionSelectTitle),
            itemList = arrayListOf(
                SelectableItemBuilder()
                    .title(getString(R.string.allRegions))
                    .selected(selectRegion == null)
                    .build()
            ).also { list ->
                list.addAll(regionList.map { region ->
                    SelectableItemBuilder()
                        .title(region.name)
                        .selected(region.id == selectRegion?.id)
                        .build()
                })
            }
        ).apply {
            setOnSelected { _, position ->
                // Position 0 is the "all regions" item, so it maps to no region
                val region = regionList.getOrNull(position - 1)
                // Position 3 picks regionList[2]. Any position past the end of the list also gives
                // null, which clears the filter.
                viewModel.setRegionFilter(region)
                presenter.trackRegionSelected(region)
            }
        }
        dialog.show(supportFragmentManager, "ScrapRegionSelect")
        // Logged once each time the dialog is shown, not on each selection.
        presenter.trackRegionSelectView()
    }
}
