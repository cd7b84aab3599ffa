package app.dialog;

public interface DialogProvider {
  void inject(DualListDialogFragment fragment);
}
