/*
 * Declares one inject method that takes a FenviVexDialogFragment instance.
 */
package fenvivex;

import app.fenvivex.FenviVexDialogFragment;

public interface FenviVexComponent {
  void inject(FenviVexDialogFragment fragment);
}
