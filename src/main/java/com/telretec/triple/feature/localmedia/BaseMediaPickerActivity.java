package com.telretec.triple.feature.localmedia;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.RegularActivity;

import z10.h_2;

/**
 * Subclasses must be MediaPickerActivity instances, because injectActivity casts this activity to
 * that type.
 */
public abstract class BaseMediaPickerActivity<T extends r9.a_2> extends RegularActivity<T> implements c20.c_2 {
   private h_2 componentHandle;
   private volatile z10.a_2 componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   /**
    * The callback built here calls injectActivity each time its a(Context) method runs.
    */
   BaseMediaPickerActivity() {
      this.registerInjector();
   }

   private void registerInjector() {
      this.b4(new f.b_2() {
         @Override
         public void a(Context context) {
            BaseMediaPickerActivity.this.injectActivity();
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

   protected z10.a_2 createComponentManager() {
      return new z10.a_2(this);
   }

   @Override
public androidx.lifecycle.j1_2.c_2 Z1() {
      return y10.a_2.a(this, super.Z1());
   }

   protected void injectActivity() {
      // The flag limits field injection to one run per instance, however often the callback fires.
      if (!this.injected) {
         this.injected = true;
         ((MediaPickerInjector)this.u1()).injectMediaPickerActivity((MediaPickerActivity)c20.e_2.a(this));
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
      // Still null if the activity is destroyed before inject ran, hence the check.
      h_2 holder = this.componentHandle;
      if (holder != null) {
         holder.a();
      }

   }

   @Override
   public final Object u1() {
      return this.getComponentManager().u1();
   }
}
