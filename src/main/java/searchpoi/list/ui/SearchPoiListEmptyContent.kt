/*
 * Shows the empty-search-result screen: a full-size background layer holding a column that stacks
 * an image, a 10dp gap and a bold message. SearchPoiListContent draws it in the same Box as the
 * list, after the list, when the query is non-empty and the search paging source has zero items.
 */
package searchpoi.list.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common2.VerticalSpacer
import resources.R
import theme.ThemeColors.backgroundColor as BackgroundColor
import theme.ThemeColors.textPrimary as TextColor

@Composable
fun SearchPoiListEmptyContent(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its width cap (Dimens.maxContentWidth) still applies
    // before fillMaxSize takes the remaining height and width.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        // Content is pinned 97dp below the top rather than centered vertically, so its position
        // does not shift with screen height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 97.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // wrapContentSize keeps the drawable at its own size instead of stretching it.
            Image(
                painter = painterResource(R.drawable.img_empty_content),
                contentDescription = "empty content image",
                modifier = Modifier.wrapContentSize()
            )

            VerticalSpacer(10.dp)

            Text(
                text = stringResource(R.string.search_poi_list_empty),
                style = TextStyle(
                    color = TextColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }
}
