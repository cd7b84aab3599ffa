/*
 * Draws a centered account header: a circular network photo, the name in bold below it, and a
 * small action label at the bottom. The caller supplies one onClick callback. It is wired both to
 * the whole column and to the label's own box, so a tap on the content or on the label leads to
 * the same action. Sizes are fixed in dp and sp, and only the photo, name and modifier vary per
 * call.
 */
package account.ui

import account.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.cleanSingleClickable
import image.NetworkImage
import theme.ThemeColors.actionText as ActionTextColor
import theme.ThemeColors.primaryText as PrimaryTextColor

/**
 * The photo string is passed as the NetworkImage model. The caller's modifier comes first in the
 * chain, ahead of the built-in width, padding and click modifiers.
 */
@Composable
fun AccountProfileContent(
    photo: String,
    name: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Padding comes before cleanSingleClickable, so the 30dp side strips lie outside the click
    // area. Ripple is turned off here, so the whole block shows no press highlight.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 30.dp, end = 30.dp)
            .cleanSingleClickable(enableRipple = false, onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping after size makes the 74dp square image render as a circle.
        NetworkImage(
            model = photo,
            modifier = Modifier
                .size(74.dp)
                .clip(CircleShape)
        )
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            color = PrimaryTextColor,
            fontSize = 21.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The label gets its own click handler, without the enableRipple = false given to the
        // column. wrapContentWidth limits its hit area to the text plus its 8dp padding.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .cleanSingleClickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.account_profile_action),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(8.dp),
                color = ActionTextColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
