package app.dialog;

public interface DialogState {
  void inject(PurchaseHistoriesDialogFragment fragment);
}
