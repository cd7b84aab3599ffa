/*
 * Names the four kinds of POI search that the request and result models carry.
 */
package app.search3

enum class SearchType {
    HISTORY,
    ACTION_SEARCH,
    AUTO_SEARCH,
    AROUND_SEARCH,
    ;
}
