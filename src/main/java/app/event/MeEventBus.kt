/*
 * Event bus subclass that carries MeEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.MeEvent

class MeEventBus : EventBus<MeEvent>()
