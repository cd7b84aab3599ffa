package text.contextmenu

/**
 * A separator item
 */
object TextContextMenuSeparator : TextContextMenuComponent(Any())
