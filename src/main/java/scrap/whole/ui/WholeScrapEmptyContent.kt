/*
 * Fills the screen with a placeholder for when there are no scraps: an image, a bold title and a
 * smaller message, grouped and centered vertically on the theme background. The isLoggedIn flag
 * picks between the member and guest strings for both texts.
 */
package scrap.whole.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.DrawableResources
import resources.StringResources
import theme.ThemeColors

@Composable
fun WholeScrapEmptyContent(
    isLoggedIn: Boolean,
    modifier: Modifier = Modifier
) {
    // Both texts are chosen from the same flag, so a member title is never paired with a guest
    // message.
    val title = if (isLoggedIn) StringResources.wholeScrapEmptyTitle else StringResources.wholeScrapEmptyTitleGuest
    val message = if (isLoggedIn) StringResources.wholeScrapEmptyMessage else StringResources.wholeScrapEmptyMessageGuest

    // Arrangement.Center centers the whole group vertically, and fillMaxWidth with
    // TextAlign.Center centers each text line horizontally.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeColors.backgroundColor),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription keeps the image out of accessibility services, so screen
        // readers read only the two texts.
        Image(
            painter = painterResource(DrawableResources.wholeScrapEmptyImage),
            contentDescription = null
        )

        // The 25 dp top padding separates the title from the image above it.
        Text(
            text = stringResource(title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 25.dp),
            style = TextStyle(
                color = ThemeColors.titleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        // The 10 dp top padding keeps the message close under the title, and it uses the body
        // color and a lighter size than the title.
        Text(
            text = stringResource(message),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            style = TextStyle(
                color = ThemeColors.bodyColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
