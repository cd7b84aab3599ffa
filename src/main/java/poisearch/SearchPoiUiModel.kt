package poisearch

import android.location.Location
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * The keyword of a POI search. The search rows bind it, and the screen sets it from the query.
 */
class SearchPoiUiModel {
    val keyword = ObservableField("")

    // Row state the search rows bind besides the keyword: rows are enabled, and the distance is
    // shown only once the screen turns it on and sets a location.
    val enabled = ObservableBoolean(true)
    val showDistance = ObservableBoolean(false)
    val location = ObservableField<Location>()
}
