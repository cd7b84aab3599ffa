/*
 * PoiEvent whose change type is always ADDED, carrying an optional POI.
 */
package app.event

import com.telretec.triple.api.model.response.POI

class PoiAddedEvent(poi: POI?) : PoiEvent(ChangeType.ADDED, poi)
