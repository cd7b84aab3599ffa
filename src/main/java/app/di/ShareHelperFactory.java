/*
 * Returns the StateHolder AppModule creates with no inputs; null throws NullPointerException.
 */
package app.di;

import app.state.StateHolder;
import dagger.internal.Preconditions;

public final class ShareHelperFactory {
  public static StateHolder provideShareHelper() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCacheFactory());
  }
}
