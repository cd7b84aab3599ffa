/*
 * Three positions: FIRST, MIDDLE and LAST.
 */
package app.feature.image

enum class Position {
    FIRST,
    MIDDLE,
    LAST
}
