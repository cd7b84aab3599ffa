/*
 * Event bus subclass that carries ClipEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.ClipEvent

class ClipEventBus : EventBus<ClipEvent>()
