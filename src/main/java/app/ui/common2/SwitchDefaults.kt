/*
 * Holds the fixed sizes, shapes and theme colors that Switch reads for its track and thumb.
 */
package app.ui.common2

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import theme.ThemeColors

object SwitchDefaults {
    val width = 32.dp
    val trackHeight = 14.dp
    /**
     * A 50 percent corner radius rounds each end fully, which gives the track a pill shape.
     */
    val trackShape = RoundedCornerShape(50)
    /**
     * The 18.dp thumb is taller than the 14.dp track, so it overhangs the track's top and bottom
     * edges.
     */
    val thumbSize = 18.dp
    val thumbShape = CircleShape

    val thumbElevation = 1.dp

    val checkedTrackColor = ThemeColors.colorM

    val checkedThumbColor = ThemeColors.colorJ

    val uncheckedTrackColor = ThemeColors.colorM2

    val uncheckedThumbColor = ThemeColors.colorT
}
