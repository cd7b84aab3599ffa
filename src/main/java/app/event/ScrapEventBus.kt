/*
 * Event bus subclass that carries ScrapEvent values through EventBus's shared flow.
 */
package app.event

import app.event3.ScrapEvent

class ScrapEventBus : EventBus<ScrapEvent>()
