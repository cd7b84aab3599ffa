/*
 * App bar texts and geotags for the scrap list. Zero or one geotag counts as single.
 */
package com.telretec.triple.feature.scrap.list

import app.config.TripGeotag

data class ScrapListAppBarUiModel(
    val contentText: String = "",
    val appBarText: String = "",
    val geotags: List<TripGeotag> = listOf()
) {

    fun isSingleGeotag() = geotags.size <= 1
}
