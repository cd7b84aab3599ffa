/*
 * Builds the TooltipPref from the context through PrefModule; a null result throws
 * NullPointerException instead of being injected.
 */
package app.di;

import android.content.Context;

import com.telretec.triple.pref.TooltipPref;

import dagger.internal.Preconditions;

public final class TooltipPrefFactory {
  public static TooltipPref provideTooltipPref(Context context) {
    return Preconditions.checkNotNullFromProvides(PrefModule.INSTANCE.provideTooltipPref(context));
  }
}
