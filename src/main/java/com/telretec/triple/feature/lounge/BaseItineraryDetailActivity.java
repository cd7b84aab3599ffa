/*
 * Hooks Hilt field injection into an ItineraryDetailWebActivity built on TripleWebActivityBase. A
 * context-available listener, added in the constructor, triggers injectItineraryDetailWebActivity
 * when ComponentActivity's onCreate dispatches it, which is normally inside super.onCreate and so
 * before inject() runs. The component manager is created once and serves injection,
 * generatedComponent and the saved-state holder. onDestroy clears the holder captured in onCreate.
 */
package com.telretec.triple.feature.lounge;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.TripleWebActivityBase;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class BaseItineraryDetailActivity extends TripleWebActivityBase implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   private SavedStateHandleHolder componentHandle;
   /**
    * volatile lets the unlocked first check in getComponentManager return a manager that is fully
    * built.
    */
   private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   /**
    * Dedicated lock object, so creating the manager never synchronizes on the activity.
    */
   private final Object componentLock = new Object();
   /**
    * Ensures injection happens once per instance, however often the listener is called.
    */
   private boolean injected = false;

   /**
    * The callback built here runs injectItineraryDetailWebActivity whenever its onContextAvailable method
    * is called.
    */
   BaseItineraryDetailActivity() {
      // Adding the listener here puts it in place before any onCreate; being package-private, the
      // constructor limits subclasses to this package.
      this.registerInjector();
   }

   private void registerInjector() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseItineraryDetailActivity.this.injectItineraryDetailWebActivity();
         }
      });
   }

   /**
    * Saves the holder for onDestroy; when isInvalid reports true, the activity's default ViewModel
    * creation extras are handed to it.
    */
   private void inject() {
      this.componentHandle = this.getComponentManager().getSavedStateHandleHolder();
      if (componentHandle.isInvalid()) {
         componentHandle.setExtras(getDefaultViewModelCreationExtras());
      }
   }

   /**
    * Returns Hilt's activity factory, with the superclass default factory passed along as
    * delegate.
    */
   @Override
public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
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
    * Reached only through getComponentManager's lock, at most once per instance; overriding it
    * substitutes a different manager.
    */
   protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
   }

   protected void injectItineraryDetailWebActivity() {
      if (!this.injected) {
         // Set ahead of the casts, so if either cast throws, the flag remains true and later calls
         // do not retry injection.
         this.injected = true;
         ((ItineraryDetailWebInjector)this.generatedComponent()).injectItineraryDetailWebActivity((ItineraryDetailWebActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Called after super.onCreate, when injection has normally already created the manager.
      this.inject();
   }

   @Override
protected void onDestroy() {
      super.onDestroy();
      // If onCreate did not get as far as inject(), componentHandle is null and clear() is
      // skipped.
      SavedStateHandleHolder holder = this.componentHandle;
      if (holder != null) {
         holder.clear();
      }

   }

   /**
    * The component comes from the lazily built manager, so this call can trigger its creation.
    */
   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }
}
