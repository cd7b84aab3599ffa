package sms;

import com.telretec.triple.receiver.IntentChooserResultReceiver;

/**
 * Injects IntentChooserResultReceiver; the singleton component (app.di2.SingletonComponentBase) implements it.
 */
public interface IntentChooserResultReceiverInjector {
  void inject(IntentChooserResultReceiver receiver);
}
