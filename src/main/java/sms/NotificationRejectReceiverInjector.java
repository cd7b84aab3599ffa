package sms;

import com.telretec.triple.receiver.NotificationRejectReceiver;

/**
 * Injects NotificationRejectReceiver; the singleton component (app.di2.SingletonComponentBase) implements it.
 */
public interface NotificationRejectReceiverInjector {
  void inject(NotificationRejectReceiver receiver);
}
