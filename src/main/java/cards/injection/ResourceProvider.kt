package cards.injection

import events.EventSink

interface ResourceProvider {
    /**
     * Returns an EventSink, the only thing this provider exposes.
     */
    fun getStrings(): EventSink
}
