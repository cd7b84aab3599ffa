/*
 * A callable object that passes a geotag list, unchanged, to the handler's onGeotagClick.
 */
package scrap.list.ui

import app.config.TripGeotag
import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler

class GeotagClickReference(private val receiver: ScrapListActionHandler) : (List<TripGeotag>) -> Unit {
    override fun invoke(geotags: List<TripGeotag>) = receiver.onGeotagClick(geotags)
}
