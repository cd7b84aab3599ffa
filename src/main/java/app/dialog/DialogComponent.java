package app.dialog;

public interface DialogComponent {
  void inject(AcceptTermsOfLocationDialogFragment fragment);
}
