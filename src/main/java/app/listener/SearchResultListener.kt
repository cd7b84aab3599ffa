package app.listener

import app.spot.SearchResultItem

interface SearchResultListener {
    fun onSearchResultClick(searchResult: SearchResultItem)
    fun onSearchResultLongClick(searchResult: SearchResultItem)
    /**
     * Reports a result together with an integer position supplied by the caller.
     */
    fun onSearchResultPosition(searchResult: SearchResultItem, position: Int)
    /**
     * Called by the adapter once a result row has all its binding variables set.
     */
    fun onItemBound(searchResult: SearchResultItem)
}
