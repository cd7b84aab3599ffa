/*
 * Builds the UserPref from the context through PrefModule; AuthInterceptorFactory takes it to
 * build the SessionController.
 */
package app.di;

import android.content.Context;

import com.telretec.triple.pref.UserPref;

import dagger.internal.Preconditions;

public final class UserPrefFactory {
  public static UserPref provideUserPref(Context context) {
    return Preconditions.checkNotNullFromProvides(PrefModule.INSTANCE.provideUserPref(context));
  }
}
