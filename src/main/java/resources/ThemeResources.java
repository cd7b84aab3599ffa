package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.s0_2;

import f4.a_2;

/**
 * Static lookups by resource id. The context must be non-null, as annotated.
 */
public final class ThemeResources {

  public static ColorStateList getColorStateList(@NonNull final Context context, int resId) {
    return a_2.e(context, resId);
  }

  /**
   * Reads through the shared instance returned by s0_2.g().
   */
  public static Drawable getDrawable(@NonNull final Context context, int resId) {
    return s0_2.g().i(context, resId);
  }
}
