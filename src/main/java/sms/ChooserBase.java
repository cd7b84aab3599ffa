/*
 * Injects IntentChooserResultReceiver's fields on the first broadcast only, through a volatile
 * flag checked twice around injectedLock.
 */
package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telretec.triple.receiver.IntentChooserResultReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt-style base of IntentChooserResultReceiver: injects its fields from the singleton component when a broadcast
 * arrives; subclasses call super.onReceive first.
 */
public abstract class ChooserBase extends BroadcastReceiver {

  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((IntentChooserResultReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject(UnsafeCasts.<IntentChooserResultReceiver>unsafeCast(this));
          // The cast above needs the generated component to implement
          // IntentChooserResultReceiverInjector.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
