package sms;

import com.telretec.triple.receiver.IntentChooserResultReceiver;

/**
 * Injects IntentChooserResultReceiver; the singleton component (app.di2.ServiceBridge) implements it.
 */
public interface IntentChooserResultReceiverInjector {
  void inject(IntentChooserResultReceiver receiver);
}
