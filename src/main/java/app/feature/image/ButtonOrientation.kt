/*
 * Chooses whether CommonAlertDialog inflates its vertical or its horizontal button layout.
 */
package app.feature.image

enum class ButtonOrientation {
    VERTICAL,
    HORIZONTAL
}
