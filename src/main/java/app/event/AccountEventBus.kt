/*
 * Event bus subclass that carries AuthEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.AuthEvent

class AccountEventBus : EventBus<AuthEvent>()
