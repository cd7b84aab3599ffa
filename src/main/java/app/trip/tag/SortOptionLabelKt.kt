package app.trip.tag

import androidx.annotation.StringRes
import app.feature.item.SortType
import app.resources.ResourceIds
import app.util.ResourceText

fun SortType.toLabel(): String {
    // Exhaustive when, so adding a SortType breaks compilation until a label resource is mapped
    // here.
    @StringRes val labelResId: Int = when (this) {
        SortType.RECOMMENDED -> ResourceIds.tagCategorySortRecommendLabel
        SortType.POPULARITY -> ResourceIds.tagCategorySortPopularityLabel
        SortType.LATEST -> ResourceIds.tagCategorySortLatestLabel
    }
    return ResourceText.get(labelResId)
}
