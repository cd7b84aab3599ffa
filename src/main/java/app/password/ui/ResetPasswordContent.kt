package app.password.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.ui.util.cleanSingleClickable
import theme.Dimens
import theme.ThemeColors

/**
 * Stateless screen body that holds no state of its own, so the caller owns sendEmail and must flip
 * it after handling onSendEmailClick for the button to change its label and style.
 */
@Composable
fun ResetPasswordContent(
    email: String,
    sendEmail: Boolean,
    onSendEmailClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer Box fills the given space and pins the column to the top center, so on wide
    // screens the content stays centered instead of stretching past Dimens.maxContentWidth.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Modifier order matters here: the width cap is applied before the padding, so the 30.dp
        // inset is taken from inside the capped width.
        Column(
            modifier = Modifier
                .widthIn(max = Dimens.maxContentWidth)
                .fillMaxHeight()
                .padding(30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.app_recovery_email),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = ThemeColors.colorF,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // The email is shown exactly as given, with no formatting or masking; an empty string
            // still leaves its 20.dp top gap in the layout.
            Text(
                text = email,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                style = TextStyle(
                    color = ThemeColors.colorF,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 22.sp
                )
            )
            // Uses colorR and smaller type than the title and email, so the explanation reads as
            // secondary text.
            Text(
                text = stringResource(R.string.app_forgot_explain_text),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                style = TextStyle(
                    color = ThemeColors.colorR,
                    fontSize = 15.sp,
                    lineHeight = 19.sp
                )
            )
            // No modifier is passed, so the button uses its default and sits below the explanation
            // text in the column's flow.
            SendEmailButton(
                sendEmail = sendEmail,
                onClick = onSendEmailClick
            )
        }
    }
}

@Composable
private fun SendEmailButton(
    sendEmail: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Text color and label both switch on sendEmail: false gives the send label in colorT, and
    // true gives the send-once-more label in colorF.
    val color = if (sendEmail) ThemeColors.colorF else ThemeColors.colorT
    val textResId = if (sendEmail) R.string.app_forgot_send_once_more else R.string.app_forgot_send
    // emailButtonModifier comes after the height and before the click handler, so the shape covers
    // the full 48.dp area; enabled is always true, so the button stays clickable after an email
    // has been sent.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
            .height(48.dp)
            .emailButtonModifier(sendEmail)
            .cleanSingleClickable(enabled = true, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(textResId),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = color,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}

// Outlined once the email has been sent, filled before that.
private fun Modifier.emailButtonModifier(sendEmail: Boolean): Modifier {
    // Clipping first keeps the fill inside the 4.dp rounded corners, and the border reuses the
    // same shape so its outline matches the clip.
    val base = this.clip(RoundedCornerShape(4.dp))
    return if (sendEmail) {
        base.border(
            width = 1.dp,
            color = ThemeColors.colorV0,
            shape = RoundedCornerShape(4.dp)
        )
    } else {
        // Filled with colorI0 and paired with the colorT text chosen in SendEmailButton.
        base.background(ThemeColors.colorI0)
    }
}
