/*
 * Wraps the Material 3 PullToRefreshBox with this app's indicator colors and passes every argument
 * straight through. The same state object drives both the box and the default indicator, so the
 * indicator follows the pull gesture that the box handles.
 */
package app.ui.common2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.ThemeColors

/**
 * The default indicator reads state and refreshing from the earlier parameters, so a
 * caller-supplied state still gets a matching indicator, while a custom indicator must use that
 * same state itself.
 */
@Composable
fun RefreshableBox(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    alignment: Alignment = Alignment.TopStart,
    indicator: @Composable BoxScope.() -> Unit = {
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = refreshing,
            modifier = Modifier.align(Alignment.TopCenter),
            containerColor = ThemeColors.indicatorContainerColor,
            color = ThemeColors.indicatorColor
        )
    },
    content: @Composable BoxScope.() -> Unit
) {
    // The box only calls onRefresh, so the caller must set refreshing to true and later back to
    // false.
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        contentAlignment = alignment,
        indicator = indicator,
        content = content
    )
}
