/*
 * Card size states, ordered from closed through small and large to open large.
 */
package app.feature.selection

enum class CardSize {
    CLOSE, SMALL, LARGE, OPEN_LARGE
}
