/*
 * Supplies an EventSink through one getter, so callers need not construct one.
 */
package cards.injection

import events.EventSink

interface EventSinkProvider {
    fun getEventSink(): EventSink
}
