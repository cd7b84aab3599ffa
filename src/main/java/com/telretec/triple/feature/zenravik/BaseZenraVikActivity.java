/*
 * Applies Hilt field injection to ZenraVikActivity on a BaseWebViewActivity base. The constructor
 * adds a context-available listener; ComponentActivity's onCreate dispatches it, so
 * injectZenraVikActivity normally runs within super.onCreate, before inject() keeps the
 * saved-state holder. A single component manager, created on first demand under a lock, backs
 * injection, generatedComponent and the holder. onDestroy clears the holder saved during onCreate.
 */
package com.telretec.triple.feature.zenravik;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.BaseWebViewActivity;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Subclasses must be ZenraVikActivity instances, because injectZenraVikActivity casts this activity to
 * that type.
 */
public abstract class BaseZenraVikActivity<T extends androidx.viewbinding.ViewBinding> extends BaseWebViewActivity<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   private SavedStateHandleHolder componentHandle;
   /**
    * volatile makes the manager seen by the unlocked null check in getComponentManager fully
    * constructed.
    */
   private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   /**
    * Monitor used only while creating the manager.
    */
   private final Object componentLock = new Object();
   /**
    * Makes sure the activity is injected once, even if the context-available listener is invoked
    * again.
    */
   private boolean injected = false;

   /**
    * The callback built here runs injectZenraVikActivity whenever its onContextAvailable method is called.
    */
   BaseZenraVikActivity() {
      // The listener is registered before any onCreate call; a package-private constructor
      // requires subclasses in this package.
      this.registerInjector();
   }

   private void registerInjector() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseZenraVikActivity.this.injectZenraVikActivity();
         }
      });
   }

   /**
    * Keeps the holder for onDestroy; a holder whose isInvalid is true gets the default ViewModel
    * creation extras first.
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
    * Invoked at most once per instance from within getComponentManager's lock; overriding it swaps
    * in another manager.
    */
   protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
   }

   /**
    * Hilt's activity factory takes the superclass default factory as its delegate.
    */
   @Override
public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   protected void injectZenraVikActivity() {
      if (!this.injected) {
         // Set before the casts, so a ClassCastException still leaves the flag true and later
         // calls skip injection.
         this.injected = true;
         ((ZenraVikInjector)this.generatedComponent()).injectZenraVikActivity((ZenraVikActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Executes after super.onCreate, where injection has normally already run on the same
      // manager.
      this.inject();
   }

   @Override
protected void onDestroy() {
      super.onDestroy();
      // If inject() never ran, componentHandle is null and clearing is skipped.
      SavedStateHandleHolder holder = this.componentHandle;
      if (holder != null) {
         holder.clear();
      }

   }

   /**
    * The result must implement ZenraVikInjector, or the cast in injectZenraVikActivity throws.
    */
   @Override
   public final Object generatedComponent() {
      // May trigger creation of the component manager if it does not exist yet.
      return this.getComponentManager().generatedComponent();
   }
}
