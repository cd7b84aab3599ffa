/*
 * Search list row with the fixed id "divider", drawn as a separator.
 */
package app.ui.search

class DividerItem : SearchListItem("divider")
