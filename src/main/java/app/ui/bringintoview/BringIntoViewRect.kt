/*
 * Converts a rect from a source layout's space into the receiver's by shifting it by the top-left
 * of the source's unclipped bounding box.
 */
package app.ui.bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

internal fun LayoutCoordinates.localRectOf(
    sourceCoordinates: LayoutCoordinates,
    rect: Rect
): Rect = rect.translate(localBoundingBoxOf(sourceCoordinates, false).topLeft)
