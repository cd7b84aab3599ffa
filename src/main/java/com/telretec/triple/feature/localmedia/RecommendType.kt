/*
 * Lists the recommendation kinds, each with an optional label string resource and analytics event
 * label; NULL has neither.
 */
package com.telretec.triple.feature.localmedia

import androidx.annotation.StringRes
import res.Strings

enum class RecommendType(
    @StringRes val textResId: Int?,
    val eventLabel: String?
) {
    NULL(null, null),
    PERIOD(Strings.recommendPeriod, "여행기간추천"),
    GEOMETRY_CONTAINS(Strings.recommendGeometryContains, "여행지추천"),
    NEAR_LOCATION(Strings.recommendNearLocation, "이근처추천");
}
