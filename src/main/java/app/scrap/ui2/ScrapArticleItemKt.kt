/*
 * Renders one scrapped article as a list row in Compose. ScrapArticleItem builds a width-capped,
 * clickable card. Its left side is ScrapArticleInfo, which shows the title, an optional summary,
 * optional memo text and the distance description. Its right side is either the thumbnail with a
 * scrap control or, without a thumbnail, just a scrap button. The memo section sits under a line
 * divider, and an optional bottom divider closes the row. Taps leave only through the three
 * callbacks, and the scrap callback also receives the current Context.
 */
package app.scrap.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.DrawableResources
import app.extras.PoiTextFormatter
import app.scrap.format
import app.scrap.ui.ScrapItemDescriptionModel
import app.scrap.ui.ScrapItemUiModel
import app.ui.common2.HorizontalSpacer
import app.ui.util.cleanSingleClickable
import com.telretec.triple.api.model.response.DocumentType
import theme.Dimens
import theme.ThemeColors

@Composable
private fun ScrapArticleInfo(
    item: ScrapItemUiModel,
    descriptionModel: ScrapItemDescriptionModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val title = item.content.title
    val document = item.article
    // With no article or a null summary this falls back to an empty string, which isNotBlank below
    // treats like a whitespace-only summary: the block is skipped.
    val summary = document?.summary ?: ""
    // The memo is formatted again only when item.content changes by equality, not on every
    // recomposition. Context is not a key, so a new context alone keeps the old text.
    val memo = remember(item.content) {
        item.content.format(context)
    }

    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // One line with ellipsis, so a long title never grows the row vertically.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            style = TextStyle(
                color = ThemeColors.colorK2,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        if (summary.isNotBlank()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp),
                text = summary,
                style = TextStyle(
                    color = ThemeColors.colorP0,
                    fontSize = 14.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }

        // Unlike the summary, the memo has no maxLines, so long memo text makes the row taller.
        if (memo.isNotBlank()) {
            Text(
                modifier = Modifier.padding(top = 6.dp),
                text = memo,
                style = TextStyle(
                    color = ThemeColors.colorR0,
                    fontSize = 14.sp
                )
            )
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
internal fun ScrapArticleItem(
    item: ScrapItemUiModel,
    descriptionModel: ScrapItemDescriptionModel,
    showBottomDivider: Boolean,
    onItemClick: (ScrapItemUiModel) -> Unit,
    onScrapClick: (Context, ScrapItemUiModel) -> Unit,
    onMemoClick: (ScrapItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current

    // The result depends only on the constant ARTICLE type, so the item key just makes it
    // recompute when the item changes.
    val placeHolderResId = remember(item) {
        PoiTextFormatter.getDocumentStringRes(DocumentType.ARTICLE)
    }

    // A null small URL selects the button-only branch below instead of ScrapImage.
    val smallUrl = item.content.image?.getSmallUrl()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.colorT),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // widthIn caps the card at Dimens.getMaxWidth() and the outer CenterHorizontally centers
        // it, while the background above still spans the full width. clip comes before the
        // clickable so the ripple stays inside the card bounds.
        Column(
            modifier = Modifier
                .widthIn(max = Dimens.getMaxWidth())
                .fillMaxWidth()
                .clip(RectangleShape)
                .cleanSingleClickable(enableRipple = true, onClick = { onItemClick(item) })
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text only the width left after the spacer and the
                // right-hand image or button, so the text ellipsizes instead of pushing them out.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    ScrapArticleInfo(
                        item = item,
                        descriptionModel = descriptionModel
                    )
                }

                HorizontalSpacer(20.dp)

                if (smallUrl != null) {
                    ScrapImage(
                        imageUrl = smallUrl,
                        placeholderId = placeHolderResId,
                        onScrapClick = { onScrapClick(context, item) }
                    )
                } else {
                    // Without a thumbnail only the scrap button is shown
                    Box(
                        modifier = Modifier.size(110.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // This inner clickable handles taps on the button itself, so they reach
                        // onScrapClick instead of the card's onItemClick.
                        Image(
                            painter = painterResource(DrawableResources.scrapButton),
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentSize()
                                .cleanSingleClickable { onScrapClick(context, item) }
                        )
                    }
                }
            }

            ScrapLineDivider()
            // The memo section is inside the clickable card column but gets its own callback,
            // passed through unchanged.
            ScrapMemoInfo(
                item = item,
                onClick = onMemoClick
            )
        }

        // The divider is placed in the full-width outer column, outside the width-capped card.
        if (showBottomDivider) {
            ScrapBottomDivider()
        }
    }
}
