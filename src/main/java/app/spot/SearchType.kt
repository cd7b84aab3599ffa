/*
 * Lists the search types: all, review and lodging.
 */
package app.spot

enum class SearchType {

    ALL,

    REVIEW,

    /**
     * 宿
     */
    LODGING
}
