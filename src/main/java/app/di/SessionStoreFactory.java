package app.di;

import android.content.Context;

import app.logic.ConfigValues;

import com.telretec.triple.pref.SessionPref;

import d20.c_2;
import d20.d_2;
import app.store.Store;

/**
 * Context, session preferences and config values go in that order to
 * provideTripleConfigInitializer.
 */
public final class SessionStoreFactory implements d_2 {
  public static Store provideSessionStore(Context context, SessionPref sessionPref,
      ConfigValues firebaseConfigSet) {
    return c_2.c(ApplicationModule.INSTANCE.provideTripleConfigInitializer(context, sessionPref, firebaseConfigSet));
  }
}
