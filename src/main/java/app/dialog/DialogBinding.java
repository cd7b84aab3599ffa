package app.dialog;

public interface DialogBinding {
  void inject(SelectableItemDialog fragment);
}
