package theme

import androidx.compose.ui.graphics.Color

// Colours of the app's text fields: the cursor and the highlight behind selected text (the mint accent).
object AppColors {
    val cursor = Color(0xFF26CEC2)
    val textSelection = Color(0x4C26CEC2)
}
