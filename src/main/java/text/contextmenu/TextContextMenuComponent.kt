/*
 * Base type of context menu entries, each holding a key of any type.
 */
package text.contextmenu

abstract class TextContextMenuComponent(val key: Any)
