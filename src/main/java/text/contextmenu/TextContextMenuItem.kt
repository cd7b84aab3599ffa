package text.contextmenu

/**
 * A context menu item
 *
 * @param key key that is mapped to this context menu item
 * @param label the string displayed in the menu item
 * @param leadingIcon the icon to display next to the item
 * @param onClick the callback to perform when the item is clicked
 */
class TextContextMenuItem(
    key: Any,
    val label: String,
    val leadingIcon: Int,
    val onClick: (ChooserSession) -> Unit
) : TextContextMenuComponent(key) {

    /**
     * onClick is left out of the string.
     */
    override fun toString(): String {
        return "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
    }
}
