/*
 * Event bus subclass that carries PayloadEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.PayloadEvent

class RouteEventBus : EventBus<PayloadEvent>()
