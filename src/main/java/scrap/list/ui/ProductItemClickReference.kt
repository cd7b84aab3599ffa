package scrap.list.ui

import app.scrap.ui.ScrapItemUiModel
import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler

class ProductItemClickReference(private val receiver: ScrapListActionHandler) : (ScrapItemUiModel) -> Unit {
    /**
     * Forwards the tapped item unchanged to the handler's onProductClick.
     */
    override fun invoke(model: ScrapItemUiModel) = receiver.onProductClick(model)
}
