/*
 * Shows the empty state of one scrap list tab. It builds a centred column with an image, a title
 * and a description taken from the tab type's string resources, and an add button. The button
 * composable maps the tab type to a label resource and emits nothing for the Total tab. When the
 * button is clicked, it passes the resolved label text, not a resource id, back through
 * onScrapAddClick.
 */
package scrap.list.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.cleanSingleClickable
import app.di2.DrawableResources
import resources.ResourceIds
import app.scrap.ScrapTabType
import theme.Dimens
import theme.ThemeColors

@Composable
fun ScrapListEmptyContent(tabType: ScrapTabType, onScrapAddClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // The bottom padding is taken out of the space that Arrangement.Center works with, so the
    // centred group sits higher than the true middle of the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.white)
            .padding(bottom = Dimens.mSize70),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and the title text carries the meaning.
        Image(painter = painterResource(id = DrawableResources.ScrapEmpty), contentDescription = null)
        // tabType.title must be a string resource id, because stringResource resolves it in the
        // current configuration on each composition.
        val title =
            stringResource(id = tabType.title)
        Text(
            modifier = Modifier
                .run {
                    fillMaxWidth()
                        .padding(top = 10.dp)
                },
            text = title,
            style = TextStyle(
                color = ThemeColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
        )
        val description =
            stringResource(id = tabType.description)
        Text(
            modifier = Modifier
                .run {
                    fillMaxWidth()
                        .padding(top = 8.dp)
                },
            text = description,
            style = TextStyle(
                color = ThemeColors.textSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp,
            ),
        )
        // wrapContentWidth sizes the pill to its label instead of stretching it, and the column's
        // CenterHorizontally alignment then centres it.
        ScrapAddButton(
            tabType = tabType,
            onScrapAddClick = onScrapAddClick,
            modifier = Modifier
                .run {
                    wrapContentWidth()
                        .padding(top = 18.dp)
                },
        )
    }
}

@Composable
private fun ScrapAddButton(
    tabType: ScrapTabType,
    onScrapAddClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The total tab has no add button
    val title = when (tabType) {
        is ScrapTabType.Total -> {
            // A null here makes the elvis below return early, so no Box or click target is emitted
            // for this tab.
            null
        }

        is ScrapTabType.Attraction -> {
            // The when has no else branch, so as an expression it must cover every ScrapTabType
            // subtype; a new subtype needs its own branch here.
            ResourceIds.ScrapAddAttraction
        }

        is ScrapTabType.Restaurant -> {
            ResourceIds.ScrapAddRestaurant
        }

        is ScrapTabType.Hotel -> {
            ResourceIds.ScrapAddHotel
        }

        is ScrapTabType.Article -> {
            ResourceIds.ScrapAddArticle
        }

        is ScrapTabType.Tna -> {
            ResourceIds.ScrapAddTna
        }
    }?.let {
        // stringResource runs only for non-null ids, and the resolved string is what
        // onScrapAddClick later receives.
        stringResource(id = it)
    } ?: return

    // A height of 36dp with an 18dp corner radius gives fully rounded ends. The clip comes after
    // the background, so anything later modifiers draw stays inside the same pill shape.
    Box(
        modifier = modifier
            .height(36.dp)
            .background(ThemeColors.accent, shape = RoundedCornerShape(18.dp))
            .clip(RoundedCornerShape(18.dp))
            .padding(horizontal = 21.dp)
            .cleanSingleClickable(bounded = true) { onScrapAddClick(title) },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = title,
            style = TextStyle(
                color = ThemeColors.white,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
