/*
 * Draws a toggle as three stacked boxes: a transparent outer box as tall as the thumb, a padded
 * colored track, and a thumb positioned by an animated bias. The switch keeps no state of its own.
 * Each new `checked` value from the caller starts animations of the thumb position and both
 * colors, so nothing moves until the caller passes the new value back in. A tap on the outer box
 * or on the track reports the opposite of the current `checked` value.
 */
package app.ui.common2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.util.cleanSingleClickable

@Composable
fun Switch(
    checked: Boolean, onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {

    // -1f keeps the thumb at the start, 1f at the end
    val thumbOffset by animateFloatAsState(if (checked) 1f else -1f)
    val trackColor by animateColorAsState(
        if (checked) SwitchDefaults.checkedTrackColor else SwitchDefaults.uncheckedTrackColor
    )
    val thumbColor by animateColorAsState(
        if (checked) SwitchDefaults.checkedThumbColor else SwitchDefaults.uncheckedThumbColor
    )

    Box(
        modifier
            .width(SwitchDefaults.width)
            .height(SwitchDefaults.thumbSize)
            .background(Color.Transparent, SwitchDefaults.trackShape)
            .cleanSingleClickable(enabled = enabled) {
                // The outer box covers the full width at the thumb's height, so taps on the thumb,
                // or above and below the thinner track, land here.
                onCheckedChange(!checked)
            },
        contentAlignment = Alignment.CenterStart
    ) {

        Box(
            Modifier
                .width(SwitchDefaults.width)
                .height(SwitchDefaults.trackHeight)
                .padding(3.dp)
                .background(trackColor, SwitchDefaults.trackShape)
                .cleanSingleClickable(enabled = enabled) {
                    onCheckedChange(!checked)
                },
            contentAlignment = Alignment.CenterStart
        ) {}

        Box(
            Modifier
                .align(BiasAlignment(thumbOffset, 0f))
                .size(SwitchDefaults.thumbSize)
                .shadow(SwitchDefaults.thumbElevation, SwitchDefaults.thumbShape)
                .background(thumbColor, SwitchDefaults.thumbShape)
        )

    }

}
