package ui.modifier

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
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

    // Keyed on Unit, so recomposition never restarts this gesture loop.
    return pointerInput(Unit) {
        // One pass per gesture. requireUnconsumed = false lets touches already consumed by
        // children still dismiss the keyboard.
        awaitEachGesture {
            // Wait for the first touch event
            awaitFirstDown(requireUnconsumed = false)

            // Hide keyboard and clear focus
            keyboardController?.hide()
            focusManager.clearFocus()

            // Optional: perform additional click action
            onClick()
        }
    }
}
