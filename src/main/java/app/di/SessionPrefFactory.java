package app.di;

import android.content.Context;

import com.telretec.triple.pref.SessionPref;

import d20.c_2;
import d20.d_2;

/**
 * PrefModule builds the SessionPref from the supplied context alone.
 */
public final class SessionPrefFactory implements d_2 {
  public static SessionPref provideSessionPref(Context context) {
    return c_2.c(PrefModule.INSTANCE.provideSessionPref(context));
  }
}
