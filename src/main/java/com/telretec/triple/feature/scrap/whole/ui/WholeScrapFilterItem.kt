/*
 * Two Compose chips for the whole-scrap filter row, one for the region and one for a scrap type.
 * Both wrap their width at 34dp height with 12dp side padding and 13sp bold text. A click goes
 * through cleanSingleClickable and passes the chip's own item back to onClick. The region chip is
 * always outlined in colorI0 and ends with an icon. The type chip switches between a filled and an
 * outlined look depending on item.selected.
 */
package com.telretec.triple.feature.scrap.whole.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretec.triple.api.model.response.ScrapRegion
import app.di2.AppResources
import app.ui.util.cleanSingleClickable
import com.telretec.triple.feature.scrap.whole.WholeScrapTypeFilterUiModel
import theme.ThemeColors

/**
 * A null region shows the default label and is passed to onClick as null.
 */
@Composable
fun WholeScrapRegionFilterItem(
    region: ScrapRegion?,
    onClick: (ScrapRegion?) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Without a selected region a default label is shown
    val name = region?.name ?: stringResource(AppResources.ResourceIds.regionFilterDefault)

    // Padding comes last in the chain, so the border and the clickable area both enclose the 12dp
    // padding, not just the text.
    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(34.dp)
            .border(1.dp, ThemeColors.colorI0, RoundedCornerShape(2.dp))
            .cleanSingleClickable(enabled = true) { onClick(region) }
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The 3dp end padding keeps the name apart from the icon.
        Text(
            modifier = Modifier
                .padding(end = 3.dp),
            text = name,
            style = TextStyle(
                color = ThemeColors.colorI0,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            ),
        )

        // A null contentDescription marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(AppResources.DrawableResources.regionFilterIcon),
            contentDescription = null,
        )
    }
}

@Composable
fun WholeScrapTypeFilterItem(
    item: WholeScrapTypeFilterUiModel,
    onClick: (WholeScrapTypeFilterUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {

    val selected = item.selected

    // Selected chips draw colorT text on a colorI0 fill, and unselected ones use colorV0 for both
    // text and border.
    val textColor = if (selected) ThemeColors.colorT else ThemeColors.colorV0

    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(34.dp)
            .cleanSingleClickable(enabled = true) { onClick(item) }
            .then(
                if (selected) {
                    // This sits before the padding, so the fill or the outline covers the whole
                    // chip, both with 2dp rounded corners.
                    Modifier
                        .background(ThemeColors.colorI0, RoundedCornerShape(2.dp))
                } else {
                    Modifier
                        .border(1.dp, ThemeColors.colorV0, RoundedCornerShape(2.dp))
                },
            )
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The label is resolved from the item's string resource id each time the chip composes.
        Text(
            text = stringResource(item.nameResId),
            style = TextStyle(
                color = textColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
