/*
 * Field injection succeeds at most once per receiver instance. The flag is tested without the lock
 * and then again inside it, so broadcasts after the first skip synchronization.
 */
package sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telretec.triple.receiver.AwarenessFenceReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt-style base of AwarenessFenceReceiver: injects its fields from the singleton component when a broadcast
 * arrives; subclasses call super.onReceive first.
 */
public abstract class AwarenessBase extends BroadcastReceiver {

  /**
   * Volatile so the unlocked check sees true once another thread has set it under the lock.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // This second check, inside the lock, stops a thread that waited for the lock from
        // injecting again after another thread finished.
        if (!injected) {
          ((AwarenessFenceReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject(UnsafeCasts.<AwarenessFenceReceiver>unsafeCast(this));
          // Set only after inject returns, so a throw leaves it false and the next broadcast
          // retries.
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
