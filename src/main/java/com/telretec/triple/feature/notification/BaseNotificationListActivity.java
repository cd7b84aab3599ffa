package com.telretec.triple.feature.notification;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.ComposeRegularActivity;

/**
 * Subclasses must be NotificationListActivity instances, because injectNotificationListActivity
 * casts this activity to that type.
 */
public abstract class BaseNotificationListActivity extends ComposeRegularActivity implements c20.c_2 {
   private z10.h_2 componentHandle;
   private volatile z10.a_2 componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   /**
    * The callback built here runs injectNotificationListActivity whenever its a(Context) method is
    * called.
    */
   BaseNotificationListActivity() {
      this.registerInjector();
   }

   private void registerInjector() {
      this.b4(new f.b_2() {
         @Override
         public void a(Context context) {
            BaseNotificationListActivity.this.injectNotificationListActivity();
         }
      });
   }

   /**
    * Called only from onCreate, after super.onCreate; the stored handle is read again in
    * onDestroy.
    */
   private void inject() {
      this.componentHandle = this.getComponentManager().b();
      if (componentHandle.b()) {
         componentHandle.c(a2());
      }
   }

   // Creates the component manager once, guarded by double-checked locking.
   public final z10.a_2 getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
public androidx.lifecycle.j1_2.c_2 Z1() {
      return y10.a_2.a(this, super.Z1());
   }

   protected z10.a_2 createComponentManager() {
      return new z10.a_2(this);
   }

   protected void injectNotificationListActivity() {
      // The flag makes field injection happen at most once per instance, even on repeated
      // callbacks.
      if (!this.injected) {
         this.injected = true;
         ((NotificationListInjector)this.u1()).injectNotificationListActivity((NotificationListActivity)c20.e_2.a(this));
      }

   }

   @Override
protected void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.inject();
   }

   @Override
protected void onDestroy() {
      super.onDestroy();
      // Null when the activity is destroyed before inject ran, hence the guard.
      z10.h_2 holder = this.componentHandle;
      if (holder != null) {
         holder.a();
      }

   }

   /**
    * The result must implement NotificationListInjector, or the injection cast throws
    * ClassCastException.
    */
   @Override
   public final Object u1() {
      return this.getComponentManager().u1();
   }
}
