/*
 * Renders one scrapped product as a list row: a width-capped clickable card holding a text column,
 * a thumbnail and a memo section, with an optional divider below. ScrapProductItem is the entry
 * point and lays out the card; it delegates the left-hand text to ScrapProductInfo, which reads
 * product and content fields from the same ScrapItemUiModel. The caller's callbacks get the item
 * back, and the image tap also gets the composition's Context.
 */
package app.scrap.ui2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.error.RatingStars
import app.extras.PoiTextFormatter
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import app.scrap.format
import app.ui.common2.HorizontalSpacer
import app.ui.util.cleanSingleClickable
import theme.Dimens
import theme.ThemeColors

/**
 * Stacks title, optional subtitle, a rating/counts row and the description-with-distance block,
 * each after the first offset by 4dp of top padding.
 */
@Composable
private fun ScrapProductInfo(
    item: ScrapItemUiModel,
    descriptionModel: ScrapItemDescriptionModel,
    modifier: Modifier = Modifier,
) {
    val product = item.product
    // A missing product gives an empty title, so the one-line title Text still takes its place,
    // while the subtitle is dropped below.
    val title = product?.title ?: ""
    val subtitle = product?.subtitle ?: ""
    val context = LocalContext.current
    val reviewsCount = item.content.reviewsCount
    val scrapsCount = item.content.scrapsCount
    val type = item.content.type
    val reviewPoint = item.content.reviewPoint
    // The formatted text is recomputed only when reviewsCount, scrapsCount or type changes; other
    // changes to item.content, such as reviewPoint, reuse the cached string.
    val reviewsAndScrapsText = remember(reviewsCount, scrapsCount, type) {
        item.content.format(context)
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = ThemeColors.colorK2,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            ),
        )

        // isNotBlank also hides whitespace-only subtitles, so no empty padded line appears.
        if (subtitle.isNotBlank()) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = ThemeColors.colorP0,
                    fontSize = 14.sp,
                ),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Stars are drawn only when there is at least one review; with zero reviews the counts
            // text can still show on its own.
            if (reviewsCount > 0) {
                RatingStars(
                    reviewPoint,
                    modifier = Modifier.padding(end = 1.dp),
                )
            }

            // If both the stars and this text are skipped, the Row is empty but still adds its 4dp
            // top padding.
            if (reviewsAndScrapsText.isNotBlank()) {
                Text(
                    text = reviewsAndScrapsText,
                    style = TextStyle(
                        color = ThemeColors.colorR0,
                        fontSize = 14.sp,
                    ),
                )
            }
        }

        ScrapDescriptionWithDistance(
            item = item,
            descriptionModel = descriptionModel,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
        )
    }
}

@Composable
internal fun ScrapProductItem(
    item: ScrapItemUiModel,
    descriptionModel: ScrapItemDescriptionModel,
    showBottomDivider: Boolean,
    onItemClick: (ScrapItemUiModel) -> Unit,
    onScrapClick: (Context, ScrapItemUiModel) -> Unit,
    onMemoClick: (ScrapItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Resolves the string resource for the fixed "TNA" type code and hands it to ScrapImage;
    // keying on item recomputes it whenever the item changes.
    val resId = remember(item) {
        PoiTextFormatter.getTypeStringRes("TNA")
    }
    // Null whenever the product, its image or the small URL is absent, and that null is passed
    // straight to ScrapImage.
    val smallUrl = item.product?.getImage()?.getSmallUrl()

    // The outer column paints the background at full width and centers the inner column, so on
    // wide screens the card stays capped and centered.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.colorT),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // widthIn before fillMaxWidth fills the available width up to Dimens.getMaxWidth(); clip
        // comes before the clickable so its touch feedback stays inside the rectangle.
        Column(
            modifier = Modifier
                .widthIn(max = Dimens.getMaxWidth())
                .fillMaxWidth()
                .clip(RectangleShape)
                .cleanSingleClickable(enabled = true) {
                    onItemClick(item)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text the width left after the 20dp spacer and the image, so
                // long titles ellipsize rather than push the image off the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    ScrapProductInfo(
                        item,
                        descriptionModel,
                    )
                }

                HorizontalSpacer(20.dp)

                ScrapImage(
                    smallUrl,
                    resId,
                    {
                        // Forwards the Context captured from LocalContext together with the item.
                        onScrapClick(context, item)
                    },
                )
            }

            ScrapLineDivider()

            // The memo section sits inside the clickable card below the divider, and its taps are
            // routed to onMemoClick.
            ScrapMemoInfo(
                item,
                onMemoClick,
            )
        }

        // The caller decides whether this row ends with a bottom divider.
        if (showBottomDivider) {
            ScrapBottomDivider()
        }
    }
}
