/*
 * Wraps screen content in a full-size centred box and, unless the overlay is absent or NONE,
 * stacks a loading icon over it. The overlay kind decides whether the icon is enabled. A separate
 * footer shows a dots-style icon inside a box of fixed height with bottom padding.
 */
package app.ui.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.checklist.viewmodel.OverlayType
import app.ui.common2.LoadingStyle
import app.ui.common2.loadingIcon
import theme.Dimens

@Composable
fun LoadingBox(
    modifier: Modifier = Modifier,
    style: LoadingStyle = LoadingStyle.LOADING,
    overlay: OverlayType? = OverlayType.NONE,
    progress: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // A null overlay counts as NONE, so no icon is drawn.
    val hasOverlay = (overlay ?: OverlayType.NONE) != OverlayType.NONE

    // Only MODAL enables the icon; other overlay kinds still show it, with enabled false.
    val isOpaque = overlay == OverlayType.MODAL

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn first so that the icon, as a later Box child, sits on top of the content.
        content()

        if (hasOverlay) {
            loadingIcon(
                style = style,
                enabled = isOpaque,
                bottomPadding = progress,
            )
        }
    }
}

@Composable
fun LoadingFooter(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .height(Dimens.mSize263)
            .padding(bottom = Dimens.mSize130),
        contentAlignment = Alignment.Center,
    ) {
        loadingIcon(
            modifier = Modifier
                .wrapContentSize(),
            style = LoadingStyle.DOTS,
        )
    }
}
