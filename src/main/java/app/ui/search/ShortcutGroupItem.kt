/*
 * Search row grouping shortcuts under a header, which also serves as its id.
 */
package app.ui.search

class ShortcutGroupItem(
    val header: String,
    val shortcuts: List<Shortcut>
) : SearchListItem(header)
