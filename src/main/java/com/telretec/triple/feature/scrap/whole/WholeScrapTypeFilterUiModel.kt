/*
 * Holds one scrap type filter entry: its list type, name string resource and selection flag.
 */
package com.telretec.triple.feature.scrap.whole

import androidx.annotation.StringRes
import com.telretec.triple.api.model.query.ScrapListType

data class WholeScrapTypeFilterUiModel(
    val type: ScrapListType,
    @StringRes val nameResId: Int,
    val selected: Boolean
) {
    companion object {
        /**
         * selected defaults to false, so callers pass it only for the chosen filter.
         */
        fun create(type: ScrapListType, @StringRes nameResId: Int, selected: Boolean = false) = WholeScrapTypeFilterUiModel(
            type = type,
            nameResId = nameResId,
            selected = selected
        )
    }
}
