/*
 * Draws the whole-scrap header: a back-titled app bar above a row of filter chips that scrolls
 * sideways. The region chip comes first, then one chip for each type filter. Clicks pass straight
 * up through the callbacks, and the only state held here is the chips' scroll position. isVisible
 * changes only the drawn alpha, so the header keeps its size and place in the layout either way.
 */
package scrap.whole.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.ui.res.stringResource
import com.telretec.triple.api.model.response.ScrapRegion
import app.ui.common2.titleBackAppBar
import app.ui.common2.VerticalSpacer
import app.ui.common2.HorizontalSpacer
import com.telretec.triple.feature.scrap.whole.WholeScrapTypeFilterUiModel
import com.telretec.triple.feature.scrap.whole.ui.WholeScrapRegionFilterItem
import com.telretec.triple.feature.scrap.whole.ui.WholeScrapTypeFilterItem
import theme.Dimens
import theme.ThemeColors.backgroundColor
import resources.StringIdTable

@Composable
internal fun WholeScrapAppBar(
    region: ScrapRegion?,
    typeFilters: List<WholeScrapTypeFilterUiModel>,
    isVisible: Boolean,
    onBackClick: () -> Unit,
    onRegionFilterClick: (ScrapRegion?) -> Unit,
    onTypeFilterClick: (WholeScrapTypeFilterUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keeps the chip row's scroll offset across recompositions; it resets when the header leaves
    // the composition.
    val scrollState = rememberScrollState()
    // Only fully shown or fully hidden (1 or 0), with no values in between.
    val alpha = if (isVisible) 1f else 0f

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .graphicsLayer {
                // Alpha is set inside graphicsLayer, so toggling visibility redraws without a new
                // measure or layout.
                this.alpha = alpha
            }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            titleBackAppBar(
                title = stringResource(StringIdTable.wholeScrapTitle),
                elevated = false,
                onBackClick = onBackClick
            )

            VerticalSpacer(4.dp)

            // widthIn comes before fillMaxWidth, so the row fills narrow screens but stops at
            // maxContentWidth on wide ones, where the box centres it.
            Box(
                modifier = Modifier
                    .widthIn(max = Dimens.maxContentWidth)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The 20dp spacers at both ends sit inside the scrolling row, so they act as edge
                // padding that scrolls with the chips.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp)
                        .horizontalScroll(scrollState),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    HorizontalSpacer(20.dp)

                    WholeScrapRegionFilterItem(
                        region = region,
                        onClick = onRegionFilterClick
                    )

                    // Each type chip gets its 5dp gap before it, so gaps fall only between chips.
                    // With an empty list, only the region chip shows.
                    typeFilters.forEach { filter ->
                        HorizontalSpacer(5.dp)

                        WholeScrapTypeFilterItem(
                            item = filter,
                            onClick = onTypeFilterClick
                        )
                    }

                    HorizontalSpacer(20.dp)
                }
            }

            VerticalSpacer(16.dp)
        }
    }
}
