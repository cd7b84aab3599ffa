/*
 * Geotag row model, keyed by geotag id, with an observable selection flag that starts false.
 */
package app.toolbox.weather

import androidx.databinding.ObservableBoolean
import app.config.TripGeotag
import share.BaseItem

class GeotagItem(val geotag: TripGeotag) : BaseItem(geotag.id) {
    val selected = ObservableBoolean(false)
}
