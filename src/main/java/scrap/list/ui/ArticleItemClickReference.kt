package scrap.list.ui

import app.scrap.ui.ScrapItemUiModel
import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler

class ArticleItemClickReference(private val receiver: ScrapListActionHandler) : (ScrapItemUiModel) -> Unit {
    /**
     * Forwards the tapped item unchanged to the handler's onArticleClick.
     */
    override fun invoke(model: ScrapItemUiModel) = receiver.onArticleClick(model)
}
