package text.contextmenu

/**
 * The base keys for each known context menu item
 */
object TextContextMenuKeys {

    /**
     * Each key is a separate Any() instance, so a key equals only itself.
     */
    val firstKey: Any = Any()
    val secondKey: Any = Any()
    val thirdKey: Any = Any()
    val fourthKey: Any = Any()
    val fifthKey: Any = Any()
}
