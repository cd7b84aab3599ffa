package sms;

import com.telretec.triple.receiver.ShareResultReceiver;

/**
 * Injects ShareResultReceiver; the singleton component (app.di2.SingletonComponentBase) implements it.
 */
public interface ShareResultReceiverInjector {
  void inject(ShareResultReceiver receiver);
}
