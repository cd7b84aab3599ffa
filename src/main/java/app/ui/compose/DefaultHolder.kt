/*
 * Holds one shared PlatformTextStyle with includeFontPadding turned off.
 */
package app.ui.compose

import androidx.compose.ui.text.PlatformTextStyle

val defaultValue: PlatformTextStyle = PlatformTextStyle(false)
