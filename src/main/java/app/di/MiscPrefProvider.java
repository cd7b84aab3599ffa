package app.di;

import android.content.Context;
import com.telretec.triple.pref.MiscPref;
import d20.c_2;
import d20.d_2;

public final class MiscPrefProvider implements d_2 {
  /**
   * MiscPref depends only on the given Context.
   */
  public static MiscPref provide(Context context) {
    return c_2.c(PrefModule.INSTANCE.provideMiscPref(context));
  }
}
