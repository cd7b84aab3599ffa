/*
 * Returns a String AppModule derives from the Resources; a null string throws
 * NullPointerException.
 */
package app.di;

import android.content.res.Resources;

import dagger.internal.Preconditions;

public final class StringResourceFactory {
  public static String provideStringResource(Resources resources) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideResourceString(resources));
  }
}
