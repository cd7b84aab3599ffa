package app.di;

import android.content.Context;
import com.telretec.triple.pref.InventoryPref;
import d20.c_2;
import d20.d_2;

public final class InventoryPrefProvider implements d_2 {
  /**
   * InventoryPref depends only on the given Context.
   */
  public static InventoryPref provide(Context context) {
    return c_2.c(PrefModule.INSTANCE.provideInventoryPref(context));
  }
}
