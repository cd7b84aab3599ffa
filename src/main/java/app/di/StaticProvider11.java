/*
 * Returns a TextCipher from AnalyticsConfigModule's provideAnalyticsConfig, with no inputs; a null
 * result throws NullPointerException.
 */
package app.di;

import dagger.internal.Preconditions;
import security.crypto.TextCipher;

public final class StaticProvider11 {
  public static TextCipher provide() {
    return Preconditions.checkNotNullFromProvides(AnalyticsConfigModule.INSTANCE.provideAnalyticsConfig());
  }
}
