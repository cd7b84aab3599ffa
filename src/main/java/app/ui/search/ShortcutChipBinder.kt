/*
 * Fills a chip group with one chip per shortcut. Each chip is labeled with the shortcut name and a
 * type word, with the query highlighted, and forwards taps to the listener.
 */
package app.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat as DrawableUtils
import app.di2.AppResources
import app.util.TextHighlighter
import app.view.setOnSingleClickListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.telretec.triple.api.model.response.DocumentType

// Resolved on first use and shared by all chips
private var cachedTextColor: Int = -1

/**
 * A null type gets its own label. Types other than attraction and restaurant get an empty label,
 * which leaves a trailing space in the chip text.
 */
private fun getTypeLabel(context: Context, shortcut: Shortcut): String {
    // @formatter:off
    return when (shortcut.type) {
        null -> context.getString(AppResources.ResourceIds2.labelNoType)
        DocumentType.ATTRACTION -> context.getString(AppResources.ResourceIds2.labelAttraction)
        DocumentType.RESTAURANT -> context.getString(AppResources.ResourceIds2.labelRestaurant)
        else -> ""
    }
    // @formatter:on
}

fun ChipGroup.populateChips(
    shortcuts: List<Shortcut>,
    query: String?,
    handler: ShortcutListener,
) {
    // Minus one marks the color as not yet read.
    if (cachedTextColor == -1) {
        cachedTextColor = DrawableUtils.getColor(context, AppResources.ColorResources.highlight)
    }

    val layoutInflater = LayoutInflater.from(context)
    // Existing chips are dropped, so repeated calls replace the chips instead of appending to
    // them.
    removeAllViews()

    shortcuts.forEach {
        val chip = layoutInflater
            .inflate(AppResources.ResourceIdTable.itemShortcutChip, this, false) as Chip

        val text = "${it.name} ${getTypeLabel(context, it)}"
        chip.text = TextHighlighter.highlightText(text, query ?: "", cachedTextColor, true)
        chip.tag = text

        // Each chip captures its own shortcut, so a tap reports that shortcut.
        chip.setOnSingleClickListener { v -> onChipClicked(handler, it, v) }

        addView(chip)
    }
}

private fun onChipClicked(handler: ShortcutListener, shortcut: Shortcut, view: View) {
    handler.onShortcutClicked(shortcut)
}
