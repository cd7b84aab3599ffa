/*
 * Keeps trip states keyed by each view model's hashCode. register stores only non-empty states,
 * update replaces only entries that are already registered, and first returns the earliest
 * remaining one.
 */
package app.config

import app.logging.Logger

internal object TripStateRegistry {

    /**
     * LinkedHashMap keeps insertion order, so first() yields the oldest registration; writing to
     * an existing key keeps its original position.
     */
    private val states = LinkedHashMap<Int, TripContextState>()

    fun register(viewModel: TripContextViewModel, state: TripContextState) {
        if (state.hasAny) {
            states[viewModel.hashCode()] = state
            Logger.debug("added: $state")
        }
    }

    fun unregister(viewModel: TripContextViewModel) {
        val removed = states.remove(viewModel.hashCode())
        if (removed != null) {
            Logger.debug("removed: $removed")
        }
    }

    fun update(viewModel: TripContextViewModel, state: TripContextState) {
        if (states.containsKey(viewModel.hashCode())) {
            states[viewModel.hashCode()] = state
            Logger.debug("updated: $state")
        }
    }

    fun first(): TripContextState? {
        return states.values.firstOrNull()
    }
}
