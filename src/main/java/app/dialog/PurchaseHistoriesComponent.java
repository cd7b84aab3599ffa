/*
 * Component view whose single inject method takes a PurchaseHistoriesDialogFragment.
 */
package app.dialog;

public interface PurchaseHistoriesComponent {
  void inject(PurchaseHistoriesDialogFragment fragment);
}
