/*
 * Routes item taps from the whole-scrap list to navigation, view-model calls or memo dialogs, and
 * logs each one through the event logger. openArticle, openPoi and openProduct each return early,
 * without navigating or logging, when the model lacks the needed article, POI or product.
 */
package com.telretec.triple.feature.scrap.whole

import android.content.Context
import app.scrap.ui.ScrapItemUiModel
import app.helper.Navigator

class WholeScrapItemActions(
    private val navigator: Navigator,
    private val eventLogger: WholeScrapEventLogger,
    private val viewModel: WholeScrapViewModel,
    private val showMemoEditDialog: (ScrapItemUiModel) -> Unit,
    private val showMemoViewDialog: (ScrapItemUiModel) -> Unit
) {

    fun openArticle(model: ScrapItemUiModel) {
        val article = model.article ?: return
        navigator.openArticle(article)
        eventLogger.openArticle(article)
    }

    /**
     * A null or empty memo opens the edit dialog; any other text opens the view dialog.
     */
    fun onMemoClick(model: ScrapItemUiModel) {
        val comment = model.comment
        if (comment.value.isNullOrEmpty()) {
            showMemoEditDialog.invoke(model)
            eventLogger.onDeleteClick()
        } else {
            showMemoViewDialog.invoke(model)
            eventLogger.onMoreClick()
        }
    }

    fun openPoi(model: ScrapItemUiModel) {
        val poi = model.poi ?: return
        navigator.openPoi(poi)
        eventLogger.openPoi(poi)
    }

    fun openProduct(model: ScrapItemUiModel) {
        val product = model.product ?: return
        // Only the product id goes to navigation, while the logger gets the whole product.
        navigator.openTnaProduct(product.id)
        eventLogger.openProduct(product)
    }

    fun onItemClick(context: Context, model: ScrapItemUiModel) {
        viewModel.deleteScrap(context, model)
        eventLogger.openScrap(model.scrap)
    }
}
