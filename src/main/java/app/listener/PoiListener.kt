/*
 * Click, add and remove callbacks for a POI.
 */
package app.listener

import com.telretec.triple.api.model.response.POI

interface PoiListener {
    fun onPoiClick(poi: POI)
    fun onPoiAdd(poi: POI)
    fun onPoiRemove(poi: POI)
}
