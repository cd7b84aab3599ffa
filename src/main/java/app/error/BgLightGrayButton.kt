/*
 * Draws a small pill-shaped text button: a Box is clipped to 15dp rounded corners and filled light
 * gray, then made clickable and padded, with a single Text centred inside.
 */
package app.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.util.cleanSingleClickable
import theme.ThemeColors

/**
 * 明るいグレーの背景ボタン
 */
@Composable
fun BgLightGrayButton(
    message: String,
    textStyle: TextStyle,
    onClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: clipping before the background rounds the gray fill, and
    // putting the click handler before the padding makes the padded area part of the tap target.
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(shape = RoundedCornerShape(15.dp))
            .background(ThemeColors.lightGray)
            .cleanSingleClickable(
                enableRipple = true,
                onClick = onClicked
            )
            .padding(
                horizontal = 17.dp,
                vertical = 8.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message,
            style = textStyle,
        )
    }
}
