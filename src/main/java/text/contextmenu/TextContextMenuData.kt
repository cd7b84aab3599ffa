/*
 * Holds the ordered components of one text context menu, with one shared empty instance.
 */
package text.contextmenu

class TextContextMenuData(val components: List<TextContextMenuComponent>) {
    override fun toString(): String {
        // Prints each component on its own indented line.
        return "TextContextMenuData(components=" + components.joinToString(
            separator = "\n\t",
            prefix = "[\n\t",
            postfix = "\n]"
        ) + ")"
    }

    companion object {
        val empty: TextContextMenuData = TextContextMenuData(emptyList())
    }
}
