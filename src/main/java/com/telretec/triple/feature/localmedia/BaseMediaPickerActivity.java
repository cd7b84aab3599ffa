/*
 * Wires Hilt field injection into a MediaPickerActivity subclass. The constructor registers a
 * context-available listener, which ComponentActivity dispatches from its onCreate, so
 * injectActivity normally runs inside super.onCreate, before inject() stores the saved-state
 * holder. The lazily built component manager is shared by generatedComponent, inject and the
 * injection step. onDestroy releases the holder that onCreate captured.
 */
package com.telretec.triple.feature.localmedia;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.RegularActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseMediaPickerActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   private SavedStateHandleHolder componentHandle;
   /**
    * Marked volatile so a thread that passes the unlocked null check in getComponentManager sees a
    * fully constructed manager.
    */
   private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   /**
    * Private monitor for the double-checked creation, so no lock is taken on the activity itself.
    */
   private final Object componentLock = new Object();
   /**
    * Makes injectActivity inject at most once per instance, even if the listener fires again.
    */
   private boolean injected = false;

   /**
    * The callback built here calls injectActivity each time its onContextAvailable method runs.
    */
   BaseMediaPickerActivity() {
      // Registering in the constructor puts the listener in place before the first onCreate. The
      // constructor is package-private, so concrete subclasses must sit in this package.
      this.registerInjector();
   }

   private void registerInjector() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseMediaPickerActivity.this.injectActivity();
         }
      });
   }

   /**
    * Keeps the holder for onDestroy; a holder that reports isInvalid is first given this
    * activity's default ViewModel creation extras.
    */
   private void inject() {
      this.componentHandle = this.getComponentManager().getSavedStateHandleHolder();
      if (componentHandle.isInvalid()) {
         componentHandle.setExtras(getDefaultViewModelCreationExtras());
      }
   }

   // Creates the component manager once, guarded by double-checked locking.
   public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * getComponentManager calls this under its lock, at most once per instance; a subclass may
    * override it to supply another manager.
    */
   protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
   }

   /**
    * Hilt's activity factory receives the superclass default factory as its delegate.
    */
   @Override
public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void injectActivity() {
      if (!this.injected) {
         // The flag is set before the casts, so a ClassCastException from a component that is not
         // a MediaPickerInjector, or an instance that is not a MediaPickerActivity, leaves it true
         // and no later call retries.
         this.injected = true;
         ((MediaPickerInjector)this.generatedComponent()).injectMediaPickerActivity((MediaPickerActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Runs after super.onCreate, by which point injection has normally already created the same
      // manager.
      this.inject();
   }

   @Override
protected void onDestroy() {
      super.onDestroy();
      // componentHandle is still null if onCreate never reached inject(), and the check then skips
      // clear().
      SavedStateHandleHolder holder = this.componentHandle;
      if (holder != null) {
         holder.clear();
      }

   }

   /**
    * The first call here may create the manager.
    */
   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }
}
