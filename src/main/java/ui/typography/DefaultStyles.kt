/*
 * Holds the base style that every named style in TextStyles copies, centring text within its line
 * height without trimming any space.
 */
package ui.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import app.ui.compose.defaultValue

internal object DefaultStyles {

    private val defaultLineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None
    )

    val defaultTextStyle = TextStyle.Default.copy(
        platformStyle = defaultValue,
        lineHeightStyle = defaultLineHeightStyle,
    )
}
