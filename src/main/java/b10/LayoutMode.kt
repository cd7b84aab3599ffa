package b10

/**
 * How a map screen sizes the circle around the camera: HORIZONTAL takes half the width of the
 * visible region's near edge, MINIMUM the smaller of the region's half width and half height.
 */
enum class LayoutMode {
    HORIZONTAL,
    MINIMUM,
}
