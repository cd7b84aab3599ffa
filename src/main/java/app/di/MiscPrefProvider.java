/*
 * Gets the MiscPref for the Context from PrefModule, and Dagger's Preconditions turns a null
 * return into NullPointerException.
 */
package app.di;

import android.content.Context;
import com.telretec.triple.pref.MiscPref;
import dagger.internal.Preconditions;

public final class MiscPrefProvider {
  public static MiscPref provide(Context context) {
    return Preconditions.checkNotNullFromProvides(PrefModule.INSTANCE.provideMiscPref(context));
  }
}
