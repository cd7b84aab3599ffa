/*
 * Supplies the Typography that AppTheme hands to MaterialTheme, overriding only bodyLarge and
 * titleMedium; every other text style keeps Material's default.
 */
package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object AppTypography {
    private val bodyLarge =
        TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
        )

    /**
     * Sets no font family but fixes the colour to Ink, which Text uses when no colour is passed;
     * bodyLarge carries no colour.
     */
    private val titleMedium =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = 17.sp,
            color = ThemeColors.Ink,
        )

    val typography = Typography(
        bodyLarge = bodyLarge,
        titleMedium = titleMedium
    )
}
