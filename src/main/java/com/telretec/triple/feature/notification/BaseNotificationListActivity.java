/*
 * Provides Hilt field injection for a NotificationListActivity built on ComposeRegularActivity.
 * The constructor's context-available listener calls injectNotificationListActivity when
 * ComponentActivity's onCreate dispatches listeners, normally within super.onCreate and so before
 * inject() stores the saved-state holder. A single lazily created component manager is used by
 * injection, generatedComponent and the holder lookup. onDestroy clears whatever holder onCreate
 * saved.
 */
package com.telretec.triple.feature.notification;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.ComposeRegularActivity;

public abstract class BaseNotificationListActivity extends ComposeRegularActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
   private dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHandle;
   /**
    * volatile gives double-checked locking a safe unlocked read: a non-null manager seen there is
    * fully initialized.
    */
   private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
   /**
    * Private lock guarding manager creation only.
    */
   private final Object componentLock = new Object();
   /**
    * Blocks a second injection if the listener runs more than once.
    */
   private boolean injected = false;

   /**
    * The callback built here runs injectNotificationListActivity whenever its onContextAvailable method is
    * called.
    */
   BaseNotificationListActivity() {
      // Registering here means the listener exists before onCreate first runs; the package-private
      // constructor confines subclasses to this package.
      this.registerInjector();
   }

   private void registerInjector() {
      this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            BaseNotificationListActivity.this.injectNotificationListActivity();
         }
      });
   }

   /**
    * Saves the holder so onDestroy can clear it; an invalid holder is supplied with the default
    * ViewModel creation extras.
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
    * Hilt's activity factory is built around the superclass default factory, passed in as
    * delegate.
    */
   @Override
public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Only getComponentManager calls this, under its lock and at most once per instance; override
    * it to change the manager.
    */
   protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
   }

   protected void injectNotificationListActivity() {
      if (!this.injected) {
         // The flag is true before the casts execute, so if a cast throws, injection is not
         // retried on later calls.
         this.injected = true;
         ((NotificationListInjector)this.generatedComponent()).injectNotificationListActivity((NotificationListActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Follows super.onCreate, by which time injection has normally created the shared manager.
      this.inject();
   }

   @Override
protected void onDestroy() {
      super.onDestroy();
      // componentHandle remains null if inject() was never reached; the null check avoids calling
      // clear() then.
      dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = this.componentHandle;
      if (holder != null) {
         holder.clear();
      }

   }

   /**
    * Uses the lazily built manager and may create it on first call.
    */
   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }
}
