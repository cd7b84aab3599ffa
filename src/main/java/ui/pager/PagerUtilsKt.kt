/*
 * Vertical selects height or y, and any other orientation selects width or x, from the receiver's
 * size and position accessors.
 */
package ui.pager

import androidx.compose.foundation.gestures.Orientation
import i0.f_2
import i0.p_2

internal fun f_2.singleAxisViewportSize(): Int =
    if (e() == Orientation.Vertical) a().height else a().width

internal fun p_2.mainAxisSize(orientation: Orientation): Int =
    if (orientation == Orientation.Vertical) o().height else o().width

internal fun p_2.mainAxisOffset(orientation: Orientation): Int =
    if (orientation == Orientation.Vertical) c().y else c().x
