/*
 * Declares search screen events: clicking or removing a history item, submitting, and clearing.
 */
package app.feature.date

import app.feature.profile.SearchKeyword

interface SearchEventListener {
    fun onSearchItemClicked(item: SearchKeyword.HistoryKeyword)
    fun onSearchItemRemoved(item: SearchKeyword.HistoryKeyword)
    fun onSearchSubmitted()
    fun onClear()
}
