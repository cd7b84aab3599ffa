/*
 * Lays out the search field with a trailing clear image and wires up its keyboard, focus and clear
 * handling. Private helpers handle each event. Pressing the Search key submits non-blank text and
 * drops focus. A focus change recomputes the shared active flag. Both the clear image and the
 * field's clear hook run onClearClicked, refocus the field and show the keyboard. The clear image
 * appears only while the active flag is true, which is when the field has lost focus and still
 * holds text.
 */
package app.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction

import app.R

import app.ui.util.cleanSingleClickable

/**
 * Title content of the search app bar: the search field and its clear button.
 */
@Composable
internal fun SearchFieldContent(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    onClearClicked: () -> Unit,
    onActionSearch: () -> Unit,
    focusRequester: FocusRequester,
    textStyle: TextStyle,
    hintStyle: TextStyle,
    activeState: MutableState<Boolean>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Sets the keyboard's action key to Search, so the onSearch handler below is the one
            // that fires.
            val keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search)
            // Keyboard Actions handlers
            val keyboardActions = KeyboardActions(
                onSearch = { submitSearch(value, onActionSearch, focusManager, keyboardController) }
            )
            // This is passed to ClearableTextField as its fourth argument. It runs the same clear,
            // refocus and show-keyboard steps as the clear image but leaves the active flag alone.
            val keyboardFocus = { focusSearchField(onClearClicked, focusRequester, keyboardController) }
            // State management handlers
            val textStateChange = { hasFocus: Boolean ->
                onFocusChangedState(value, activeState, hasFocus)
            }

            ClearableTextField(
                focusRequester,
                value,
                onValueChange,
                keyboardFocus,
                Modifier.weight(1f),
                textStyle = textStyle,
                placeholder = hint,
                placeholderStyle = hintStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                onFocusChanged = textStateChange,
            )

            // The clear button is shown only when the field is active
            if (activeState.value) {
                Image(
                    painter = painterResource(R.drawable.ic_clear),
                    contentDescription = "Clear Button",
                    modifier = Modifier
                        .wrapContentSize()
                        .cleanSingleClickable(onClick = {
                            clearSearchText(onClearClicked, focusRequester, keyboardController, activeState)
                        }),
                )
            }
        }
    }
}

// Define when the search should be triggered and focus cleared
private fun submitSearch(
    value: String,
    onActionSearch: () -> Unit,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?
) {
    // Only search if the text is not blank
    if (value.isNotBlank()) {
        // The callback runs before focus is cleared. Dropping focus can then let a focus-change
        // report set the active flag, so when text is present the clear image appears after a
        // search. Blank input, such as three spaces, does nothing and keeps focus.
        onActionSearch()
        focusManager.clearFocus()
        keyboardController?.hide()
    }
}

// Runs the clear callback, then focuses the field and shows the keyboard
private fun focusSearchField(
    onClearClicked: () -> Unit,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    onClearClicked()
    focusRequester.requestFocus()
    keyboardController?.show()
}

// Define when the state changes
private fun onFocusChangedState(value: String, activeState: MutableState<Boolean>, hasFocus: Boolean) {
    // Example: value "abc" with focus lost gives true, while focus gained or an empty value gives
    // false. A string of only spaces still counts, because only the length is checked.
    activeState.value = !hasFocus && value.length > 0
}

// Define when the search text is cleared
private fun clearSearchText(
    onClearClicked: () -> Unit,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    activeState: MutableState<Boolean>
) {
    onClearClicked()
    focusRequester.requestFocus()
    keyboardController?.show()
    // The flag is set directly so the clear image disappears on this click instead of waiting for
    // a focus event.
    activeState.value = false
}
