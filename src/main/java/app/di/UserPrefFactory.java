package app.di;

import android.content.Context;

import com.telretec.triple.pref.UserPref;

import d20.c_2;
import d20.d_2;

/**
 * PrefModule supplies the UserPref; AuthInterceptorFactory takes this type as input.
 */
public final class UserPrefFactory implements d_2 {
  public static UserPref provideUserPref(Context context) {
    return c_2.c(PrefModule.INSTANCE.provideUserPref(context));
  }
}
