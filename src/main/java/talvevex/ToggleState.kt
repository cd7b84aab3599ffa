/*
 * Three toggle values: enabled, disabled and restore.
 */
package talvevex

enum class ToggleState {
    ENABLED, DISABLED, RESTORE,
}
