package com.telretec.triple.feature.lounge;

import android.content.Context;
import android.os.Bundle;

import com.telretec.triple.view.TripleWebActivityBase;

import z10.h_2;

/**
 * Subclasses must be ItineraryDetailWebActivity instances, because the injection step casts this
 * activity to that type.
 */
public abstract class BaseItineraryDetailActivity extends TripleWebActivityBase implements c20.c_2 {
   private h_2 componentHandle;
   private volatile z10.a_2 componentManager;
   private final Object componentLock = new Object();
   private boolean injected = false;

   /**
    * The callback built here runs injectItineraryDetailWebActivity whenever its a(Context) method
    * is called.
    */
   BaseItineraryDetailActivity() {
      this.registerInjector();
   }

   private void registerInjector() {
      this.b4(new f.b_2() {
         @Override
         public void a(Context context) {
            BaseItineraryDetailActivity.this.injectItineraryDetailWebActivity();
         }
      });
   }

   /**
    * Called only from onCreate, after super.onCreate returns; onDestroy reads the stored handle.
    */
   private void inject() {
      this.componentHandle = this.getComponentManager().b();
      if (componentHandle.b()) {
         componentHandle.c(a2());
      }
   }

   @Override
public androidx.lifecycle.j1_2.c_2 Z1() {
      return y10.a_2.a(this, super.Z1());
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

   protected void injectItineraryDetailWebActivity() {
      // The flag keeps field injection to a single run, even if the callback fires again.
      if (!this.injected) {
         this.injected = true;
         ((ItineraryDetailWebInjector)this.u1()).injectItineraryDetailWebActivity((ItineraryDetailWebActivity)c20.e_2.a(this));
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
      // Null when the activity is destroyed before inject ran, so the check is required.
      h_2 holder = this.componentHandle;
      if (holder != null) {
         holder.a();
      }

   }

   /**
    * The value returned here must implement ItineraryDetailWebInjector, or the injection cast
    * fails.
    */
   @Override
   public final Object u1() {
      return this.getComponentManager().u1();
   }
}
