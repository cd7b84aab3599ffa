/*
 * The two states of an expand toggle, held by SearchSuggestion.ExpandButton.
 */
package app.search2

enum class ExpandState {
    COLLAPSE,
    EXPANDED,
}
