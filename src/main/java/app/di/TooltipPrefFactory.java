package app.di;

import android.content.Context;

import com.telretec.triple.pref.TooltipPref;

import d20.c_2;
import d20.d_2;

/**
 * PrefModule creates the TooltipPref from the supplied context only.
 */
public final class TooltipPrefFactory implements d_2 {
  public static TooltipPref provideTooltipPref(Context context) {
    return c_2.c(PrefModule.INSTANCE.provideTooltipPref(context));
  }
}
