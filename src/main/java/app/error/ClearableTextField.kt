/*
 * Wraps the shared BasicTextField and adds a clear icon as its trailing content. Every parameter
 * is passed straight through, except that placeholder and placeholderStyle are renamed to hint and
 * hintStyle. The field is controlled by its caller: text appears only through value, and edits
 * come back through onValueChange.
 */
package app.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import app.di2.DrawableResources
import app.ui.common2.BasicTextField
import app.ui.util.cleanSingleClickable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.text.KeyboardActions

/**
 * 入力値クリアボタンが付随したテキストフィールド
 */
@Composable
fun ClearableTextField(
    focusRequester: FocusRequester,
    value: String,
    onValueChange: (String) -> Unit,
    onClearClicked: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = TextStyle.Default,
    placeholder: String = "",
    placeholderStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onFocusChanged: (Boolean) -> Unit = {}
) {
    // Tapping the icon only calls onClearClicked and never changes the text itself. The caller
    // must reset the state it passes as value, or the field keeps showing the old text. The
    // modifier styles the whole text field, not the icon.
    BasicTextField(
        focusRequester = focusRequester,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle,
        hint = placeholder,
        hintStyle = placeholderStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        onFocusChanged = onFocusChanged,
        trailing = {
            Image(
                painter = painterResource(DrawableResources.clear),
                contentDescription = "Clear Button",
                modifier = Modifier
                    .wrapContentSize()
                    .cleanSingleClickable(onClick = onClearClicked),
            )
        }
    )
}
