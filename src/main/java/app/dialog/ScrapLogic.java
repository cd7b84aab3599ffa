package app.dialog;

public interface ScrapLogic {
  void inject(InventoryBannerFragment fragment);
}
