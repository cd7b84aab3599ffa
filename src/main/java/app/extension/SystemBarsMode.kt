/*
 * Four named system-bar modes that carry no data or behavior of their own.
 */
package app.extension

enum class SystemBarsMode {
    NONE,
    DEFAULT,
    NO_STATUS_BAR,
    NO_NAVIGATION_BAR,
}
