/*
 * Builds a fixed-height top bar that holds a search field, a back button and optional trailing
 * actions. The caller owns the text and the focus requester. Value is shown as given, and edits
 * reach the screen only through onValueChange, so the caller must pass the new text back in. The
 * bar keeps one piece of its own state, a flag for whether the field is active, and hands it to
 * SearchFieldContent, which both reads and writes it.
 */
package app.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.util.getDimensionFromAttribute

import theme.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchAppBar(
    focusRequester: FocusRequester,
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    onClearClicked: () -> Unit,
    onActionSearch: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle(
        color = ThemeColors.colorK2,
        fontSize = 17.sp,
        textAlign = TextAlign.Start,
    ),
    hintStyle: TextStyle = TextStyle(
        color = ThemeColors.colorHint,
        fontSize = 17.sp,
        textAlign = TextAlign.Start,
    ),
    actions: @Composable RowScope.() -> Unit = {}
) {
    // Height of the bar follows the platform action bar size
    val appBarHeight = getDimensionFromAttribute(android.R.attr.actionBarSize)
    // The flag is remembered here and passed down as a MutableState so the field content can
    // change it and trigger a recomposition. It starts false, so no clear image shows on first
    // composition.
    val active = remember { mutableStateOf(false) }
    // This can be null when no software keyboard controller is available, so every use further
    // down goes through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The Surface sets the height from the action bar attribute, and the TopAppBar inside fills
    // its parent, so it takes that same height.
    Surface(
        modifier = modifier.fillMaxWidth().height(appBarHeight),
        shadowElevation = 1.dp,
    ) {
        TopAppBar(
            title = {
                SearchFieldContent(
                    value = value, hint = hint, onValueChange = onValueChange, onClearClicked = onClearClicked,
                    onActionSearch = onActionSearch, focusRequester = focusRequester,
                    textStyle = textStyle, hintStyle = hintStyle,
                    activeState = active, keyboardController = keyboardController, focusManager = focusManager,
                )
            },
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface),
            navigationIcon = { NavigationIconContent(onBackClick = onBackClick) },
            actions = actions,
            colors = TopAppBarDefaults.topAppBarColors(),
        )
    }
}
