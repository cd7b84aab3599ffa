/*
 * Gets Resources for the Context from LifecycleModule; InterceptorListProvider takes Resources,
 * and a null result throws NullPointerException.
 */
package app.di;

import android.content.Context;
import android.content.res.Resources;
import dagger.internal.Preconditions;

public final class ResourcesProvider {
  public static Resources provide(Context context) {
    return Preconditions.checkNotNullFromProvides(LifecycleModule.INSTANCE.provideResources$triple(context));
  }
}
