package poisearch

import androidx.databinding.ObservableField

/**
 * The keyword of a POI search. The search rows bind it, and the screen sets it from the query.
 */
class SearchPoiUiModel {
    val keyword = ObservableField("")
}
