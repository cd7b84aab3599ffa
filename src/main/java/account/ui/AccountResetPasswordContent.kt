/*
 * Lays out one row for the reset-password setting: a bold title on the left and a tappable action
 * label at the right end. The title takes all leftover width, which pushes the label to the row's
 * end. Only the label's box calls onResetPasswordClick, so tapping the title does nothing. The
 * row's height comes from the title's vertical padding.
 */
package account.ui

import account.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.util.cleanSingleClickable
import theme.ThemeColors.actionText as ActionTextColor
import theme.ThemeColors.primaryText as PrimaryTextColor

/**
 * The modifier is applied before fillMaxWidth, so callers can add outer padding or constraints
 * while the row still fills the width it is given.
 */
@Composable
fun AccountResetPasswordContent(onResetPasswordClick: () -> Unit, modifier: Modifier = Modifier) {
    // Reset Password
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight(1f), the title is measured after the action box and gets whatever width is
        // left, so a long title wraps in that space instead of pushing the action out.
        Text(
            text = stringResource(R.string.account_reset_password_title),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 20.dp),
            color = PrimaryTextColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Start
        )
        // Shifted right so the label's padding doesn't indent it from the row's end
        Box(
            modifier = Modifier
                .offset(x = 10.dp)
                .wrapContentWidth()
                .cleanSingleClickable(
                    onClick = onResetPasswordClick
                ),
            contentAlignment = Alignment.Center,
        ) {
            // This 10dp padding matches the box's 10dp offset, so the visible text ends flush with
            // the row's end while the tap target keeps the padding.
            Text(
                text = stringResource(R.string.account_reset_password_action),
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(10.dp),
                color = ActionTextColor,
                fontSize = 14.sp
            )
        }
    }
}
