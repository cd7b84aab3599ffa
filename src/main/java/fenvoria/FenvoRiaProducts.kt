/*
 * Shows a card's products as a paged list and handles select, share and like actions on its items.
 * When the card body carries products, bindContent builds one ProductAdapter and launches three
 * coroutines in externalScope. The first mirrors the adapter's refresh state into loading. The
 * second feeds Pager output, mapped to ProductUiModel, into the adapter. The third applies scrap
 * events to rows already shown. Pages are read from a CardProductsDataSource built from the card,
 * a FenvoRiaContext and the client.
 */
package fenvoria

import app.card.adapter.ProductAdapter
import app.di2.ResourceIdTable
import app.fenvoria.CardProductsDataSource
import card.FenvoRiaContext
import com.telretec.triple.api.model.response.Product
import com.telretec.triple.api.model.response.card.FenvoRia
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.map
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import travel.feed.listener.ProductListener
import ui.product.ProductUiModel
import app.logging.Logger

class FenvoRiaProducts(card : FenvoRia) : FenvoRiaItem(card), ProductListener {

    override val layoutId get() = ResourceIdTable.item_region_card_default_products

    override fun onProductSelected(product: Product, position: Int) {
        interactor.openProduct(product)
        eventLogger.onProductClicked(this, product, position)
    }

    override fun onProductShared(product: Product, position: Int) {
        eventLogger.onProductDetailClicked(this, product, position)
    }

    override fun onProductLiked(product: Product, position: Int) {
        externalScope.launch {
            // Read before the toggle, so isAdd is true when this like adds a scrap for a product
            // that was not yet scrapped, not the state after toggling.
            val isAdd = !scrapLogic.containsScrap(product.id)
            interactor.toggleProductScrap(product)
            eventLogger.onProductScrapToggled(this@FenvoRiaProducts, product, position, isAdd)
        }
    }

    override fun bindContent() {
        // When products is null nothing is bound: no adapter is built, no coroutines start, and
        // the adapter field keeps its prior value.
        card.body.products?.let { products ->
            val adapter = ProductAdapter(handler = this)

            externalScope.launch {
                // Keying on refresh drops emissions where only append or prepend state changed, so
                // loading follows only full refreshes.
                adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.collect { loading.set(it.refresh is LoadState.Loading) }
            }

            externalScope.launch {
                val fenvoRiaContext = FenvoRiaContext(tripId, destination)
                // The paging config is derived from the products already embedded in the card
                // body.
                val pagerFlow = Pager(
                    config = createLayoutConfig(products.value.products),
                    pagingSourceFactory = { createStore(this@FenvoRiaProducts, fenvoRiaContext) }
                ).flow

                // Each row's selected flag is taken from the scrap state when the page is mapped.
                // Later changes reach it only through scrapEvents below.
                pagerFlow.map { pagingData ->
                    pagingData.map { product ->
                        ProductUiModel(product, destination).apply { selected.set(scrapLogic.containsScrap(product.id)) }
                    }
                }
                    .catch { e ->
                        // Logs the error, or the current stack trace when no throwable is given
                        if (e != null) {
                            Logger.error(e)
                        } else {
                            val builder = StringBuilder()
                            val stackTrace = Thread.currentThread().stackTrace
                            for (element in stackTrace) {
                                builder.append(element.toString())
                                builder.append("\n")
                            }
                            Logger.errorMessage("${Throwable::class.java.name} : $e} \n$builder")
                        }
                    }
                    .collect { pagingData ->
                        adapter.submitData(pagingData)
                    }
            }

            externalScope.launch {
                interactor.scrapEvents.collect {
                    // Updates existing rows in place by object id instead of reloading pages.
                    adapter.updateScraped(it.objectId, it.isAdd)
                }
            }

            initItemDecoration()
            observeLastItemDecoration(adapter)
            this@FenvoRiaProducts.adapter = adapter
        }
    }

    /**
     * Each call returns a new source, as Paging requires a fresh PagingSource after every
     * invalidation.
     */
    private fun createStore(owner: FenvoRiaProducts, fenvoRiaContext: FenvoRiaContext): CardProductsDataSource {
        return CardProductsDataSource(owner.card, fenvoRiaContext, owner.client)
    }
}
