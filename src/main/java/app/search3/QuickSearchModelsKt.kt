/*
 * Supplies the fixed set of quick-search shortcuts for POI search, each pairing one document type
 * with an icon and a label. The list is built lazily on the first request, and every later call
 * returns that same instance.
 */
package app.search3

import app.R
import app.util.ResourceText
import com.telretec.triple.api.model.response.DocumentType

/**
 * Kotlin's default lazy delegate is synchronized, so concurrent first calls still build the list
 * only once.
 */
private val models: List<SearchPoiQuickSearchUiModel> by lazy {
    listOf(
        SearchPoiQuickSearchUiModel(
            types = listOf(DocumentType.RESTAURANT),
            iconResId = R.drawable.ic_m_24_restaurant,
            name = ResourceText.text(R.string.search_poi_search_type_restaurant),
        ),
        SearchPoiQuickSearchUiModel(
            types = listOf(DocumentType.ATTRACTION),
            iconResId = R.drawable.ic_m_24_stamp,
            name = ResourceText.text(R.string.search_poi_search_type_tourist_attraction),
        ),
        SearchPoiQuickSearchUiModel(
            types = listOf(DocumentType.HOTEL),
            iconResId = R.drawable.ic_m_24_hotel,
            name = ResourceText.text(R.string.search_poi_search_type_hotel),
        ),
    )
}

fun getQuickSearchModels(): List<SearchPoiQuickSearchUiModel> {
    return models
}
