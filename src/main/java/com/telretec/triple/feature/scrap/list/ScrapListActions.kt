/*
 * Callbacks the scrap list screen invokes on user taps. Each one receives the item, geotags, label
 * or context that the tap concerns, and the presenter implements them all.
 */
package com.telretec.triple.feature.scrap.list

import android.content.Context
import app.config.TripGeotag
import app.scrap.ui.ScrapItemUiModel

interface ScrapListActions {

    fun onTripClick()
    fun onSearchClick()
    fun onMapClick()
    fun onGeotagClick(geotags: List<TripGeotag>)
    fun onPoiClick(model: ScrapItemUiModel)
    fun onScrapClick(context: Context, model: ScrapItemUiModel)
    fun onProductClick(model: ScrapItemUiModel)
    fun onArticleClick(model: ScrapItemUiModel)
    fun onTabButtonClick(label: String)
    fun onMainMenuClick()
    fun onMemoClick(model: ScrapItemUiModel)
}
