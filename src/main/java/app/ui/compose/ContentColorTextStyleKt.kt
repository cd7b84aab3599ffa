/*
 * Provides a content color and a text style to the composable content beneath it.
 */
package app.ui.compose

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun provideContentColorTextStyle(
    color: Color,
    textStyle: TextStyle,
    content: @Composable () -> Unit
) {
    // Fields left unset in textStyle keep the values of the surrounding LocalTextStyle.
    val mergedStyle = LocalTextStyle.current.merge(textStyle)
    CompositionLocalProvider(
        LocalContentColor provides color,
        LocalTextStyle provides mergedStyle,
        content = content
    )
}
