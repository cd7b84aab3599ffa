package app.di;

import app.event.ConnectivityMonitor;
import d20.c_2;
import d20.d_2;
import app.eventsink.EventSink;

/**
 * EventModule.instance creates the EventSink from the connectivity monitor.
 */
public final class ListenerFactory implements d_2 {
  public static EventSink provideListener(ConnectivityMonitor connectivityMonitor) {
    return c_2.c(EventModule.instance.createEventSink(connectivityMonitor));
  }
}
