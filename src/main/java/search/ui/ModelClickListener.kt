/*
 * Receives the quick-search model bound to the row that was clicked.
 */
package search.ui

import app.search3.SearchPoiQuickSearchUiModel

interface ModelClickListener {
    fun onModelClick(model: SearchPoiQuickSearchUiModel)
}
