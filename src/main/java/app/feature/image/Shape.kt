/*
 * Two shapes: RECTANGLE or OVAL.
 */
package app.feature.image

enum class Shape {
    RECTANGLE,
    OVAL
}
