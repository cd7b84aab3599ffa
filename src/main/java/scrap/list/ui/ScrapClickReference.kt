/*
 * A two-argument callable that passes the Context and the tapped item, both unchanged, to the
 * handler's onScrapClick.
 */
package scrap.list.ui

import android.content.Context
import app.scrap.ui.ScrapItemUiModel
import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler

class ScrapClickReference(private val receiver: ScrapListActionHandler) : (Context, ScrapItemUiModel) -> Unit {
    override fun invoke(context: Context, model: ScrapItemUiModel) = receiver.onScrapClick(context, model)
}
