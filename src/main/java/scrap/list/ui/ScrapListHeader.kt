/*
 * Draws the scrap list header: a large bold title from uiModel.appBarText, followed by a second
 * bold line from a fixed string resource. When uiModel reports a single geotag, the title is plain
 * text. Otherwise it is underlined, shown with a right arrow, and wrapped in a clickable row that
 * hands uiModel.geotags to onClick.
 */
package scrap.list.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretec.triple.feature.scrap.list.ScrapListAppBarUiModel
import app.config.TripGeotag
import app.ui.util.cleanSingleClickable
import app.di2.DrawableResources
import resources.ResourceIds
import theme.ThemeColors

@Composable
fun ScrapListHeader(
    uiModel: ScrapListAppBarUiModel,
    onClick: (List<TripGeotag>) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 15.dp, bottom = 30.dp),
    ) {
        // Only the multi-geotag branch has a click target, so onClick is never called for a single
        // geotag.
        if (uiModel.isSingleGeotag()) {
            Text(
                text = uiModel.appBarText,
                style = TextStyle(
                    color = ThemeColors.textPrimary,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
        } else {
            // wrapContentWidth limits the clickable row to the text and arrow instead of the full
            // header width.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .cleanSingleClickable(enableRipple = false) { onClick(uiModel.geotags) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = uiModel.appBarText,
                    style = TextStyle(
                        color = ThemeColors.textPrimary,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        textDecoration = TextDecoration.Underline,
                    ),
                )

                // The arrow is decorative, with no contentDescription; the underlined text and the
                // row's click handler carry the interaction.
                Icon(painter = painterResource(id = DrawableResources.ic_right_arrow), contentDescription = null)
            }
        }

        // dateString holds the ScrapArticle resource text. It uses the same 28sp bold style as the
        // title, so the two read as one two-line heading.
        val dateString = stringResource(id = ResourceIds.ScrapArticle)
        Text(
            modifier = Modifier
                .padding(top = 4.dp),
            text = dateString,
            style = TextStyle(
                color = ThemeColors.textPrimary,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
