/*
 * Returns the EventSink that EventModule creates from the ConnectivityMonitor; a null result
 * throws NullPointerException.
 */
package app.di;

import app.event.ConnectivityMonitor;
import dagger.internal.Preconditions;
import events.EventSink;

public final class ListenerFactory {
  public static EventSink provideListener(ConnectivityMonitor connectivityMonitor) {
    return Preconditions.checkNotNullFromProvides(EventModule.INSTANCE.createEventSink(connectivityMonitor));
  }
}
