/*
 * Shortcuts that wrap either a labelled item with a click handler or an action taken from a
 * TextClassification at the given index into a component, then append it through addComponent.
 */
package app.builder

import android.view.textclassifier.TextClassification
import text.contextmenu.ChooserSession
import text.contextmenu.TextContextMenuItem
import text.contextmenu.TextContextMenuRemoteActionItem

fun ComponentBuilder.addItem(
  key: Any,
  label: String,
  leadingIcon: Int = 0,
  onClick: (ChooserSession) -> Unit
) {
  addComponent(TextContextMenuItem(key, label, leadingIcon, onClick))
}

fun ComponentBuilder.addTextItem(key: Any, textClassification: TextClassification, index: Int) {
  addComponent(TextContextMenuRemoteActionItem(key, textClassification, index))
}
