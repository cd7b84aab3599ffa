/*
 * Lays out a Material 3 Scaffold whose body is one vertically scrolling column, in which the
 * header scrolls away with the content. A header footer is drawn over that column at the header's
 * visible bottom edge, and it stays at the top once the header is gone. Sizes measured with
 * onSizeChanged feed back into layout: the footer's height sets a spacer and shrinks the content
 * area, and the header height minus the scroll offset sets the footer's top padding. HeaderSection
 * reports whether any part of the header is still on screen. That flag is stored in isExpanded,
 * read by the nested scroll connection and passed on to onExpandedChange.
 */
package app.error

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Scaffold whose header scrolls away together with the content,
 * while [headerFooter] sticks below the visible part of the header.
 */
@Composable
fun CollapsingScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    headerContent: @Composable () -> Unit = {},
    onExpandedChange: (Boolean) -> Unit = {},
    headerFooter: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable () -> Unit
) {
    val scrollState = rememberScrollState()
    val density = LocalDensity.current
    var isExpanded by remember { mutableStateOf(true) }
    // Keyed on scrollState, so the connection is rebuilt only when that state object changes; the
    // lambda reads isExpanded each time it is called, so the connection sees new values without
    // being recreated.
    val nestedScrollConnection = remember(scrollState) {
        HeaderScrollConnection(scrollState) { isExpanded }
    }
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = containerColor,
        contentColor = contentColor,
        contentWindowInsets = contentWindowInsets
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            // All three heights start at 0dp, so the first frame has no spacer and full-height
            // content until onSizeChanged reports real sizes and triggers recomposition.
            var columnHeight by remember { mutableStateOf(0.dp) }
            var headerFooterHeight by remember { mutableStateOf(0.dp) }
            var headerHeight by remember { mutableStateOf(0.dp) }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .onSizeChanged { columnHeight = with(density) { it.height.toDp() } }
                    .nestedScroll(nestedScrollConnection)
                    .verticalScroll(scrollState)
            ) {
                // This wrapper's measured height is what the footer position below subtracts the
                // scroll offset from.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onSizeChanged { headerHeight = with(density) { it.height.toDp() } }
                ) {
                    // Local state is updated before the caller's callback runs, so the scroll
                    // connection reads the new value.
                    HeaderSection(headerContent) {
                        isExpanded = it
                        onExpandedChange(it)
                    }
                }
                // Reserves the space covered by the sticky header footer
                Box(modifier = Modifier.fillMaxWidth().height(headerFooterHeight))
                // The viewport height minus the footer height, so the content exactly fills the
                // space below the pinned footer once the header is scrolled out; for example, an
                // 800dp viewport with a 56dp footer leaves 744dp.
                Column(modifier = Modifier.fillMaxWidth().height(columnHeight - headerFooterHeight)) {
                    content()
                }
            }
            // The footer follows the bottom edge of the header until it reaches the top
            val headerFooterTop = with(density) {
                (headerHeight.toPx() - scrollState.value).coerceAtLeast(0f).toDp()
            }
            // Declared after the Column, so it draws above it in the Box; with a 200px header
            // scrolled by 150px the top padding is 50px, and from 200px of scroll onward it stays
            // at 0.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = headerFooterTop)
                    .onSizeChanged { headerFooterHeight = with(density) { it.height.toDp() } }
            ) {
                headerFooter()
            }
        }
    }
}

/**
 * Works out what fraction of the header is on screen by comparing its root-clipped bounds with its
 * full measured height.
 */
@Composable
private fun HeaderSection(
    headerContent: @Composable () -> Unit,
    onExpandedChange: (Boolean) -> Unit
) {
    // Stores the measured height of the header content in pixels
    val contentHeight = remember { mutableIntStateOf(0) }
    // Stores the visible fraction of the header from 0.0 (scrolled out) to 1.0 (fully visible)
    val progress = remember { mutableFloatStateOf(1.0f) }

    // Notify the parent whether any part of the header is still visible
    LaunchedEffect(progress.floatValue) { onExpandedChange(progress.floatValue > 0f) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onGloballyPositioned { layoutCoordinates ->
                var fraction = 1.0f
                // Until a height is measured, or if the header is 0px tall, the fraction stays 1
                // and no division by zero happens.
                if (contentHeight.intValue > 0) {
                    val bounds = layoutCoordinates.boundsInRoot()
                    // boundsInRoot is clipped to the visible area, so a 300px header scrolled
                    // 120px out spans 180px, giving 0.6; coerceIn keeps the result within 0 to 1.
                    fraction = ((bounds.bottom - bounds.top) / contentHeight.intValue).coerceIn(0.0f, 1.0f)
                }
                // Writing an equal value leaves the state unchanged, so the LaunchedEffect keyed
                // on progress restarts only when the fraction actually changes.
                progress.floatValue = fraction
            }
            .onSizeChanged { contentHeight.intValue = it.height }
    ) {
        headerContent()
    }
}
