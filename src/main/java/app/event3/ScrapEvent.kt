/*
 * Records a scrap being added to or removed from an object.
 */
package app.event3

import com.telretec.triple.api.model.response.Scrap
import com.telretec.triple.api.model.response.ScrapType

data class ScrapEvent(
    val eventType: EventType,
    val objectId: String,
    private val scrapType: ScrapType?
) : Wrapper<Scrap>() {

    enum class EventType {
        ADD,
        DELETE
    }

    /**
     * Only DELETE counts as not an add.
     */
    val isAdd: Boolean
        get() = eventType != EventType.DELETE
}
