/*
 * Each constant sets the colour, size, weight, alignment, overflow and line limit for one kind of
 * text. Unless a constant says otherwise, text is aligned to the start, ends in an ellipsis and
 * may wrap without limit.
 */
package app.settings.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import theme.ThemeColors

/**
 * Text styles of the settings rows, applied by SettingsText: section headers (title, plain label,
 * description, button) and item rows (label, description).
 */
enum class HeaderStyle(
    val color: Color,
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    val textAlign: TextAlign = TextAlign.Start,
    val overflow: TextOverflow = TextOverflow.Ellipsis,
    val maxLines: Int = Int.MAX_VALUE,
) {
    /**
     * One line only, so a long title is cut off with an ellipsis.
     */
    HEADER_TITLE(ThemeColors.Charcoal, 16.sp, FontWeight.Bold, maxLines = 1),
    HEADER_NORMAL(ThemeColors.Charcoal, 16.sp, FontWeight.Normal, maxLines = 1),
    HEADER_DESCRIPTION(ThemeColors.Charcoal50, 13.sp, FontWeight.Normal),
    /**
     * This is the only end-aligned style. TextAlign.End fills textAlign by position.
     */
    HEADER_BUTTON(ThemeColors.AccentBlue, 14.sp, FontWeight.Bold, TextAlign.End, maxLines = 1),
    ITEM_LABEL(ThemeColors.Charcoal, 15.sp, FontWeight.Normal),
    ITEM_DESCRIPTION(ThemeColors.Charcoal50, 13.sp, FontWeight.Normal),
}
