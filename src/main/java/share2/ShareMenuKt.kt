/*
 * Adds one chooser entry per app returned by ListItem.queryApps, labelled with the app's name, but
 * only when text actions are enabled and a non-empty text has a non-collapsed selection. Choosing
 * an entry hands the app, text, editable flag and boxed selection to ListItem.processor(), then
 * closes the session.
 */
package share2

import android.content.Context
import app.builder.ComponentBuilder
import app.builder.addItem
import config2.FeatureFlags
import text.contextmenu.ChooserItemData
import textrange.TextRangeUtils

fun addAppEntries(
    componentBuilder: ComponentBuilder,
    context: Context,
    editable: Boolean,
    text: CharSequence,
    selection: Long,
) {
    if (!FeatureFlags.isTextActionsEnabled || TextRangeUtils.isCollapsed(selection)) {
        return
    }
    if (text.isEmpty()) {
        return
    }

    val packageManager = context.packageManager
    val appList = ListItem.queryApps(context)

    if (appList.isEmpty()) {
        return
    }

    // The entries sit between two addRoot calls. Each entry's data is its index, so app 0 gets
    // ChooserItemData(0).
    componentBuilder.addRoot()
    appList.forEachIndexed { index, app ->
        val label = app.loadLabel(packageManager).toString()

        componentBuilder.addItem(
            data = ChooserItemData(index),
            text = label,
            action = { session ->
                ListItem.processor().processText(context, app, editable, text, TextRangeUtils.box(selection))
                session.close()
            }
        )
    }

    componentBuilder.addRoot()
}
