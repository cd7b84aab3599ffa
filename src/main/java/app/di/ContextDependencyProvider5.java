/*
 * Returns the PlayServiceGuard that ServiceModule's provideServiceClient builds from the Context,
 * and throws NullPointerException if it is null.
 */
package app.di;

import android.content.Context;
import app.helper.PlayServiceGuard;
import dagger.internal.Preconditions;

public final class ContextDependencyProvider5 {
  public static PlayServiceGuard provide(Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideServiceClient(context));
  }
}
