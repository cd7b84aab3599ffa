/*
 * Shows the search button only while the activity's search text is empty. The change event itself
 * is never read.
 */
package com.telretec.triple.feature.searchpoi.map

import app.extension.setVisible
import bottomsheet.TextViewAfterTextChangeEvent

class SearchButtonVisibilityUpdater(private val activity: SearchPoiMapActivity) {

    suspend fun update(event: TextViewAfterTextChangeEvent) {
        activity.binding.searchButton setVisible activity.searchText.isEmpty()
    }
}
