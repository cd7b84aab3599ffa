package sms;

import com.telretec.triple.receiver.AwarenessFenceReceiver;

/**
 * Injects AwarenessFenceReceiver; the singleton component (app.di2.SingletonComponentBase) implements it.
 */
public interface AwarenessFenceReceiverInjector {
  void inject(AwarenessFenceReceiver receiver);
}
