/*
 * Event that carries a change kind and an optional POI. The protected constructor leaves instance
 * creation to subclasses such as PoiAddedEvent.
 */
package app.event

import app.event3.Wrapper
import com.telretec.triple.api.model.response.POI

open class PoiEvent protected constructor(val type: ChangeType, val poi: POI?) : Wrapper<Unit>() {

    enum class ChangeType {
        ADDED,
        DELETED,
        EDITED
    }
}
