/*
 * Holds three independent boolean flags describing a load's loading, empty and error states.
 */
package app.loadstate

internal data class LoadStates(val isLoading: Boolean, val isEmpty: Boolean, val hasError: Boolean)
