package scrap.list.ui

import app.config.TripGeotag
import com.telretec.triple.feature.scrap.list.ScrapListPresenter as ScrapListActionHandler

class ScrapTabGeotagReference(private val receiver: ScrapListActionHandler) : (List<TripGeotag>) -> Unit {
    /**
     * Same forwarding as GeotagClickReference; the list reaches onGeotagClick unchanged.
     */
    override fun invoke(p0: List<TripGeotag>) = receiver.onGeotagClick(p0)
}
