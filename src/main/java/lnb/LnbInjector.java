/*
 * Declares one inject method that takes an LnbTooltipDialogFragment instance.
 */
package lnb;

import app.lnb2.LnbTooltipDialogFragment;

public interface LnbInjector {
  void inject(LnbTooltipDialogFragment fragment);
}
