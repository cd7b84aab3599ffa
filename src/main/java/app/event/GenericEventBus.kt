/*
 * Event bus subclass that carries KeyedPayload values through EventBus's shared flow.
 */
package app.event

import app.event3.KeyedPayload

class GenericEventBus : EventBus<KeyedPayload<*>>()
