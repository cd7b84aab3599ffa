/*
 * Overlays an optional 8dp round dot on the top-end corner of any content, as in a "new" marker.
 */
package app.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeColors

/**
 * ドットを表すバッジUI
 */
@Composable
fun NewDotBadge(
    showBadge: Boolean,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box sizes itself from its children, so in practice the content sets its size. With
    // propagateMinConstraints off, the dot keeps its own 8dp size instead of being stretched.
    Box(
        modifier = modifier.wrapContentSize(),
        contentAlignment = Alignment.TopEnd,
        propagateMinConstraints = false
    ) {
        content()
        
        // Placed after content so it draws on top. The 3dp padding pulls the dot in from the
        // corner.
        if (showBadge) Spacer(
            modifier = Modifier
                .padding(3.dp)
                .size(8.dp)
                .background(
                    color = ThemeColors.dotBadge,
                    shape = CircleShape
                )
        )
    }
}
