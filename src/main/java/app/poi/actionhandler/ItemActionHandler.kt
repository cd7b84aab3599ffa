/*
 * Declares the two tap callbacks that each search handler implements for its own entry type T.
 */
package app.poi.actionhandler

import app.search2.SearchEntry
import com.telretec.triple.api.model.response.POI

interface ItemActionHandler<T : SearchEntry> {

    fun onItemClick(item: T)

    fun onPoiClick(poi : POI)
}
