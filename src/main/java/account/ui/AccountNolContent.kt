/*
 * Draws a full-width, tappable row with the NOL title and a tinted info icon. Any tap on the row
 * goes to the caller's onClick, and the row holds no state.
 */
package account.ui

import com.telretec.triple.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di2.DrawableResources
import app.di2.ResourceIds2
import theme.ThemeColors
import app.ui.util.cleanSingleClickable

@Composable
fun AccountNolContent(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .cleanSingleClickable(enableRipple = true, onClick = onClick)
            .padding(horizontal = 30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted title takes the free width and pushes the icon to the row's end. Its 20 dp
        // vertical padding sets the row's height.
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 20.dp),
            text = stringResource(R.string.nolTitle),
            color = ThemeColors.primaryText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start,
        )
        // The content description is null, so the icon is treated as decoration and only the title
        // is read for this row.
        Icon(
            modifier = Modifier,
            painter = painterResource(DrawableResources.infoIcon),
            contentDescription = null,
            tint = ThemeColors.iconTint,
        )
    }
}
