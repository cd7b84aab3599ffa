/*
 * Returns the AppStartupTask ApplicationModule builds from the context, the SessionPref that
 * SessionPrefFactory returns and the ConfigValues; a null result throws NullPointerException
 * instead of being injected.
 */
package app.di;

import android.content.Context;

import app.logic.ConfigValues;

import com.telretec.triple.pref.SessionPref;

import dagger.internal.Preconditions;
import app.startup.AppStartupTask;

public final class SessionStoreFactory {
  public static AppStartupTask provideSessionStore(Context context, SessionPref sessionPref,
      ConfigValues firebaseConfigSet) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideTripleConfigInitializer(context, sessionPref, firebaseConfigSet));
  }
}
