/*
 * Factory that keeps the internal shared-flow implementation hidden from callers.
 */
package app.interaction

fun createMutableInteractionSource(): MutableInteractionSource = MutableInteractionSourceImpl()
