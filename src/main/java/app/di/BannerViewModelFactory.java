package app.di;

import android.content.Context;

import app.helper.LocationSettingsChecker;
import d20.c_2;
import d20.d_2;

/**
 * ErrorUiProvider creates the LocationSettingsChecker from the context alone.
 */
public final class BannerViewModelFactory implements d_2 {
  public static LocationSettingsChecker provideBannerViewModel(Context context) {
    return c_2.c(ErrorUiProvider.INSTANCE.createAlertDialogHandler(context));
  }
}
