package app.di;

import android.content.Context;

import d20.c_2;
import d20.d_2;
import auth.EmailAuthAdapter;

/**
 * UiModule builds the EmailAuthAdapter from the context alone.
 */
public final class SearchCacheFactory implements d_2 {
  public static EmailAuthAdapter provideSearchCache(Context context) {
    return c_2.c(UiModule.instance.provideContextHelper(context));
  }
}
