/*
 * Forwards a geotag list, unchanged, to the handler's onGeotagClick, like GeotagClickReference
 * does.
 */
package scrap.list.ui

import app.config.TripGeotag
import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler

class ScrapTabGeotagReference(private val receiver: ScrapListActionHandler) : (List<TripGeotag>) -> Unit {
    override fun invoke(geotags: List<TripGeotag>) = receiver.onGeotagClick(geotags)
}
