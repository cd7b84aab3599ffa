/*
 * Sets a TextView's text from a search tab, choosing one string resource per tab type.
 */
package search.ui

import com.telretec.triple.R
import android.widget.TextView
import app.di2.ResourceIds
import app.search3.SearchPoiTabModel

fun TextView.setLabelText(label: SearchPoiTabModel) {
    // The when is used as a value with no else, so it must cover every tab type; adding a type
    // fails to compile until it gets a label here.
    val labelText = when (label.type) {
        // Only RECOMMEND passes planDay as a format argument to its string.
        SearchPoiTabModel.SearchPoiTab.RECOMMEND -> context.getString(R.string.labelRecommend, label.planDay)
        SearchPoiTabModel.SearchPoiTab.RECENT_SCRAP -> context.getString(R.string.labelRecentScrap)
        SearchPoiTabModel.SearchPoiTab.LODGING -> context.getString(R.string.labelLodging)
        SearchPoiTabModel.SearchPoiTab.MY_PLACE -> context.getString(R.string.labelMyPlace)
    }
    text = labelText
}
