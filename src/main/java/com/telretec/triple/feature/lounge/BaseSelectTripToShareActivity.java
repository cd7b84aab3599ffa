/*
 * Adds Hilt field injection to a SelectTripToShareActivity built on RegularActivity. The
 * constructor attaches a context-available listener; ComponentActivity's onCreate dispatches it,
 * so injectSelectTripToShareActivity normally runs inside super.onCreate, ahead of inject(). One
 * lazily created component manager backs injection, generatedComponent and the saved-state holder.
 * The holder stored during onCreate is cleared in onDestroy.
 */
package com.telretec.triple.feature.lounge;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.RegularActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseSelectTripToShareActivity<T extends androidx.viewbinding.ViewBinding> extends RegularActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   private SavedStateHandleHolder componentHandle;
   /**
    * volatile, so a non-null value seen outside the lock in getComponentManager refers to a
    * completely constructed manager.
    */
   private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   /**
    * Lock used only for manager creation, keeping the activity's own monitor free.
    */
   private final Object componentLock = new Object();
   /**
    * Limits injection to one time per instance even when the listener fires repeatedly.
    */
   private boolean injected = false;

   /**
    * The callback built here runs injectSelectTripToShareActivity whenever its onContextAvailable method
    * is called.
    */
   BaseSelectTripToShareActivity() {
      // The listener is in place before the first onCreate. Since this constructor is
      // package-private, subclasses must be declared in this package.
      this.registerInjector();
   }

   private void registerInjector() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseSelectTripToShareActivity.this.injectSelectTripToShareActivity();
         }
      });
   }

   /**
    * The holder is kept for onDestroy; if isInvalid returns true, it first receives this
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
    * Invoked under getComponentManager's lock and at most once per instance; subclasses can
    * override it to provide their own manager.
    */
   protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
   }

   /**
    * Wraps the superclass default factory as the delegate of Hilt's activity factory.
    */
   @Override
public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void injectSelectTripToShareActivity() {
      if (!this.injected) {
         // Because the flag flips before the casts run, a ClassCastException there leaves
         // injection marked done and it is not attempted again.
         this.injected = true;
         ((SelectTripToShareInjector)this.generatedComponent()).injectSelectTripToShareActivity((SelectTripToShareActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Runs after super.onCreate, which has normally already performed injection and created the
      // manager.
      this.inject();
   }

   @Override
protected void onDestroy() {
      super.onDestroy();
      // A null componentHandle means inject() never ran, so there is nothing to clear.
      SavedStateHandleHolder holder = this.componentHandle;
      if (holder != null) {
         holder.clear();
      }

   }

   /**
    * May create the manager if this is its first use.
    */
   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }
}
