package scrap.list.ui

import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler

class MenuClickReference(private val receiver: ScrapListActionHandler) : () -> Unit {
    /**
     * Each invocation forwards one click to the handler's onMainMenuClick.
     */
    override fun invoke() = receiver.onMainMenuClick()
}
