/*
 * Event bus that carries PoiEvent and its subclasses, such as PoiAddedEvent.
 */
package app.event

class PoiEventBus : EventBus<PoiEvent>()
