/*
 * Event bus subclass that carries ReviewEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.ReviewEvent

class ReviewEventBus : EventBus<ReviewEvent>()
