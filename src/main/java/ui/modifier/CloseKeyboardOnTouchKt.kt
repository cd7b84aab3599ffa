package ui.modifier

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

@Composable
fun Modifier.closeKeyboardOnTouch(
    onClick: () -> Unit = {},
): Modifier {
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val currentOnClick by rememberUpdatedState(onClick)

    // Keyed on the controllers, so the gesture loop restarts only when one of them changes; a new
    // callback is read through currentOnClick without cutting a gesture in progress.
    return pointerInput(focusManager, keyboardController) {
        // One pass per gesture. requireUnconsumed = false lets touches already consumed by
        // children still dismiss the keyboard.
        awaitEachGesture {
            // Wait for the first touch event
            awaitFirstDown(requireUnconsumed = false)

            // Hide keyboard and clear focus
            keyboardController?.hide()
            focusManager.clearFocus()

            // Optional: perform additional click action
            currentOnClick()
        }
    }
}
