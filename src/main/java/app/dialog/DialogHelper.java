package app.dialog;

public interface DialogHelper {
  void inject(InventoryDialogFragment fragment);
}
