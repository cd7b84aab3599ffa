/*
 * Wraps composable content in MaterialTheme with the app's colour scheme and AppTypography. The
 * scheme is chosen by darkTheme, which defaults to the system dark-mode setting.
 */
package theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    if (!view.isInEditMode) {
        (view.context as? Activity)?.window
    }

    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme else lightColorScheme,
        typography = AppTypography.typography,
        content = content,
    )
}

/**
 * Maps ThemeColors onto Material roles; roles not named here keep lightColorScheme's built-in
 * defaults. Primary is White with Ink on it, and background and surface are also White.
 */
private val lightColorScheme: ColorScheme =
    lightColorScheme(
        primary = ThemeColors.White,
        onPrimary = ThemeColors.Ink,
        primaryContainer = ThemeColors.DarkGray,
        onPrimaryContainer = ThemeColors.Gray,
        secondary = ThemeColors.Blue,
        onSecondary = ThemeColors.White,
        tertiary = ThemeColors.AccentMint,
        background = ThemeColors.White,
        onBackground = ThemeColors.Gray,
        surface = ThemeColors.White,
        onSurface = ThemeColors.Ink,
        surfaceVariant = ThemeColors.LightGray,
        onSurfaceVariant = ThemeColors.Gray,
        error = ThemeColors.Pink,
        onError = ThemeColors.White,
        outline = ThemeColors.Gray50,
    )

/**
 * This is the same ColorScheme as the light one, so both branches of the darkTheme choice in
 * AppTheme render identical colours.
 */
private val darkColorScheme = lightColorScheme
