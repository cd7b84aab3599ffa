/*
 * Event bus subclass that carries LikeEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.LikeEvent

class LikeEventBus : EventBus<LikeEvent>()
