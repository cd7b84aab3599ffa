/*
 * Returns the LocationSettingsChecker that ErrorUiProvider creates from the context; a null result
 * throws NullPointerException instead of being injected.
 */
package app.di;

import android.content.Context;

import app.helper.LocationSettingsChecker;
import dagger.internal.Preconditions;

public final class BannerViewModelFactory {
  public static LocationSettingsChecker provideBannerViewModel(Context context) {
    return Preconditions.checkNotNullFromProvides(ErrorUiProvider.INSTANCE.createAlertDialogHandler(context));
  }
}
