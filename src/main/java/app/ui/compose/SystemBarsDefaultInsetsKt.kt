/*
 * Exposes the system bar insets under another name, readable only from composable code.
 */
package app.ui.compose

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable

val WindowInsets.Companion.systemBarsForVisualComponents: WindowInsets
    @Composable get() = systemBars
