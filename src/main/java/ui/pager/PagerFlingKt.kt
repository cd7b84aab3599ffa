/*
 * Maps a fling velocity to a snap direction and picks a main-axis viewport size.
 */
package ui.pager

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Density
import h0.w_2
import kotlin.math.abs

internal fun Density.flingDirection(velocity: Float): SnapDirection {
    // Below MinFlingVelocity in pixels, either sign gives Stay; otherwise a positive velocity is
    // Forward.
    if (abs(velocity) < MinFlingVelocity.toPx()) {
        return SnapDirection.Stay
    }
    if (velocity > 0f) {
        return SnapDirection.Forward
    }
    return SnapDirection.Backward
}

internal val w_2.singleAxisViewportSize
    get() = if (e() == Orientation.Vertical) a().height else a().width
