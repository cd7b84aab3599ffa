package app.dialog;

public interface DialogSetter {
  void inject(LoungeGuideDialog fragment);
}
