/*
 * Component view whose single inject method takes an InventoryBannerFragment.
 */
package app.dialog;

public interface InventoryBannerComponent {
  void inject(InventoryBannerFragment fragment);
}
