/*
 * Thin static wrappers that load color state lists and drawables by passing the context and
 * resource id to an AndroidX helper. ContextCompat serves colors, ResourceManagerInternal serves
 * getDrawable, and AppCompatResources serves getThemeDrawable. Nothing is cached or checked here.
 */
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ResourceManagerInternal;

import androidx.core.content.ContextCompat;

public final class ThemeResources {

  public static ColorStateList getColorStateList(@NonNull final Context context, int resId) {
    return ContextCompat.getColorStateList(context, resId);
  }

  /**
   * Reads through the shared instance returned by ResourceManagerInternal.get().
   */
  public static Drawable getDrawable(@NonNull final Context context, int resId) {
    return ResourceManagerInternal.get().getDrawable(context, resId);
  }

  public static Drawable getThemeDrawable(@NonNull final Context context, int resId) {
    // Takes the same inputs as getDrawable but goes through the public AppCompatResources helper.
    return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
  }
}
