/*
 * String constants for POI list sort orders; DISTANCE's value differs from its name.
 */
package com.telretec.triple.api.model

object PoiListSortType {

    const val RECOMMENDATION = "recommendation"
    const val DISTANCE = "distance_only"
    const val REVIEW = "review"
    const val SCRAP = "scrap"
}
