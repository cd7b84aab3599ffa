package app.dialog;

public interface DialogLauncher {
  void inject(LocationFilterFragment fragment);
}
