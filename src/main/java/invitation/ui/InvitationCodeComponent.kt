/*
 * Provides the invitation-code input field and its submit button. Neither holds the code: the
 * caller owns the string, passes it in, and gets edits, clears and submissions back through the
 * lambdas. The button's look and clickability depend on whether the code has any non-whitespace
 * character.
 */
package invitation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.error.ClearableTextField
import app.resource.R
import app.ui.common2.VerticalDivider
import app.ui.util.cleanSingleClickable
import theme.ThemeColors

@Composable
fun InvitationCodeSubmitButton(code: String, onClick: (String) -> Unit, modifier: Modifier = Modifier) {
    // Blank counts as empty, so a code of only spaces, such as "   ", gives false and leaves the
    // button grey and disabled. The same flag sets both the colour and the enabled argument, so
    // the two cannot disagree.
    val hasCode = code.isNotBlank()
    val backgroundColor = if (hasCode) ThemeColors.accent else ThemeColors.disabledBackground

    Box(
        modifier = modifier.fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .cleanSingleClickable(enabled = hasCode, enableRipple = true) {
                // The code is passed exactly as given, without trimming, so any surrounding
                // whitespace reaches the caller.
                onClick(code)
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.invitation_code_submit),
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                color = ThemeColors.onAccent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
fun InvitationCodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    onClearClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // remember keeps the same FocusRequester across recompositions, so the instance asked for
    // focus stays the one handed to the field.
    val focusRequester = remember { FocusRequester() }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // Keyed on Unit, so focus is requested once when the field enters composition, not again on
    // each recomposition caused by typing.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        // After clearing, focus goes back to the field while the keyboard is hidden. If no
        // keyboard controller is available, only the hide step is skipped.
        ClearableTextField(
            focusRequester = focusRequester,
            value = value,
            onValueChange = onValueChange,
            onClearClicked = {
                onClearClicked()
                focusRequester.requestFocus()
                softwareKeyboardController?.hide()
            },
            modifier = modifier
                .fillMaxWidth()
                .height(53.dp),
            textStyle = TextStyle(
                color = ThemeColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            ),
            placeholder = stringResource(R.string.invitation_code_hint),
            placeholderStyle = TextStyle(
                color = ThemeColors.textHint,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
        )

        // Drawn after the text field, so it sits on top of it, anchored to the bottom centre of
        // the surrounding Box.
        VerticalDivider(
            color = ThemeColors.accent,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}
