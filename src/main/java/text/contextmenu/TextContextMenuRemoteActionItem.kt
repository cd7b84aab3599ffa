/*
 * A menu entry that points to one action of a TextClassification by index.
 */
package text.contextmenu

import android.view.textclassifier.TextClassification

class TextContextMenuRemoteActionItem(
    key: Any,
    val textClassification: TextClassification,
    val index: Int
) : TextContextMenuComponent(key) {
    /**
     * The text form shows key, classification and index, with no label.
     */
    override fun toString(): String {
        return "TextContextMenuRemoteActionItem(" +
                "key=$key, " +
                "textClassification=$textClassification, " +
                "index=$index)"
    }
}
