/*
 * Wraps a SelfPackGeotag as a list item keyed by its id, showing its name and an observable
 * selected flag that starts false.
 */
package app.feature.selection

import androidx.databinding.ObservableBoolean
import com.telretec.triple.api.model.response.selfpackage.RecommendationType
import com.telretec.triple.api.model.response.selfpackage.SelfPackGeotag
import share.BaseItem

class GeotagItem (private val geotag: SelfPackGeotag, val type: RecommendationType) : BaseItem(geotag.id) {
    val selected = ObservableBoolean(false)

    val name: String
        get() = geotag.name
}
