package app.dialog;

public interface DialogDelegate {
  void inject(ItemSelectDialog fragment);
}
