/*
 * Renders a full-screen error panel from a DefaultErrorState and sends user taps to an
 * ActionListener. The state supplies resource ids for the icon, title, message and button label,
 * which are resolved with painterResource and stringResource. The content is stacked top-down in a
 * centered column. The secondary button is added only when the state asks for it, while the
 * underlined primary-action link is always shown.
 */
package app.ui.common2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import app.ui.util.cleanSingleClickable
import app.ui.strings.IconStrings
import theme.ThemeColors

@Composable
fun DefaultErrorView(
    state: DefaultErrorState?,
    handler: ActionListener,
    modifier: Modifier = Modifier
) {
    // A null state draws nothing at all, so callers can pass a possibly absent error and let this
    // composable decide whether to show it.
    if (state == null) return

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .cleanSingleClickable { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(state.icon),
            contentDescription = null,
            modifier = Modifier.width(44.dp).height(44.dp)
        )
        Text(
            text = stringResource(state.title),
            modifier = Modifier.padding(top = 20.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Side padding of 30.dp plus fillMaxWidth lets long messages wrap inside the panel. With
        // lineHeight 20.sp on 14.sp text, wrapped lines get extra spacing.
        Text(
            text = stringResource(state.message),
            modifier = Modifier.padding(start = 30.dp, top = 6.dp, end = 30.dp).fillMaxWidth(),
            color = ThemeColors.getMessageText(),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        // When hasOfflinePack is false, both the button and its buttonText are skipped, so
        // buttonText is read only in this branch.
        if (state.hasOfflinePack) {
            Button(
                onClick = { handler.onSecondaryAction() },
                modifier = Modifier.padding(top = 20.dp).height(36.dp),
                shape = RoundedCornerShape(18.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
            ) {
                Text(
                    text = stringResource(state.buttonText),
                    color = ThemeColors.getButtonText(),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // The label comes from a fixed IconStrings resource rather than the state, so it is the
        // same for every error.
        Text(
            text = stringResource(IconStrings.primaryAction),
            modifier = Modifier
                .cleanSingleClickable { handler.onPrimaryAction() }
                .padding(top = 10.dp, bottom = 5.dp),
            color = ThemeColors.getLinkText(),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textDecoration = TextDecoration.Underline
        )
    }
}
