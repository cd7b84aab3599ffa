package app.di;

import d20.c_2;
import d20.d_2;
import security.crypto.TextCipher;

public final class StaticProvider11 implements d_2 {
  /**
   * Binds TextCipher; the return type governs, not the method name.
   */
  public static TextCipher provide() {
    return c_2.c(AnalyticsConfigModule.INSTANCE.provideAnalyticsConfig());
  }
}
