/*
 * Draws one scrapped place as a list row in Compose. ScrapPoiItem is the entry point. When the
 * item has no poi it emits nothing at all. Otherwise it builds a clickable column capped at
 * Dimens.getMaxWidth(), holding a padded row of ScrapPoiInfo next to a thumbnail, then a divider
 * and the memo section. ScrapPoiInfo stacks the name, an optional summary, stars and count text,
 * the description with distance, and an optional product badge. The caller supplies every click
 * callback, and the scrap callback also receives the composition's Context.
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
import app.scrap.format
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import app.ui.common2.HorizontalSpacer
import app.ui.util.cleanSingleClickable
import theme.Dimens
import theme.ThemeColors

@Composable
private fun ScrapPoiInfo(
    item: ScrapItemUiModel,
    descriptionModel: ScrapItemDescriptionModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    val poi = item.poi
    // With a null poi the name is empty, and because the blank check further down fails, no
    // summary is shown either.
    val name = poi?.primaryName ?: ""
    val summary = poi?.comment ?: ""

    val reviewsCount = item.content.reviewsCount
    val reviewPoint = item.content.reviewPoint

    // Count text is recomputed only when the counts or the content type change
    val scrapsCount = item.content.scrapsCount
    val docType = item.content.type
    val countText = remember(reviewsCount, scrapsCount, docType) {
        item.content.format(context)
    }

    // Comparing with true makes a null poi count as having no product, so no badge is drawn.
    val hasProduct = item.poi?.hasProduct() == true

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = ThemeColors.colorK2,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        )
        if (summary.isNotBlank()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                text = summary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = ThemeColors.colorP0,
                    fontSize = 14.sp
                )
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Stars need at least one review. With reviewsCount 0 they stay hidden even if
            // reviewPoint is nonzero.
            if (reviewsCount > 0) {
                RatingStars(
                    rating = reviewPoint,
                    modifier = Modifier.padding(end = 1.dp)
                )
            }
            // When the count text is blank the row can end up empty, but it still keeps its 4dp
            // top padding.
            if (countText.isNotBlank()) {
                Text(
                    text = countText,
                    style = TextStyle(
                        color = ThemeColors.colorR0,
                        fontSize = 14.sp
                    )
                )
            }
        }

        ScrapDescriptionWithDistance(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            item = item,
            descriptionModel = descriptionModel
        )
        if (hasProduct) {
            ScrapHasProductBadge(
                modifier = Modifier.padding(top = 12.dp)
            )
        }
    }
}

@Composable
internal fun ScrapPoiItem(
    item: ScrapItemUiModel,
    descriptionModel: ScrapItemDescriptionModel,
    showBottomDivider: Boolean,
    onItemClick: (ScrapItemUiModel) -> Unit,
    onScrapClick: (Context, ScrapItemUiModel) -> Unit,
    onMemoClick: (ScrapItemUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Returning before any layout means an item without a poi leaves no trace in the list,
    // including no bottom divider.
    val poi = item.poi ?: return
    val context = LocalContext.current

    // Keyed on the whole item, so the placeholder resource is looked up again only when a
    // different or unequal item arrives.
    val docStringRes = remember(item) {
        PoiTextFormatter.getDocumentStringRes(poi.type)
    }

    // This is null when the content has no image. ScrapImage then receives null together with the
    // placeholder resource.
    val thumb = item.content.image?.getSmallUrl()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.colorI),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width-limited clickable area holding the info, the image and the memo
        Column(
            modifier = Modifier
                .widthIn(max = Dimens.getMaxWidth())
                .fillMaxWidth()
                .clip(RectangleShape)
                .cleanSingleClickable(bounded = true) { onItemClick(item) }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The weight gives the info column whatever width is left after the 20dp spacer
                // and the image. Long names therefore ellipsize instead of pushing the thumbnail
                // off the row.
                Column(modifier = Modifier.weight(1f)) {
                    ScrapPoiInfo(
                        item = item,
                        descriptionModel = descriptionModel
                    )
                }
                HorizontalSpacer(width = 20.dp)
                // The lambda captures the Context read from LocalContext, so onScrapClick gets the
                // context of this composition along with the item.
                ScrapImage(
                    imageUrl = thumb,
                    placeholderId = docStringRes,
                    onScrapClick = { onScrapClick(context, item) }
                )
            }
            ScrapLineDivider()
            ScrapMemoInfo(
                item = item,
                onClick = onMemoClick
            )
        }
        // The bottom divider sits in the outer column, outside the clickable, width-capped area,
        // so tapping it does not trigger onItemClick.
        if (showBottomDivider) {
            ScrapBottomDivider()
        }
    }
}
