package app.dialog;

public interface DialogBuilder {
  void inject(ExpenseCurrencyDialogFragment fragment);
}
