/*
 * Gets the InventoryPref for the Context from PrefModule; a null result throws
 * NullPointerException rather than being injected.
 */
package app.di;

import android.content.Context;
import com.telretec.triple.pref.InventoryPref;
import dagger.internal.Preconditions;

public final class InventoryPrefProvider {
  public static InventoryPref provide(Context context) {
    return Preconditions.checkNotNullFromProvides(PrefModule.INSTANCE.provideInventoryPref(context));
  }
}
