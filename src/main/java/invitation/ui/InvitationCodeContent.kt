/*
 * Lays out the invitation-code screen as a title, a description, the code field and the submit
 * button, stacked from the top. The screen keeps no state of its own. The caller's code string
 * flows down to both the field and the button. Edits and clears go back up through onChangeCode
 * and onClearClick, and the button hands the current code to onSubmitClick.
 */
package invitation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.R
import app.ui.common2.VerticalSpacer
import theme.ThemeColors
import theme.Dimens as ThemeDimens

@Composable
fun InvitationCodeContent(
    code: String,
    onChangeCode: (String) -> Unit,
    onClearClick: () -> Unit,
    onSubmitClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The outer Box fills the screen and pins the Column to the top centre, so on wide screens the
    // width-capped Column stays centred horizontally.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // Width is capped at maxContentWidth before the 30 dp padding is applied, so the padding
        // is taken from inside that cap rather than added to it.
        Column(
            modifier = Modifier
                .widthIn(max = ThemeDimens.maxContentWidth)
                .fillMaxHeight()
                .padding(30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.invitation_code_title),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = ThemeColors.textPrimary,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = stringResource(R.string.invitation_code_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                style = TextStyle(
                    color = ThemeColors.textSecondary, fontSize = 15.sp
                )
            )
            VerticalSpacer(36.dp)

            // The field and the button get the same code. The button's enabled state follows each
            // edit only once the caller feeds the value from onChangeCode back in as code.
            InvitationCodeTextField(
                value = code,
                onValueChange = onChangeCode,
                onClearClicked = onClearClick,
            )
            VerticalSpacer(20.dp)
            InvitationCodeSubmitButton(
                code = code,
                onClick = onSubmitClick,
            )
        }
    }
}
