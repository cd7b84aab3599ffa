/*
 * Draws count star icons in a row, each full, half or empty, based on how much of rating falls on
 * that star's position.
 */
package app.error

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.di2.DrawableResources

/**
 * 星の評価を示す
 */
@Composable
fun RatingStars(
    rating: Float,
    modifier: Modifier = Modifier,
    starSize: Dp = 14.dp,
    count: Int = 5,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Star index covers the rating range index to index+1. With rating 3.7 and count 5, stars
        // 0–2 get fraction 1 (full), star 3 gets 0.7 (half), and star 4 is clamped from -0.3 up to
        // 0 (empty).
        repeat(count) { index ->
            val fraction =
                // 0.0 - 1.0 に収まるようにする
                (rating - index).coerceIn(0f, 1f)
            // Fractions below 0.5 round down to empty, so a rating of 3.4 shows three full stars
            // and no half star.
            val starIcon = when {
                fraction >= 1 -> DrawableResources.star_full  // ★
                fraction >= 0.5f -> DrawableResources.star_half // ⯪
                else -> DrawableResources.star_empty        // ☆
            }
            Image(
                painter = painterResource(starIcon),
                contentDescription = null,
                modifier = Modifier.size(starSize),
            )
        }
    }
}
