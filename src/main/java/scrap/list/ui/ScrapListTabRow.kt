/*
 * Draws a row of labelled tabs with scrap counts, linked to a pager. It uses a fixed row when the
 * measured text fits and a scrollable row when it does not. ScrapListTabRow measures every "label
 * count" string and compares the total with the narrower of the window and the content-width cap.
 * It then builds one tabs lambda that serves either row. A click scrolls the pager before the
 * index is reported, and the pager's current page drives both the selection and the indicator.
 * scrapCountForTab maps each tab type to its count, falling back to zero.
 */
package scrap.list.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.cleanSingleClickable
import com.telretec.triple.api.model.response.RegionScrapCount
import kotlinx.coroutines.launch
import app.scrap.ScrapTabType
import theme.Dimens
import theme.ThemeColors

@Composable
fun ScrapListTabRow(
    tabTypes: List<ScrapTabType>,
    scrapCount: RegionScrapCount?,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With no tabs, nothing is drawn, so the indicator never indexes an empty tabPositions list.
    if (tabTypes.isEmpty()) return

    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()

    // Both values are pixels. For example, a 1080 px window and a content cap of 600 dp at density
    // 2.0 (1200 px) give a maxWidth of 1080.
    val maxWidth = minOf(
        LocalWindowInfo.current.containerSize.width,
        with(density) { Dimens.maxContentWidth.toPx().toInt() },
    )

    val tabTextStyle = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold)

    // The width is keyed only on tabTypes and scrapCount. Each tab adds its measured text width
    // plus 20 dp on both sides, matching the horizontalPadding given to TabText. For example,
    // texts of 100 and 120 px at density 2.0 sum to 180 + 200 = 380 px.
    val calculatedWidthPx = remember(tabTypes, scrapCount) {
        tabTypes.fold(0) { acc, tab ->
            acc + textMeasurer.measure(
                text = "${context.getString(tab.labelRes)} ${scrapCountForTab(tab, scrapCount)}",
                style = tabTextStyle,
            ).size.width + with(density) { 20.dp.toPx().toInt() } * 2
        }
    }
    // Tabs that don't fit into the available width switch to a scrollable row.
    val shouldScroll = calculatedWidthPx > maxWidth

    val indicator = @Composable { tabPositions: List<TabPosition> ->
        TabRowDefaults.SecondaryIndicator(
            modifier = with(TabRowDefaults) {
                // pagerState.currentPage must be a valid index into tabPositions, so the pager
                // needs no more pages than there are tabs.
                Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage])
            }.height(2.dp),
            color = ThemeColors.colorI0,
        )
    }

    Box(modifier.fillMaxWidth()) {
        // The same tab content goes into either row type, and each tab repeats the shouldScroll
        // check so its content matches the chosen row.
        val tabs = @Composable {
            tabTypes.forEachIndexed { index, tab ->
                val scrapCount = scrapCountForTab(tab, scrapCount)
                val tabTitle = stringResource(tab.labelRes)
                val isSelected = pagerState.currentPage == index
                val onTabClick: () -> Unit =
                    {
                        coroutineScope.launch {
                            // onTabSelected runs only after the scroll animation finishes. If the
                            // animation is cancelled, the coroutine stops and the callback is
                            // skipped.
                            pagerState.animateScrollToPage(index)
                            onTabSelected(index)
                        }
                    }

                // In scrolling mode each tab is plain clickable text with no ripple, while the
                // fixed row wraps the same text in a Tab. Both are capped at 384 dp wide.
                if (shouldScroll) {
                    TabText(
                        text = tabTitle,
                        count = scrapCount,
                        selected = isSelected,
                        textStyle = tabTextStyle,
                        horizontalPadding = 20.dp,
                        modifier = Modifier
                            .widthIn(max = 384.dp)
                            .cleanSingleClickable(enableRipple = false) {
                                onTabClick()
                            },
                    )
                } else {
                    Tab(
                        selected = isSelected,
                        onClick = onTabClick,
                        modifier = Modifier.widthIn(max = 384.dp),
                    ) {
                        TabText(
                            text = tabTitle,
                            count = scrapCount,
                            selected = isSelected,
                            textStyle = tabTextStyle,
                            horizontalPadding = 20.dp,
                        )
                    }
                }
            }
        }

        if (shouldScroll) {
            ScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                edgePadding = 0.dp,
                indicator = indicator,
                divider = {},
                tabs = tabs,
                modifier = Modifier.widthIn(max = Dimens.maxContentWidth),
            )
        } else {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                indicator = indicator,
                divider = {},
                tabs = tabs,
                modifier = Modifier.widthIn(max = Dimens.maxContentWidth),
            )
        }

        // The Spacer is a full-width, 1 dp tall layer. translationY is in pixels, so 1.dp.value
        // shifts it by one pixel.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .graphicsLayer {
                    translationY = 1.dp.value
                },
        )
    }
}

@Composable
private fun TabText(
    text: String,
    count: Int,
    selected: Boolean,
    textStyle: TextStyle,
    horizontalPadding: Dp,
    modifier: Modifier = Modifier,
) {
    // The label and count are joined with one space, the same string measured for
    // calculatedWidthPx, so the drawn width matches the estimate. The vertical padding does not
    // affect that width.
    Text(
        text = "$text $count",
        style = textStyle,
        color = if (selected) ThemeColors.colorK2 else ThemeColors.colorV0,
        textAlign = TextAlign.Center,
        modifier = modifier.padding(
            start = horizontalPadding,
            top = 7.dp,
            end = horizontalPadding,
            bottom = 15.dp,
        ),
    )
}

/**
 * When scrapCount is null, every tab shows 0. The Total tab uses the response's sum, while each
 * other type reads its own field.
 */
private fun scrapCountForTab(
    tab: ScrapTabType,
    scrapCount: RegionScrapCount?,
): Int = when (tab) {
    is ScrapTabType.Total -> scrapCount?.sum ?: 0
    is ScrapTabType.Attraction -> scrapCount?.attractionScrapCount ?: 0
    is ScrapTabType.Restaurant -> scrapCount?.restaurantScrapCount ?: 0
    is ScrapTabType.Hotel -> scrapCount?.hotelScrapCount ?: 0
    is ScrapTabType.Article -> scrapCount?.articleScrapCount ?: 0
    is ScrapTabType.Tna -> scrapCount?.tnaScrapCount ?: 0
}
