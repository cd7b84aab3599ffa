/*
 * Draws a Material 3 Text whose alignment, color, font, overflow and line limit all come from a
 * HeaderStyle.
 */
package app.settings.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SettingsText(
    text: String,
    token: HeaderStyle,
    modifier: Modifier = Modifier,
) {
    // Empty text emits nothing, so the modifier is not applied at all.
    if (text.isEmpty()) return
    Text(
        text = text,
        modifier = modifier,
        textAlign = token.textAlign,
        color = token.color,
        fontSize = token.fontSize,
        fontWeight = token.fontWeight,
        overflow = token.overflow,
        maxLines = token.maxLines,
    )
}
