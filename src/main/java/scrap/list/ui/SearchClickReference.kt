/*
 * A no-argument callable that forwards each invocation to the handler's onSearchClick.
 */
package scrap.list.ui

import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler

class SearchClickReference(private val receiver: ScrapListActionHandler) : () -> Unit {
    override fun invoke() = receiver.onSearchClick()
}
