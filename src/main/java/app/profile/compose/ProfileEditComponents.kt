/*
 * Builds three Compose pieces of a profile-edit screen: a description line, a name input and a
 * submit button. The name input keeps one FocusRequester that is passed into ClearableTextField. A
 * launch effect and the clear handler both use it to move focus into that field. The submit button
 * derives its colours and its clickability from the one enabled flag the caller passes in. All
 * text comes from string resources and all colours from ThemeColors.
 */
package app.profile.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telretec.triple.R.string as ResourceIds2
import app.error.ClearableTextField
import app.ui.common2.VerticalDivider
import app.ui.util.cleanSingleClickable
import androidx.compose.material.Text
import theme.ThemeColors

@Composable
fun ProfileEditDescriptionText(modifier: Modifier = Modifier) {
    // The caller's modifier is extended with fillMaxWidth, so start-aligned text wraps across the
    // full row.
    Text(
        text = stringResource(ResourceIds2.profileEditDescription),
        modifier = modifier.fillMaxWidth(),
        color = ThemeColors.secondaryText,
        fontSize = 13.sp,
        textAlign = TextAlign.Start
    )
}

@Composable
fun ProfileEditNameTextField(value: String, onValueChange: (String) -> Unit, onClearClicked: () -> Unit, modifier: Modifier = Modifier){
    // remember keeps the same FocusRequester across recompositions, so later requestFocus calls
    // reach the requester that was passed into the text field.
    val focusRequester = remember { FocusRequester() }

    // This can be null, and the safe call in clearText then skips showing the keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The caller's clear callback runs first, then focus returns to the field and the keyboard is
    // shown again.
    val clearText: () -> Unit = {
        onClearClicked()
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    // focus the name field once it is first shown
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // The caller's modifier goes to the text field, not this Box, which always fills the width.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        ClearableTextField(
            focusRequester = focusRequester,
            value = value,
            onValueChange = onValueChange,
            onClearClicked = clearText,
            modifier = modifier.fillMaxWidth().height(51.dp),
            textStyle = TextStyle(
                color = ThemeColors.primaryText,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            ),
            placeholder = stringResource(ResourceIds2.profileEditNameHint),
            placeholderStyle = TextStyle(
                color = ThemeColors.hint,
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        )
        // Aligned to BottomCenter in the Box, the divider sits over the bottom edge of the 51dp
        // field.
        VerticalDivider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = ThemeColors.accent
        )
    }
}

@Composable
fun ProfileEditSubmitButton(enabled: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // When enabled is false, the button uses disabledBackground with hint-coloured text.
    val buttonColor = if(enabled) ThemeColors.accent else ThemeColors.disabledBackground
    val textColor = if(enabled) ThemeColors.onAccent else ThemeColors.hint
    // The same enabled flag goes to cleanSingleClickable, so a disabled button both looks disabled
    // and ignores taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp)
            .background(
                color = buttonColor,
                shape= RoundedCornerShape(4.dp)
            )
            .cleanSingleClickable(
                enabled = enabled,
                enableRipple = true,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(ResourceIds2.profileEditSubmit),
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}
