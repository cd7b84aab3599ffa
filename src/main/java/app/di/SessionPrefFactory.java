/*
 * Builds the SessionPref from the context through PrefModule; SessionStoreFactory takes it to
 * build a startup task.
 */
package app.di;

import android.content.Context;

import com.telretec.triple.pref.SessionPref;

import dagger.internal.Preconditions;

public final class SessionPrefFactory {
  public static SessionPref provideSessionPref(Context context) {
    return Preconditions.checkNotNullFromProvides(PrefModule.INSTANCE.provideSessionPref(context));
  }
}
