/*
 * A two-value marker that tells a first step from a second.
 */
package app.dialog

enum class StepOrder {
    FIRST,
    SECOND
}
