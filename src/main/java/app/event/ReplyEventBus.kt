/*
 * Event bus subclass that carries ReplyEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.ReplyEvent

class ReplyEventBus : EventBus<ReplyEvent>()
