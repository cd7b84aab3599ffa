package com.telretec.triple.view;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import binding.ScreenBinding;
import components.ActivityComponentResolver;
import components.ComponentManagerOwner;
import contextaware.ContextAvailableListener;
import factories.DefaultFactoryWrapper;
import managers.ActivityLifecycleHelper;
import managers.ComponentManager;

/**
 * Owns this map activity's component manager and runs field injection once a context becomes
 * available.
 */
public abstract class MapsActivityBase<T extends ScreenBinding> extends BaseMapActivity<T>
    implements ComponentManagerOwner {

  private ActivityLifecycleHelper lifecycleHandle;

  /**
   * Volatile, so the unlocked null check in getComponent sees a fully built manager.
   */
  private volatile ComponentManager component;

  private final Object componentLock = new Object();

  /**
   * Stops a repeated context callback from injecting twice.
   */
  private boolean injected = false;

  MapsActivityBase() {
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    addContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  /**
   * Runs after super.onCreate; creation extras are passed only when the helper asks for them.
   */
  private void initLifecycleHandle() {
    lifecycleHandle = getComponent().getLifecycleHelper();
    if (lifecycleHandle.needsExtras()) {
      lifecycleHandle.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  public final ComponentManager getComponent() {
    // Double-checked locking, so there is one manager per activity even if several threads ask
    // first.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  protected ComponentManager createComponent() {
    return new ComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((MapsMembersInjector) getComponentInstance()).injectMaps((MapsActivity) ActivityComponentResolver.resolve(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultFactoryWrapper.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initLifecycleHandle();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null if the activity is destroyed before onCreate reaches initLifecycleHandle.
    if (lifecycleHandle != null) {
      lifecycleHandle.clear();
    }
  }

  @Override
  public final Object getComponentInstance() {
    return getComponent().getComponentInstance();
  }
}
