/*
 * Event bus subclass that carries TripEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.TripEvent

class TripEventBus : EventBus<TripEvent>()
