/*
 * Maps each SortType to its localized label via ResourceText, with no Context needed; a new
 * SortType will not compile until it gets a branch here.
 */
package app.trip.tag

import com.telretec.triple.R
import androidx.annotation.StringRes
import app.feature.item.SortType
import app.resources.ResourceIds
import app.util.ResourceText

fun SortType.toLabel(): String {
    @StringRes val labelResId: Int = when (this) {
        SortType.RECOMMENDED -> R.string.tagCategorySortRecommendLabel
        SortType.POPULARITY -> R.string.tagCategorySortPopularityLabel
        SortType.LATEST -> R.string.tagCategorySortLatestLabel
    }
    return ResourceText.get(labelResId)
}
