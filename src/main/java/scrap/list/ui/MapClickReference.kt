/*
 * A no-argument callable that forwards each invocation to the handler's onMapClick.
 */
package scrap.list.ui

import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler

class MapClickReference(private val receiver: ScrapListActionHandler) : () -> Unit {
    override fun invoke() = receiver.onMapClick()
}
