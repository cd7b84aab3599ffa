package app.di2;

import android.app.Application;

import com.telretec.triple.SotoApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * SotoApplication's base: holds the singleton component (AppComponent), which the Hilt managers of
 * the activity, fragment and service bases and EntryPointAccessors.fromApplication reach through
 * generatedComponent().
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(() -> new AppComponent(BaseApplication.this));

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((ApplicationConfigurer) generatedComponent()).configure((SotoApplication) this);
    }
    super.onCreate();
  }
}
